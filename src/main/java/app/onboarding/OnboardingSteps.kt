/*
 * Draws the welcome flow in Compose. onboardingScreen collects the view model's state, board
 * reading and message flows and passes them, with callbacks, into onboardingContent. That function
 * lays out the step header, the body chosen by state.step, and the Back/Next row. Each step body
 * opens with drawSectionHeading: the Watch step lists board rows to pick, the Source step shows
 * one real figure with its provenance mark, and the Widget step offers the home-screen pin. The
 * step label and progress bars come from OnboardingStep ordinals, so reordering or adding entries
 * changes both. The pin offer lives in remembered state and is refreshed on each resume.
 */
@file:JvmName("OnboardingSteps")

package app.onboarding

import app.ui.components.CaptionText
import app.ui.components.Section
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import app.board.filtered
import app.controls.PrismButton
import app.quote.Cached
import app.quote.Live
import app.rewind.BoardReading
import app.rewind.DisplayMode
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.theme.Eyebrow
import app.theme.Heading
import app.theme.LocalFigureFormat
import app.theme.PrismType
import app.theme.SkeletonList
import app.ui.Spacing
import app.theme.prismColors
import com.ixrerio.world.design.DemoModeLocal
import com.ixrerio.world.widget.PinOffer
import com.ixrerio.world.widget.WidgetPin
import androidx.compose.runtime.Composer
import app.ui.compose

/** The mark legend, as `mark - what it means`. */
val marks = listOf(
    "Live" to "A current reading from board.example, with its age beside it.",
    "Held" to "An older reading this phone kept. It is shown with its age " +
        "and never called live.",
    "Demo" to "Sample figures from the server, not a market reading.",
    "Disputed" to "Two sources disagree about it. The mark says how many.",
)

/**
 * A real figure, marked, for the provenance step. Built from the live
 * board when there is one so the step shows the app's own output, and
 * a note takes its place when there is not.
 */
@Composable
internal fun explainFigureSource(
    state: WelcomeState,
    reading: BoardReading?,
    label: String?,
    onOpenSource: () -> Unit,
) {
    drawSectionHeading("See where a number comes from",
        "Every figure in Prism carries a small mark: whether it is live or held, and how old it is.")
    label?.let { CaptionText(it) }
    // figure stays null when there is no reading, the filtered board has no rows, or the reading
    // has no timestamp; any of these shows the note below instead.
    val figure = reading?.let { reading ->
        val rows = reading.assets.filtered()
        // The first picked token found on the board, else the board's first row.
        val pick = state.picks.firstNotNullOfOrNull { key ->
            rows.firstOrNull { it.key() == key }
        } ?: rows.firstOrNull()
        pick?.let { row ->
            val at = reading.at ?: return@let null
            // A missing provider becomes an empty string, while DisplayMode.from still receives
            // the original nullable value.
            val provider = reading.provider ?: ""
            // Only Cached mode is wrapped as a held value; every other mode, Demo included, is
            // wrapped as Live, and demo readings are flagged separately through the demo argument.
            val mode = DisplayMode.from(reading.state, reading.provider)
            WelcomeFigure(row,
                when (mode) {
                    DisplayMode.Cached -> Cached(row.priceUsd, at, provider)
                    else -> Live(row.priceUsd, at, provider)
                },
                demo = DisplayMode.from(reading.state, reading.provider) ==
                    DisplayMode.Demo)
        }
    }
    val shown = figure
    if (shown == null) {
        Text("The board has not reached this phone yet, " +
            "so there is no figure to show here. You will see the mark " +
            "under the first number on Pulse.",
            color = prismColors.textMuted,
            style = PrismType.note)
    } else {
        // The demo flag goes into composition rather than a parameter, so composables under
        // FigureWithMark read it from DemoModeLocal.
        CompositionLocalProvider(DemoModeLocal provides shown.demo) {
            FigureWithMark(shown, onOpenSource, state)
        }
    }
}

/** A step's title and the line under it. */
@Composable
fun drawSectionHeading(title: String, body: String) {
    // The heading semantics let screen readers jump between step titles.
    Heading(title, Modifier.semantics { heading() }, PrismType.title)
    Text(body, color = prismColors.textMuted, style = PrismType.lead)
}

/** One bar per step; the bars up to [reached] are filled. */
@Composable
fun stepDots(reached: Int, total: Int) {
    val accent = prismAccents.primary
    val track = prismColors.track
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        // Bars with an index below reached use the accent: for example, reached = 2 and total = 3
        // fills bars 0 and 1 and leaves bar 2 as track.
        for (index in 0 until total) {
            Box(Modifier.size(28.dp, 4.dp)
                .background(if (index < reached) accent else track, RectangleShape))
        }
    }
}

/** The first step: pick up to two tokens from the top of the board. */
@Composable
internal fun watchStep(state: WelcomeState, reading: BoardReading?, onToggle: (String) -> Unit) {
    drawSectionHeading("Watch two tokens",
        "Prism keeps the price and score each one had when you saved it, so later it can tell you what changed.")
    // A null reading is treated as an empty board, so both cases reach the skeleton below.
    val rows = (reading?.assets ?: emptyList()).filtered()
    if (rows.isEmpty()) {
        // The skeleton shows both while no reading has arrived and when one arrived with no rows
        // after filtering.
        SkeletonList(Modifier.fillMaxWidth(), 6)
        // The note appears only when a reading exists but is empty; a null reading means it is
        // still loading.
        if (reading != null) {
            Text("The board has not reached this phone yet. Wait a moment, " +
                "or go on and watch tokens from the Board tab later.",
                color = prismColors.textMuted,
                style = PrismType.note)
        }
        // Returning early skips the hint and the pick list, so neither draws over the skeleton.
        return
    }
    val format = LocalFigureFormat.current
    val accent = prismAccents.primary
    // Any size of two or more gets the "Two picked" text.
    val hint = when (state.picks.size) {
        0 -> "Pick two to watch. You can change them later."
        1 -> "One picked. Pick one more, or go on with one."
        else -> "Two picked. Tap one again to swap it."
    }
    // A polite live region makes screen readers announce the hint each time it changes after a
    // tap.
    Text(hint,
        Modifier.semantics { liveRegion = LiveRegionMode.Polite },
        color = prismColors.textSubtle,
        style = PrismType.note)
    Section("Top of the board", Modifier.fillMaxWidth(), "by rank") {
        PickList(rows, state, format, onToggle, accent)
    }
}

