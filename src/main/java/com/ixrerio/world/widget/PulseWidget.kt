package com.ixrerio.world.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.ixrerio.world.MainActivity
import com.ixrerio.world.R
import app.rewind.DisplayMode
import app.rewind.maxAge
import app.ui.Room
import app.ui.compose

/**
 * The home-screen widget. Three responsive shapes share one read:
 *
 *  · RIBBON — the freshness rule and a single line of the regime.
 *  · MOVERS — the regime, its provenance and up to three movers.
 *  · DRIFT  — the regime with its evidence, movers and drift side by side.
 *
 * Every layout renders the [Freshness] rule.
 */
class PulseWidget : GlanceAppWidget() {

    override val sizeMode = SizeMode.Responsive(
        setOf(RIBBON_SIZE, MOVERS_SIZE, MOVERS_TALL_SIZE, DRIFT_SIZE),
    )

    /** Preferences written by [publish] and [refresh], read on every draw. */
    override val stateDefinition = PreferencesGlanceStateDefinition

    /**
     * The layout is chosen by height alone, tallest first, so a size that meets DRIFT_SIZE never
     * falls into the movers branch; width is not checked.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            PulseWidgetProvideGlance2(context, this@PulseWidget).invoke()
        }
    }

    /** The widget drawn in its [Card]: the layout that [height] chooses, with the read and its rows. */
    @Composable
    internal fun DrawContent(height: Dp, read: Read, movers: List<WidgetRow>, drift: List<WidgetRow>) {
        Card { widgetContent(this@PulseWidget, this, read, movers, drift, height.value.toInt(), currentComposer, 0) }
    }

    /**
     * The layout for a widget [heightDp] tall, chosen by height alone, tallest first, so a size that
     * meets DRIFT_SIZE never falls into the movers branch.
     */
    @Composable
    private fun ColumnScope.WidgetContent(read: Read, movers: List<WidgetRow>, drift: List<WidgetRow>, heightDp: Int) {
        when {
            heightDp >= DRIFT_SIZE.height.value -> DriftLayout(read, movers, drift)
            heightDp >= MOVERS_SIZE.height.value -> MoversLayout(read, movers, heightDp >= MOVERS_TALL_SIZE.height.value)
            else -> RibbonLayout(read)
        }
    }

    @Composable
    private fun ColumnScope.MoversLayout(r: Read, rows: List<WidgetRow>, tall: Boolean) {
        RoomHead(r.freshness)
        Spacer(GlanceModifier.height(6.dp))
        Text(
            r.regime,
            style = sans(if (tall) 16.sp else 14.sp, r.freshness.sentence, bold = true),
            maxLines = 2,
        )
        Spacer(GlanceModifier.height(2.dp))
        Provenance(r)
        Spacer(GlanceModifier.height(8.dp))
        if (tall && rows.isNotEmpty()) SectionLabel("MOVED MOST")
        // One column for the rows: a Glance column holds at most ten children.
        Column(GlanceModifier.fillMaxWidth()) { rows.take(3).forEach { RowLine(it) } }
    }

    @Composable
    private fun ColumnScope.DriftLayout(r: Read, movers: List<WidgetRow>, drift: List<WidgetRow>) {
        RoomHead(r.freshness)
        Spacer(GlanceModifier.height(6.dp))
        Text(r.regime, style = sans(18.sp, r.freshness.sentence, bold = true), maxLines = 2)
        Spacer(GlanceModifier.height(2.dp))
        Text(r.evidence, style = sans(12.sp, WidgetPalette.INSTANCE.inkSoft), maxLines = 3)
        Spacer(GlanceModifier.height(4.dp))
        Provenance(r)
        Spacer(GlanceModifier.height(8.dp))
        // Two columns: movers on the left, drift on the right.
        Row(GlanceModifier.fillMaxWidth()) {
            // The two columns take equal weight, and neither list is capped.
            Column(GlanceModifier.defaultWeight()) { movers.forEach { RowLine(it) } }
            Spacer(GlanceModifier.width(12.dp))
            Column(GlanceModifier.defaultWeight()) { drift.forEach { RowLine(it) } }
        }
    }

