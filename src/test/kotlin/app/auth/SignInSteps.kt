package app.auth

import testing.ComposeScreen

/** Signs in from the Vault tab of a first start, as a person does. */
fun ComposeScreen.signIn(email: String, password: String): ComposeScreen {
    click("Skip")
    click("Vault")
    type("Email", email)
    type("Password", password)
    click("Sign in")
    return this
}
