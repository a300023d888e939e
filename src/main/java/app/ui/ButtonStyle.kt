package app.ui

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.uikit.UiSupport

/**
 * How a button is filled: with the room's accent, the secondary colours, nothing, or the
 * palette's accent. The shared button maps the style by ordinal.
 */
enum class ButtonStyle {
    Filled,
    Outline,
    Ghost,
    Destructive,
    ;

    companion object {
        /**
         * The shared button for callers in compiled form; a null [style] or [size] takes the
         * filled, regular one. The arguments are those of UiSupport.voltageButton.
         */
        @JvmStatic
        fun button(
            text: String,
            onClick: () -> Unit,
            modifier: Modifier?,
            style: ButtonStyle?,
            size: ButtonSize?,
            enabled: Boolean,
            accent: AccentColors?,
            icon: ImageVector?,
            label: String?,
            haptic: Boolean,
            fillWidth: Boolean,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) = UiSupport.voltageButton(
            text, onClick, modifier, style ?: Filled, size ?: ButtonSize.Regular, enabled, accent, icon, label,
            haptic, fillWidth, composer, changed, changed1, defaults,
        )

        /** [modifier] made clickable with [indication] and announced with [label]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun clickable(
            modifier: Modifier,
            label: String,
            indication: Indication?,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ): Modifier = modifier.clickable(null, indication, onClickLabel = label, onClick = onClick)
    }
}

/** The button styles under the name some screens use. */
typealias ButtonVariant = ButtonStyle

/** A button's size; the shared button maps it by ordinal to its padding. */
enum class ButtonSize {
    Regular,
    Small,
    Pill,
}
