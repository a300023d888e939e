/*
 * Shows one of two blocks of a reading or scanning flow, chosen by mode. Mode 0 shows either an
 * error with a retry action or a loading skeleton, depending on the reading state. Any other mode
 * shows a scan panel with a header, an instruction and a status message that reacts to the current
 * reading. The two MutableState fields hold different value types per mode. In mode 0,
 * readingState holds a ReadingState or null and readingText holds a Boolean. In other modes,
 * readingState holds a Boolean and readingText holds a String or null. Reading them during
 * composition makes the block recompose when they change.
 */
package app.claims

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.quote.ReadingState
import app.quote.Unavailable
import app.ui.ButtonStyle
import app.ui.ProvideSkeleton
import app.ui.Room
import app.ui.RoomIcon
import app.ui.RoomTheme
import app.ui.SizeTokens
import app.ui.Spacing
import app.ui.StyledLabel
import app.ui.TextStyles
import app.ui.buttons.TextButton
import app.ui.components.ErrorMessage
import app.ui.components.ProvideSkeletonRow

/**
 * Both states are star-projected, so every read needs a cast whose target depends on mode. Passing
 * the wrong value type for the mode throws at composition.
 */
class ScanSetupContent(
    val onRetry: () -> Unit,
    val readingState: MutableState<*>,
    val readingText: MutableState<*>,
    // Selects which content block this instance draws.
    val mode: Int,
) {

    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                // A null state or any state that is not Unavailable leaves unavailable null, which
                // sends control to the skeleton branch.
                val state = readingState.value as ReadingState?
                val unavailable = state as? Unavailable
                // The error is only shown when no retry is running and the failure is not the loading notice.
                if (!(readingText.value as Boolean) && unavailable != null &&
                    unavailable.reason != "Reading the providers."
                ) {
                    // The retry action calls onRetry. The reason from the Unavailable state is
                    // shown as the message.
                    ErrorMessage(
                        "Not read",
                        unavailable.reason,
                        onAction = onRetry,
                        actionLabel = "Read again",
                    )
                } else {
                    // The skeleton covers every case the error check rejects: a retry in progress,
                    // a null or other state, or the loading notice itself.
                    ProvideSkeleton(label = "Reading the providers") { ProvideSkeletonRow() }
                }
            }

            else ->
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RoomIcon(Room.Tools, size = SizeTokens.standard)
                        StyledLabel("On this device", color = RoomTheme.currentScheme().accent.content)
                    }
                    Text(
                        "Point at an address or a QR code",
                        color = RoomTheme.currentScheme().onSurface,
                        style = TextStyles.heading,
                    )
                    // The checks run in order, so the partial-address warning wins. For example,
                    // readingState true with readingText "abc" shows the warning, not "Reading:
                    // abc". Recognized text is shown only when the flag is false.
                    val message =
                        when {
                            readingState.value as Boolean ->
                                "That looks like the start of an address. Move back so the whole line is in the frame."
                            readingText.value as String? != null -> "Reading: ${readingText.value as String?}"
                            else -> "Recognition runs on this device. Nothing is sent to Examplecorp."
                        }
                    // The color follows the same Boolean as the first message branch, so only the
                    // warning gets the warning color.
                    val messageColor =
                        if (readingState.value as Boolean) {
                            RoomTheme.currentScheme().warning.content
                        } else {
                            RoomTheme.currentScheme().onSurfaceVariant
                        }
                    // The polite live region has screen readers announce each new message without
                    // interrupting speech already in progress.
                    Text(
                        message,
                        modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                        color = messageColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = TextStyles.body,
                    )
                    // Cancel invokes onRetry, the only callback this class holds.
                    TextButton("Cancel", onRetry, Modifier.fillMaxWidth(), ButtonStyle.Outline)
                }
        }
    }
}
