package app.quote

/** A value read now ([Live]), a stored one ([Cached]), or none ([Unavailable], with the last known). */
sealed interface AlertResult
