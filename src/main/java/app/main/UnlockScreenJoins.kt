package app.main

import androidx.compose.runtime.Composable

// The unlock screen's parameterless pieces under the names their restart lambdas use
// (MultiFunction opcodes 2 and 3, after UnlockScreenPreview as opcode 1).

/** [BrandHeader], the wordmark above the unlock screen. */
@Composable
fun validateUnlock() = BrandHeader()

/** [LockBadge], the lock badge over the unlock message. */
@Composable
fun clearUnlockError() = LockBadge()
