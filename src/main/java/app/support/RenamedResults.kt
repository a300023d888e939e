package app.support

/** `ItemTypes(kind, items)` (ResultsContent kind 3 builds kind 8): the content type of the item at an index, none. */
typealias ItemTypes = app.board.IndexedContentType
