package app.lists

/** `ItemKeys(kind)` (ResultsContent kind 3 builds kind 25, a rule's id): the shared lazy-list key of one item. */
typealias ItemKeys = ListKeys
