package app.ui

import androidx.compose.runtime.Composable
import app.entity.LabelScreens
import app.entity.ShownState

/** The claim mark of a shown label (LabelDetailContent): its confidence, source, qualification and disputes. */
@Composable
internal fun ClaimMarkRow(data: ShownState) = LabelScreens.showNumberedList(data.mark)
