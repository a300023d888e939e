package app.report

import androidx.compose.ui.Modifier
import app.entity.LabelScreens

/*
 * The names SignalListContent's address rows (mode 1, the entity page's addresses) read their slots as.
 */

/** One address of the entity. */
typealias ReportItem = app.entity.AddressCard

/** The opener a row opens its links through. */
typealias SectionState = app.entity.LinkOpener

/** The entity page the rows belong to. */
internal typealias SectionActions = app.entity.ShownState

/** The width every row of the entity page takes. */
object ReportLayout {
    val base: Modifier get() = LabelScreens.screenModifier
}
