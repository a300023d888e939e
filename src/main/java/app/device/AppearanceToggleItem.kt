package app.device

import app.main.ReadingViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.preferences.IxrerioPreferences

/** Which preference item [AppearanceToggleItem] builds. */
enum class AppearanceStoreFunctions {
    AppearanceToggle,
    HapticsToggle,
}

/**
 * The appearance and haptics items of the settings list, both bound to the reading store's preferences.
 *
 * @param appearanceStore the store the toggle writes to
 * @param appearanceState the snapshot the section reads from
 * @param kind which item to build
 */
@Composable
fun AppearanceToggleItem(
    appearanceStore: ReadingViewModel,
    kind: AppearanceStoreFunctions,
    appearanceState: MutableState<IxrerioPreferences>,
) {
    // The when must cover every enum entry, so a new entry needs its own branch here.
    when (kind) {
        AppearanceStoreFunctions.AppearanceToggle -> {
            // Writes go to the store, not to appearanceState. The section changes only once
            // appearanceState itself is replaced.
            val appearance = appearanceState.value.appearance

            val trueBlack = appearanceState.value.trueBlack
            AppearanceSection(
                mode = appearance,
                trueBlack = trueBlack,
                onModeChange = appearanceStore::setAppearance,
                onTrueBlackChange = appearanceStore::setTrueBlack,
            )
        }
        AppearanceStoreFunctions.HapticsToggle -> {
            val haptics = appearanceState.value.hapticsEnabled
            HapticsSection(
                enabled = haptics,
                onEnabledChange = appearanceStore::setHaptics,
            )
        }
    }
}
