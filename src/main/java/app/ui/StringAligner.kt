package app.ui

/** Two strings lined up at their ends, one [Place] per position, with the places that
 * changed and the widths that follow from how many there are. */
class StringAligner(from: String, s: String, val expanded: Boolean) {
  /**
   * The strings are aligned at their ends. With lengths 3 and 5, the shorter one's index is i - 2,
   * so places 0 and 1 get null on its side from getOrNull.
   */
  val cells: ArrayList<Place> = (0 until maxOf(from.length, s.length)).mapTo(ArrayList()) { i ->
    val f = i - (maxOf(from.length, s.length) - from.length)
    val t = i - (maxOf(from.length, s.length) - s.length)
    Place(from.getOrNull(f), s.getOrNull(t))
  }
  /** The indices of the places that changed, in reading order. */
  val changedCells: ArrayList<Int> = cells.indices.filterTo(ArrayList()) { cells[it].isChanged }
  /** The step between changed places: 180 shared among the gaps, at most 30, 0 for fewer than two. */
  val stepWidth: Int = changedCells.size.takeIf { it > 1 }?.let { 180 / (it - 1) }?.coerceAtMost(30) ?: 0
  /** The full width: 240 plus one step per gap between changed places. */
  val width: Int = (changedCells.size - 1).coerceAtLeast(0) * stepWidth + 240
}
