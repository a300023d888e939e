/*
 * Composable content with two layouts chosen by kind. The first shows a parsed name as an optional
 * label followed by one chunk per item. The second shows a list of WelcomeToken rows that toggle
 * in and out of the WelcomeState picks. The constructor fields are cast per branch, so items,
 * selection, style and selectedIds hold different types in each layout, and the scope argument is
 * not read.
 */
package app.theme

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import app.mapping.AddressComposables
import app.onboarding.TokenRowContent
import app.onboarding.WelcomeState
import app.onboarding.WelcomeToken
import app.ui.CommitEventSink
import app.ui.HapticType
import app.ui.VoltageRoles
import app.ui.components.AppComponents

internal class ContentRowLambda(
    private val kind: Int,
    private val color: Color,
    private val items: Any,
    private val selection: Any,
    private val style: Any,
    private val selectedIds: Any,
) {

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val address = items as ParsedName
                val textStyle = selection as TextStyle
                val roles = style as VoltageRoles
                // The label is skipped for an empty name, but the chunks are still drawn.
                if (address.name.length > 0) {
                    AddressComposables.addressLabel(
                        text = address.name,
                        textStyle = textStyle,
                        textColor = roles.inkSoft,
                        O0.r_2.g,
                        interactive = false,
                    )
                }
                // Each call receives the whole address and its index rather than the item itself,
                // along with the set of selected ids.
                for (index in address.items.indices) {
                    AddressComposables.addressChunk(
                        address,
                        selectedIds as Set<String>,
                        textStyle,
                        roles,
                        color,
                        index,
                    )
                }
            }

            else -> {
                val tokens = items as ArrayList<*>
                tokens.forEachIndexed { index, item ->
                    val token = item as WelcomeToken
                    // A row shows as checked when the current picks contain the token's key, so
                    // tokens that share a key show the same checked state.
                    val selected = (selection as WelcomeState).picks.contains(token.key())
                    // Dividers go between rows, so n tokens produce n − 1 dividers and none above
                    // the first.
                    if (index > 0) {
                        AppComponents.divider(null)
                    }
                    // remember inside the loop is keyed by call position, so each index keeps its
                    // own interaction source across recompositions.
                    val source = remember { MutableInteractionSource() }
                    val sink = style as CommitEventSink
                    val onToggle = selectedIds as (WelcomeToken) -> Unit
                    // Setting indication = null removes the press ripple. A change emits a Press
                    // haptic first and then hands the token to the toggle callback. The explicit
                    // selected semantics reports the checked state to accessibility services.
                    val modifier = Modifier
                        .toggleable(
                            value = selected,
                            interactionSource = source,
                            indication = null,
                            enabled = true,
                            role = Role.Checkbox,
                            onValueChange = {
                                sink.emit(HapticType.Press)
                                onToggle(token)
                            },
                        )
                        .semantics(mergeDescendants = false) { this.selected = selected }
                    AppComponents.labelRow(
                        label = token.name,
                        content = { TokenRowContent(token, selected, color) },
                        modifier = modifier,
                        leading = token.symbol,
                    )
                }
            }
        }
    }
}
