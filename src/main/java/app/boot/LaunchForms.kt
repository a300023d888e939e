package app.boot

import app.auth.ResetLinkSender
import app.board.LoadingFlagCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches [block] in a new coroutine, which it runs in (FunctionReferenceAdapter kind 15). */
internal fun CoroutineScope.launch(block: LoadingFlagCoroutine): Job = launch { block(this) }

/** Launches [block], which sends the reset link, in a new coroutine (FunctionReferenceAdapter kind 14). */
internal fun CoroutineScope.launch(block: ResetLinkSender): Job = launch { block.send() }
