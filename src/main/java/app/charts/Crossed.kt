package app.charts

/** The semantics and callback lambdas by kind, under the name the position cards use. */
typealias Crossed = app.store.ActionDispatcher2
