package app.preferences

/** The app's lock as the main scaffold reads it: while [isLocked], the scaffold takes no key or back handling. */
class RoomRoute(val isLocked: Boolean)