/** The whole onboarding page: step header, the current step, and the buttons under it. */
@Composable
internal fun onboardingContent(
    state: WelcomeState,
    reading: BoardReading?,
    label: String?,
    pin: PinOffer,
    onToggle: (String) -> Unit,
    onOpenSource: () -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onAddWidget: () -> Unit,
) {
    // safeDrawing insets keep the page clear of system bars and cutouts, and the background is
    // drawn behind that padding.
    Box(
        Modifier.fillMaxSize()
            .background(prismColors.background, RectangleShape)
            // Consumes taps that land between controls.
            .pointerInput(Unit) { detectTapGestures { } }
            .windowInsetsPadding(WindowInsets.safeDrawing)
    ) {
        // The width cap keeps the column readable on tablets, and the gutter padding sits inside
        // that cap.
        Column(Modifier.widthIn(max = 560.dp).fillMaxSize().padding(horizontal = Spacing.gutter)) {
            val step = state.step
            Row(
                Modifier.fillMaxWidth().heightIn(min = 56.dp),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                    // The ordinal is zero-based, so one is added: if Source were the second of
                    // three entries, this reads "Step 2 of 3" and fills two bars.
                    Eyebrow("Step ${step.ordinal + 1} of ${OnboardingStep.entries.size}")
                    stepDots(step.ordinal + 1, OnboardingStep.entries.size)
                }
                PrismButton("Skip", onSkip, style = ButtonStyle.Ghost, size = ButtonSize.Small,
                    description = "Skip the welcome and open Pulse")
            }
            // weight(1f) gives only this body the leftover height and makes it scroll, so the
            // header and buttons stay in place.
            Column(
                Modifier.weight(1f).fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = Spacing.md),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                when (step) {
                    OnboardingStep.Watch -> watchStep(state, reading, onToggle)
                    OnboardingStep.Source -> explainFigureSource(state, reading, label, onOpenSource)
                    OnboardingStep.Widget -> widgetStep(pin, onAddWidget)
                }
            }
            Row(
                Modifier.fillMaxWidth().padding(vertical = Spacing.sm),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                // The Watch step gets no Back button, and Next then takes the full row.
                if (step != OnboardingStep.Watch) {
                    PrismButton("Back", onBack, style = ButtonStyle.Outline, description = "Back one step")
                }
                // On the last entry the same onNext callback is labelled "Open Pulse"; in
                // onboardingScreen it is viewModel.next(onDone), so the view model decides when to
                // finish.
                PrismButton(if (step == OnboardingStep.entries.last()) "Open Pulse" else "Next",
                    onNext, Modifier.weight(1f))
            }
        }
    }
}

/** Onboarding wired to its view model, the system back gesture and the widget pin offer. */
@Composable
internal fun onboardingScreen(onDone: () -> Unit, viewModel: WelcomeViewModel = viewModel()) {
    val state by viewModel.state.collectAsState()
    val reading by viewModel.tokens.collectAsState()
    val label by viewModel.messages.collectAsState()
    val context = LocalContext.current
    // remember with mutableStateOf keeps the offer across recompositions and lets the resume
    // effect replace it.
    val pin = remember { mutableStateOf(WidgetPin.offer(context)) }
    // The offer can change while the app is away, so it is read again on return.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { pin.value = WidgetPin.offer(context) }
    // The system back gesture passes onDone to viewModel.back, while the on-screen Back button
    // calls back() without it.
    BackHandler { viewModel.back(onDone) }
    // Skip is wired straight to onDone and bypasses the view model, while Next and Back go through
    // it.
    onboardingContent(
        state,
        reading,
        label,
        pin.value,
        viewModel::toggle,
        viewModel::openSource,
        { viewModel.next(onDone) },
        { viewModel.back() },
        onDone,
        { WidgetPin.request(context) },
    )
}

/** The home-screen widget step: a card with the pin offer and the way to add the widget. */
@Composable
fun widgetStep(offer: PinOffer, onAddWidget: () -> Unit) {

    drawSectionHeading("Put Pulse on your home screen",
        "The widget shows the market read and its age without opening the app.")
    // onAddWidget arrives from onboardingScreen as WidgetPin.request(context), and the offer is
    // whatever the last resume read.
    ContextCard(Modifier.fillMaxWidth()) {
        WidgetPinCard(offer, onAddWidget)
    }
    Text("That is all. Prism works without an account, " + "and you can add the widget later from Pulse.",
        color = prismColors.textMuted,
        style = PrismType.note)
}

/** Onboarding on the given view model ([onboardingScreen]), for callers in compiled form. */
internal fun OnboardingScreen(onDone: () -> Unit, viewModel: WelcomeViewModel, composer: Composer, changed: Int) =
    compose(composer) { onboardingScreen(onDone, viewModel) }
