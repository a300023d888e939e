package app.ui

/**
 * The two colours a label's colour runs between, as CaseRoute (a colour producer) reads them: [start] at
 * progress 0 and [end] at progress 1, each a packed colour value.
 */
class LabelFormat(@JvmField val start: Long, @JvmField val end: Long)
