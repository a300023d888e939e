package app.quote

/** A finished write told as a [title] (kept as the value) and a [body] (the note). */
fun Done(title: String, body: String): Done = Done(value = title, note = body)
