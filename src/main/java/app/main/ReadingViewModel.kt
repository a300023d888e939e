package app.main

/** The app view model under its Hilt-key name (V3.J): one class, two names. */
typealias ReadingViewModel = AppViewModel
