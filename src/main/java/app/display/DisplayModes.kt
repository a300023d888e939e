package app.display

import app.rewind.DisplayMode

/** How a reading with this state, read from [provider], is shown. */
fun String?.toDisplayMode(provider: String?): DisplayMode = DisplayMode.from(this, provider)
