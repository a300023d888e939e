package app.model

/** An item of a list known by its [key], as NoneInSetFilter tests it against a set of keys. */
class ListItem(@JvmField val key: Any?)
