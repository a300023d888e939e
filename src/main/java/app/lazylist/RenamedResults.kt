package app.lazylist

/** `IndexedKey(kind, key, items)`: the key of the item at an index, as the key lambda gives it. */
typealias IndexedKey = app.lists.IndexKey
