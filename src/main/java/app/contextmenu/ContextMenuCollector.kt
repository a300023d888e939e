package app.contextmenu

import app.mapping.awaitContextMenuPress

class ContextMenuCollector(private val onToggle: (N0.b_2) -> Unit) {
	suspend fun a1.I_2.collect() {
		// Consume the press, report its position, then consume the matching release
		val change = awaitContextMenuPress()
		change.a()
		onToggle(N0.b_2(change.c))
		// A null release means nothing is consumed.
		Z.o1_2.f(this, a1.l_2.Main)?.a()
	}
}
