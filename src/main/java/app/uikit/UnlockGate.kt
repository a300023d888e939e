package app.uikit

/** What an unlock waits on: the biometric or screen-lock prompt ([app.auth.AuthViewModel.unlock] takes it). */
typealias UnlockGate = app.main.BiometricPromptManager
