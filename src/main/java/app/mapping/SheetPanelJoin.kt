package app.mapping

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.PanelEdge

/** The sheet panel, as the board's stored-rows note calls it: the components' panel at [edge]. */
@Composable
fun SheetPanel(edge: PanelEdge, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    app.ui.components.SheetPanel(edge, modifier, content)
