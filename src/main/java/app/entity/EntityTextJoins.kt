package app.entity

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.TextComposables

/** [TextComposables.label] for callers in compiled form that pass the colour as its packed value. */
fun TextComposables.label(text: String?, modifier: Modifier?, color: Long, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
    label(text, modifier, Color(color.toULong()), maxLines, composer, changed, defaults)

/** The entity screens' item modifier ([LabelScreens.screenModifier]), as the list items name it. */
internal val screenModifier: Modifier get() = LabelScreens.screenModifier

/** A watch target's route arguments as the watch rows hand them on: its chain, then its address. */
internal val app.dashboard.WatchTarget.name: String get() = chain
internal val app.dashboard.WatchTarget.detail: String get() = target

/** The address records the entity page keys its address items by ([AddressCard.key]). */
typealias CoverageReport = AddressCard