    @Composable
    private fun ColumnScope.RibbonLayout(r: Read) {
        Rule(r.freshness)
        // Weighted spacers on both sides centre the regime line in whatever height is left under
        // the rule.
        Spacer(GlanceModifier.defaultWeight())
        Row(GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Glyph(r.freshness.glyph, r.freshness.tone, 9.dp)
            Spacer(GlanceModifier.width(6.dp))
            Text(
                r.regime,
                GlanceModifier.defaultWeight(),
                style = sans(13.sp, r.freshness.sentence, bold = true),
                maxLines = 2,
            )
        }
        Spacer(GlanceModifier.defaultWeight())
    }

    /**
     * The provenance line: the freshness glyph, the source chip and a clock.
     * Screen readers get the read's spoken description instead.
     */
    @Composable
    private fun Provenance(r: Read) {
        Row(
            GlanceModifier.fillMaxWidth()
                .padding(vertical = 2.dp)
                .clickable(actionRunCallback<RefreshRead>())
                .semantics(ReadLambda(r, 1) as SemanticsPropertyReceiver.() -> Unit),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Glyph(r.freshness.glyph, r.freshness.tone, 9.dp)
            Spacer(GlanceModifier.width(5.dp))
            Text(r.chip, style = mono(11.sp, WidgetPalette.INSTANCE.inkDim), maxLines = 1)
            Spacer(GlanceModifier.width(6.dp))
            Glyph(R.drawable.ic_clock, WidgetPalette.INSTANCE.inkDim, 11.dp)
        }
    }

    @Composable
    private fun Card(content: @Composable ColumnScope.() -> Unit) {
        // Taps on the card open MainActivity.
        Box(GlanceModifier.fillMaxSize().clickable(actionStartActivity<MainActivity>())) {
            Column(GlanceModifier.fillMaxSize().padding(CardPadding)) {
                content()
            }
        }
    }

    /** The room's mark, its name and the freshness rule filling the rest of the line. */
    @Composable
    private fun RoomHead(f: Freshness) {
        Row(GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Image(
                ImageProvider(roomIcon(Room.Prism, true)),
                contentDescription = null,
                modifier = GlanceModifier.width(RoomIconSize).height(RoomIconSize),
            )
            Spacer(GlanceModifier.width(6.dp))
            Glyph(2131230912, WidgetPalette.INSTANCE.accent, 9.dp)
            Spacer(GlanceModifier.width(4.dp))
            Text("PRISM", style = mono(10.sp, WidgetPalette.INSTANCE.accent, bold = true))
            Spacer(GlanceModifier.width(8.dp))
            Rule(f, GlanceModifier.defaultWeight())
        }
    }

    /** The freshness rule drawn from its drawable. Absent ⇒ a plain bar in the rule colour. */
    @Composable
    private fun Rule(f: Freshness, modifier: GlanceModifier = GlanceModifier.fillMaxWidth()) {
        val rule = f.rule
        // With no drawable, a plain bar keeps the rule's height so the layout does not shift.
        if (rule == null) {
            Box(modifier.height(RuleHeight).background(WidgetPalette.INSTANCE.rule.provider())) {}
        } else {
            Image(
                ImageProvider(rule),
                contentDescription = null,
                modifier = modifier.height(RuleHeight),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(WidgetPalette.INSTANCE.rule.provider()),
            )
        }
    }

