package app.cards

import androidx.compose.runtime.Composable
import app.mapping.PriceCard
import app.rewind.StoredBoardRow
import java.time.Instant

/** An open stored row's card: its figures as stored against [now], and its Open, Watch and Case actions ([PriceCard]). */
@Composable
fun LifecyclePhase(item: StoredBoardRow, now: Instant, onOpen: () -> Unit, onWatch: () -> Unit, onCase: () -> Unit) =
    PriceCard(item, now, onOpen, onWatch, onCase)
