package app.ui

/**
 * The licence of a bundled font: its family, its copyright line, what was bundled, where it
 * came from, and the asset that holds the licence text.
 */
data class FontLicense(
  val family: String,
  val copyright: String,
  val bundled: String,
  val source: String,
  val asset: String,
  /** The licence the text at [asset] grants. */
  val license: String = "SIL Open Font License 1.1"
)
