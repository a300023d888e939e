package app.auth

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import testing.ComposeScreen

/**
 * Clicks the button whose text is exactly [text]: the sign-in screen's intro ("Sign in to your
 * workspace.") comes before its "Sign in" button, and [ComposeScreen.click] takes the first text that
 * contains the one it is given.
 */
fun ComposeScreen.clickButton(text: String) {
    idle()
    @Suppress("UNCHECKED_CAST")
    val nodes = ComposeScreen::class.java.getDeclaredMethod("nodes").apply { isAccessible = true }.invoke(this) as List<SemanticsNode>
    val node = nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == text }
        ?.let { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        ?: error("no button \"$text\" in ${texts()}")
    check(node.config.getOrNull(SemanticsProperties.Disabled) == null) { "\"$text\" is disabled" }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Signs in from the Vault tab of a first start, as a person does. */
fun ComposeScreen.signIn(email: String, password: String): ComposeScreen {
    click("Skip")
    click("Vault")
    type("Email", email)
    type("Password", password)
    clickButton("Sign in")
    return this
}
