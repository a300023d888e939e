package app.entity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/*
 * What the first-commit LabelDetailContent (app.claims, its confidence block) reads of the entity
 * page: its EntityDetails is the shown page (RenamedLabelDetail.kt); the members it reads of it
 * are in app/claims/LabelDetailJoins.kt.
 */

/** The height of the confidence bar. */
internal val barHeight = 6.dp

/** The bar with packed Color values. */
internal fun BarDrawer(fraction: Float, kind: Int, startColor: Long, endColor: Long) =
    BarDrawer(fraction, kind, Color(startColor.toULong()), Color(endColor.toULong()))

/** A field's label. */
@Composable
internal fun FieldLabel(text: String) = app.ui.FieldLabel(text)

/** The reasons under [title], one line each. */
@Composable
internal fun ReasonList(title: String, reasons: List<String>, modifier: Modifier) =
    LabelScreens.showTextSection(title, ArrayList(reasons), modifier)
