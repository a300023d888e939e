package app.address

/** An address cut into its parts, in order, as its spoken description names the first and last two. */
class AddressParts(val parts: List<String>)
