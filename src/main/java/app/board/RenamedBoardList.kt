package app.board

/** The board's order as the board list item ([BoardItem]) names it: the sort modes. */
typealias BoardSort = SortMode
