package d2

import b2.c_2

class a_2 private constructor(
    type: String,
    errorMessage: String?,
) : c_2(type, errorMessage) {

    // The DOM error's own type is appended to the fixed type prefix.
    constructor(domError: c2.a_2, errorMessage: String?) : this(
        "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + domError.a,
        errorMessage,
    )

    /**
     * Only the DOM-error constructor reaches this, and its fixed prefix already makes the type
     * non-empty.
     */
    init {
        require(type.isNotEmpty()) { "type must not be empty" }
    }
}