    @Composable
    private fun RowLine(row: WidgetRow) {
        val context = LocalContext.current
        val click = actionStartActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(rowLink(row))).setPackage(context.packageName),
        )
        // Only a leading '-' counts as falling; "+1.2" and "1.2" both use the brighter ink.
        val falling = row.change.startsWith("-")
        Row(
            GlanceModifier.fillMaxWidth().padding(vertical = 2.dp).clickable(click),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                row.symbol,
                GlanceModifier.defaultWeight(),
                style = sans(12.sp, WidgetPalette.INSTANCE.inkSoft),
                maxLines = 1,
            )
            Text(
                pillText(row.change),
                style = mono(11.sp, if (falling) WidgetPalette.INSTANCE.inkDim else WidgetPalette.INSTANCE.inkSoft),
                maxLines = 1,
            )
        }
    }

    @Composable
    private fun SectionLabel(text: String) {
        Text(text, style = mono(9.sp, WidgetPalette.INSTANCE.inkDim, bold = true))
        Spacer(GlanceModifier.height(2.dp))
    }

    /** A tinted drawable, square at [size]. */
    @Composable
    private fun Glyph(res: Int, tint: DayNight, size: Dp) {
        Image(
            ImageProvider(res),
            contentDescription = null,
            modifier = GlanceModifier.width(size).height(size),
            colorFilter = ColorFilter.tint(tint.provider()),
        )
    }

    @Composable
    private fun mono(sizeSp: TextUnit, color: DayNight, bold: Boolean = false) =
        TextStyle(
            color = color.provider(),
            fontSize = sizeSp,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
            fontFamily = FontFamily.Monospace,
        )

    @Composable
    private fun sans(sizeSp: TextUnit, color: DayNight, bold: Boolean = false) =
        TextStyle(
            color = color.provider(),
            fontSize = sizeSp,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        )

    companion object {
        /** The ribbon layout of [widget] over [read] ([RibbonLayout]), for its restart lambda in compiled form. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun invokeRibbonLayout(widget: PulseWidget, scope: ColumnScope, read: Any, changed: Int, composer: androidx.compose.runtime.Composer, flags: Int): Any {
            app.ui.compose(composer) { with(widget) { scope.RibbonLayout(read as Read) } }
            return Unit
        }

        /** The movers layout of [widget] in [scope] over [read] and [rows] ([MoversLayout]), for its restart lambda in compiled form (app.board.WidgetLambda's kind 1). */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
        fun invokeMoversLayout(widget: PulseWidget, scope: ColumnScope, read: Any, rows: List<*>, tall: Boolean, changed: Int, composer: androidx.compose.runtime.Composer, flags: Int): Any {
            app.ui.compose(composer) { with(widget) { scope.MoversLayout(read as Read, rows as List<WidgetRow>, tall) } }
            return Unit
        }

        const val REFRESH_NOW = "acme-regime-now"

        val RIBBON_SIZE = DpSize(180.dp, 60.dp)
        val MOVERS_SIZE = DpSize(250.dp, 140.dp)
        val MOVERS_TALL_SIZE = DpSize(250.dp, 180.dp)
        val DRIFT_SIZE = DpSize(250.dp, 240.dp)

        private const val TAG = "AcmeWidget"
        val REGIME = stringPreferencesKey("regime")
        val EVIDENCE = stringPreferencesKey("evidence")
        val SOURCE = stringPreferencesKey("source")
        val OBSERVED_AT = longPreferencesKey("observedAt")
        val STATE = stringPreferencesKey("state")

        // Rows are packed into one string each: fields joined by FIELD, rows by RECORD.
        val MOVERS = stringPreferencesKey("movers")
        val DRIFT = stringPreferencesKey("drift")

        val APPEARANCE = stringPreferencesKey("appearance")

        // ASCII unit and record separators.
        internal val FIELD = Char(31).toString()
        internal val RECORD = Char(30).toString()

        private fun encodeRow(r: WidgetRow) =
            listOf(r.symbol, r.chain, r.slug, r.change).joinToString(FIELD)

        /** Wrong arity drops a row rather than drawing it half right. */
        internal fun decodeRows(packed: String?): List<WidgetRow> {
            // encodeRows of an empty list stores "", which returns here as no rows.
            if (packed.isNullOrBlank()) return emptyList()
            return packed.split(RECORD).mapNotNull { line ->
                val f = line.split(FIELD)
                // For example "ETH␟eth␟ethereum␟+2.1" gives one row, and a line with three or five
                // fields gives none.
                if (f.size != 4) null else WidgetRow(f[0], f[1], f[2], f[3])
            }
        }

        internal fun encodeRows(rows: List<WidgetRow>) = rows.joinToString(RECORD) { encodeRow(it) }

        /** Older than this, a snapshot reads unavailable. */
        private const val CACHED_WITHIN_MS = 6L * 60 * 60 * 1_000

        /**
         * Derived on read, never stored.
         *
         * A regime never sampled (`observedAt` of zero) reads unavailable, and so does a
         * [source] of "unavailable".
         */
        internal fun freshnessOf(observedAt: Long, now: Long, source: String? = null, state: String? = null): Freshness {
            // This check comes first, so a zero timestamp or an "unavailable" source never reaches
            // the age test.
            if (observedAt == 0L || source.equals("unavailable", ignoreCase = true)) return Freshness.Unavailable
            // A timestamp ahead of now gives a negative age and reads live.
            val age = now - observedAt
            val base = when {
                // Both bounds are inclusive: at exactly six hours (21 600 000 ms) a snapshot still
                // reads cached.
                age <= LIVE_WITHIN_MS -> Freshness.Live
                age <= CACHED_WITHIN_MS -> Freshness.Cached
                else -> Freshness.Unavailable
            }
            // Only the provider's own reading may read live; anything else is at most cached.
            if (base == Freshness.Live && DisplayMode.from(state, source) != DisplayMode.Provider)
                return Freshness.Cached
            return base
        }

        /** How long a snapshot reads live. */
        private val LIVE_WITHIN_MS = maxAge.toMillis()

        /**
         * Milliseconds until a snapshot that reads live stops reading live, or null when it
         * does not read live now.
         */
        internal fun liveEndsIn(observedAt: Long, now: Long, source: String? = null, state: String? = null): Long? {
            if (freshnessOf(observedAt, now, source, state) != Freshness.Live) return null
            // The +1 moves the result one millisecond past the inclusive bound. If LIVE_WITHIN_MS
            // were 60 000 and the age 59 000, this returns 1 001; at that moment the age is 60 001
            // and the snapshot reads cached.
            return LIVE_WITHIN_MS - (now - observedAt) + 1L
        }

        /** A leading hyphen is shown as a true minus sign. */
        internal fun pillText(change: String): String =
            if (change.startsWith("-")) "\u2212" + change.drop(1) else change

        /** Where a row goes when opened: the app's own deep link for the token. */
        internal fun rowLink(row: WidgetRow): String =
            "acme://token/" + pathSegment(row.chain) + "/" + pathSegment(row.slug)

        /** Percent-encodes everything outside the unreserved URI characters, byte by byte in UTF-8. */
        private fun pathSegment(s: String): String {
            val builder = StringBuilder()
            for (b in s.toByteArray(Charsets.UTF_8)) {
                // Kotlin bytes are signed, so masking gives 0..255. Any byte at 128 or above falls
                // outside the ASCII ranges below and is escaped.
                val v = b.toInt() and 0xff
                val c = v.toChar()
                if (c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c == '-' || c == '.' || c == '_' || c == '~') {
                    builder.append(c)
                } else {
                    builder.append('%')
                    // For example, a space becomes "%20" and "é" becomes "%C3%A9".
                    builder.append("%02X".format(v))
                }
            }
            return builder.toString()
        }

        /**
         * Writes the snapshot to every placed widget and redraws them.
         * Failures are logged, not thrown.
         */
        suspend fun publish(
            context: Context,
            regime: String,
            evidence: String,
            source: String,
            observedAtMillis: Long,
            movers: List<WidgetRow> = emptyList(),
            drift: List<WidgetRow> = emptyList(),
            state: String = "",
            appearance: String? = null,
        ) {
            runCatching {
                // Every placed widget gets the same snapshot, so all instances show one read.
                GlanceAppWidgetManager(context).getGlanceIds(PulseWidget::class.java).forEach { gid ->
                    updateAppWidgetState(context, gid) { prefs ->
                        prefs[REGIME] = regime
                        prefs[EVIDENCE] = evidence
                        prefs[SOURCE] = source
                        // Writing zero here makes every layout read unavailable.
                        prefs[OBSERVED_AT] = observedAtMillis
                        prefs[STATE] = state
                        // An empty list is written as "", which clears rows left from an earlier
                        // snapshot.
                        prefs[MOVERS] = encodeRows(movers)
                        prefs[DRIFT] = encodeRows(drift)
                        // A null appearance leaves the stored value as it was.
                        if (appearance != null) prefs[APPEARANCE] = appearance
                    }
                }
                // The redraw runs only after every state write, so each draw reads the new
                // preferences.
                PulseWidget().updateAll(context)
            }.onFailure { Log.w(TAG, "Widget publish failed", it) }
        }

        /**
         * Stores [appearance], when given, on every placed widget and redraws them.
         * Failures are logged, not thrown.
         */
        suspend fun refresh(context: Context, appearance: String? = null) {
            runCatching {
                // With no appearance given, no state is written and the widgets are only redrawn.
                appearance?.let { stored -> GlanceAppWidgetManager(context).getGlanceIds(PulseWidget::class.java).forEach { gid ->
                    updateAppWidgetState(context, gid) { it[APPEARANCE] = stored }
                } }
                PulseWidget().updateAll(context)
            }.onFailure { Log.w(TAG, "Widget redraw failed", it) }
        }

        // The widget's parts for callers in compiled form: each draws one part of [widget] with
        // [composer]. [changed] is the part's changed flags and [force] the recompose flag; the
        // part runs in source form, so neither is read. Each returns Unit as an object.

        /** [RowLine] of [row]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun invokeRowLine(widget: PulseWidget, row: WidgetRow, changed: Int, composer: Composer, force: Int): Any =
            compose(composer) { widget.RowLine(row) }

        /** [RoomHead] with the freshness rule of [freshness]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun invokeRoomHead(widget: PulseWidget, freshness: Freshness, changed: Int, composer: Composer, force: Int): Any =
            compose(composer) { widget.RoomHead(freshness) }

        /** [Provenance] of [read]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER", "EXPOSED_PARAMETER_TYPE")
        fun invokeProvenance(widget: PulseWidget, read: Read, changed: Int, composer: Composer, force: Int): Any =
            compose(composer) { widget.Provenance(read) }

        /** [SectionLabel] reading [text]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun invokeSectionLabel(widget: PulseWidget, text: String, changed: Int, composer: Composer, force: Int): Any =
            compose(composer) { widget.SectionLabel(text) }

        /** [Card] holding [content]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun invokeCard(
            widget: PulseWidget,
            content: @Composable ColumnScope.() -> Unit,
            changed: Int,
            composer: Composer,
            force: Int,
        ): Any = compose(composer) { widget.Card(content) }

        /**
         * [WidgetContent] of [widget] in [scope], for callers in compiled form, in a restart group whose
         * restart lambda is WidgetComposeLambda (kind 0); [changed] is not read.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")
        fun widgetContent(
            widget: PulseWidget,
            scope: ColumnScope,
            read: Read,
            movers: List<WidgetRow>,
            drift: List<WidgetRow>,
            heightDp: Int,
            composer: Composer,
            changed: Int,
        ): Any {
            composer.startRestartGroup(-1872435109)
            compose(composer) { with(widget) { scope.WidgetContent(read, movers, drift, heightDp) } }
            composer.endRestartGroup()?.updateScope(
                WidgetComposeLambda(widget, scope, read, movers, drift, heightDp, 0) as (Composer, Int) -> Unit,
            )
            return Unit
        }

        /** The provenance line's semantics: screen readers get the read's spoken description. */
        @JvmStatic
        @Suppress("EXPOSED_PARAMETER_TYPE")
        fun applyRead(read: Read, receiver: SemanticsPropertyReceiver): Any {
            receiver.contentDescription = read.spoken
            return Unit
        }

        // The field order here must match encodeRow and decodeRows, which read the fields by
        // position.
        data class WidgetRow(
            val symbol: String,
            val chain: String,
            val slug: String,
            /** Signed percent change; a leading '-' marks a fall. */
            val change: String,
        )
    }
}
