/*
 * Holds static UI and support helpers in the companion, plus an instance side that turns font data
 * into Typeface objects. The UI builders (badges, chips, cards, rows, headers, banners, segmented
 * control) all follow one sequence. Each casts the composer to ComposerImpl, packs per-parameter flags
 * into a dirty mask, and then either calls impl.skipToGroupEnd() or builds its children. Each ends by giving
 * impl.endRestartGroup()'s scope a restart lambda that captures the resolved arguments. Non-UI helpers fall into a
 * few chains: formatPercentChange feeds PercentChangeBadge and relies on roundDoubleToInt, toPath
 * replays vector nodes and draws arcs through arcToBezier, and the span setters map packed size
 * and color values onto android.text spans. The rest are independent helpers: packed-float offset
 * math, HTTP status-line parsing, rewind-mark pruning and array/byte range checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ui.components

import app.ui.slotLambda
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Path
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.Parcelable
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewParent
import android.view.Window
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowColumnParentData
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffectImpl
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.geometry.toStringAsFixed
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.checkArithmetic
import androidx.compose.ui.unit.pack
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.os.BundleCompat
import androidx.core.provider.FontsContractCompat
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import com.ixrerio.world.design.FittedReadingText
import com.ixrerio.world.design.ReadingSummary
import com.ixrerio.world.design.applyOfflineOverride
import com.ixrerio.world.design.describeAge
import com.ixrerio.world.design.isOffline
import com.ixrerio.world.design.fetchedAt
import com.ixrerio.world.design.lastValue
import kotlin.collections.collectionSizeOrDefault
import kotlin.collections.EmptyList
import kotlin.collections.throwIndexOverflow
import app.ui.compose
import app.ui.CallbackContent
import app.ui.composeResult
import app.uikit.UiSupport
import app.uikit.voltagePress
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.internal.rememberComposableLambda
import com.ixrerio.world.data.rewind.RewindMark
import design.Accents
import design.BadgeTone
import app.ui.ButtonSize
import design.ButtonVariant
import design.Depth
import design.DesignTheme
import design.Elevation
import design.Haptics
import design.HapticsLocals
import design.IconSizes
import design.Labels
import design.Motion
import design.Palette
import design.Radii
import app.ui.Room
import app.ui.Spacing
import app.ui.HapticType
import design.Strokes
import design.ThemeSupport
import design.Tone
import design.TypeScale
import java.io.Closeable
import java.net.ProtocolException
import java.time.Instant
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import app.quote.AlertResult as Reading
import app.rewind.RewindLimits

abstract class AppComponents {

    init {
        ConcurrentHashMap<Any, Any>()
    }

    companion object {
        const val ZERO = 0

        /**
         * Gets the owner from the composer through LocalLifecycleOwner, casts it to LifecycleOwner
         * and hands its lifecycle to produceWithLifecycle. The fixed 48 leaves bits 10–12 of
         * changed clear, so the minimum-state test there always reaches impl.changed.
         */
        @JvmStatic
        fun collectWithLifecycle(flow: Flow<Any?>, initial: EmptyList, composer: Composer): MutableState<Any?> {
            val local = LocalLifecycleOwner
            val owner = (composer as ComposerImpl).consume(local) as LifecycleOwner
            return produceWithLifecycle(flow, initial, owner.lifecycle, composer, 48)
        }

        /**
         * Returns one state holder that stays the same object across calls. A producer block
         * collecting flow while lifecycle is started, an effect block running it on the state and a LaunchedEffectImpl are
         * each kept in a stored value, read back with impl.rememberedValue() and replaced through impl.updateRememberedValue. The
         * calls to impl.rememberedValue() happen in the same order on every pass, so the stored values line up
         * from one pass to the next.
         */
        @JvmStatic
        fun produceWithLifecycle(
            flow: Flow<Any?>,
            initial: Any?,
            lifecycle: Lifecycle,
            composer: Composer,
            changed: Int,
        ): MutableState<Any?> {
            // The four keys are flow, lifecycle, minimum state STARTED and context EmptyCoroutineContext, in
            // that order. All four are compared at the end, so a new flow or a new lifecycle
            // starts a fresh LaunchedEffectImpl.
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow
            keys[1] = lifecycle
            val context = EmptyCoroutineContext
            val minActiveState = Lifecycle.State.STARTED
            keys[2] = minActiveState
            keys[3] = context
            val impl = composer as ComposerImpl
            val lifecycleChanged = impl.changedInstance(lifecycle)
            // Bits 10–12 of changed decide how the minimum state is checked. The value 2048 in
            // bits 10–11 forces a rebuild. With 0 or 48, as both callers pass, 0 xor 0xc00 = 3072
            // > 2048, so impl.changed(minActiveState.ordinal) is asked. A change reported for lifecycle,
            // context or flow also forces the rebuild, and `or` makes every one of these checks
            // run.
            val invalid = ((((changed and 0x1c00) xor 0xc00) > 2048 && impl.changed(minActiveState.ordinal)) ||
                ((changed and 0xc00) == 2048)) or lifecycleChanged or impl.changedInstance(context) or impl.changedInstance(flow)
            var producer = impl.rememberedValue()
            val empty = Composer.Empty
            // The producer is rebuilt when invalid is set or when nothing is stored yet, which
            // shows as impl.rememberedValue() returning the `empty` value Composer.Empty. Storing it with impl.updateRememberedValue is
            // what lets the next pass read it back at this point.
            if (invalid || producer === empty) {
                val collect: suspend (MutableState<Any?>) -> Unit = { holder ->
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { holder.value = it } }
                }
                producer = collect
                impl.updateRememberedValue(producer)
            }
            val producerBlock = producer as suspend (MutableState<Any?>) -> Unit
            var state = impl.rememberedValue()
            // The state holder is created only when nothing is stored, so initial seeds it on the
            // first pass only. A later call with a different initial keeps the old holder and its
            // current value.
            if (state === empty) {
                state = mutableStateOf(initial)
                impl.updateRememberedValue(state)
            }
            val result = state as MutableState<Any?>
            val keyCopy = keys.copyOf(4)
            val blockChanged = impl.changedInstance(producerBlock)
            var effect = impl.rememberedValue()
            // Whenever the producer was replaced above, impl.changedInstance sees a different object here, so
            // the effect block is rebuilt around the new producer and the same result holder.
            if (blockChanged || effect === empty) {
                val run: suspend CoroutineScope.() -> Unit = { producerBlock(result) }
                effect = run
                impl.updateRememberedValue(effect)
            }
            val effectBlock = effect as suspend CoroutineScope.() -> Unit
            val parentContext = impl.applyCoroutineContext
            val effectKeys = keyCopy.copyOf(keyCopy.size)
            var keysChanged = false
            // The loop uses `or` instead of `||`, so impl.changed is called for all four keys on every
            // pass whatever the earlier results were.
            for (key in effectKeys) {
                keysChanged = keysChanged or impl.changed(key)
            }
            // This read happens before the check, so the stored value is consumed on both the
            // early-return path and the launch path.
            val launched = impl.rememberedValue()
            if (!keysChanged && launched !== empty) {
                return result
            }
            // A new LaunchedEffectImpl is stored when any key changed or when nothing was stored. Otherwise
            // the earlier one stays, and result is returned either way.
            impl.updateRememberedValue(LaunchedEffectImpl(parentContext, effectBlock))
            return result
        }

        /**
         * Same as collectWithLifecycle, except the flow's current value becomes the initial state
         * and changed is 0. The holder therefore starts from flow.value rather than a separate
         * default.
         */
        @JvmStatic
        fun collectStateWithLifecycle(flow: StateFlow<Any?>, composer: Composer): MutableState<Any?> {
            val local = LocalLifecycleOwner
            val owner = (composer as ComposerImpl).consume(local) as LifecycleOwner
            return produceWithLifecycle(flow, flow.value, owner.lifecycle, composer, 0)
        }

        /**
         * createFailure wraps an exception in Result.Failure. throwOnFailure below rethrows its exception
         * when given such a wrapper and returns normally for any other value, including null.
         */
        @JvmStatic
        fun createFailure(exception: Throwable): Result.Failure = Result.Failure(exception)

        /**
         * Starts a NavHostController builder for the context and adds three navigators to its
         * navigatorProvider. The first entry is built with that same registry. The builder itself is
         * returned unbuilt, so callers finish it.
         */
        @JvmStatic
        fun buildLoader(context: Context): NavHostController {
            val builder = NavHostController(context)
            val components = builder
            val registry = components.navigatorProvider
            registry.addNavigator(ComposeNavGraphNavigator(registry))
            components.navigatorProvider.addNavigator(ComposeNavigator())
            components.navigatorProvider.addNavigator(DialogNavigator())
            return builder
        }

        // Approximates an elliptical arc with cubic Bézier segments.
        @JvmStatic
        fun arcToBezier(
            path: androidx.compose.ui.graphics.Path,
            x0: Double,
            y0: Double,
            x1: Double,
            y1: Double,
            radiusX: Double,
            radiusY: Double,
            rotation: Double,
            largeArc: Boolean,
            sweep: Boolean,
        ) {
            // The method never moves the pen to (x0, y0). Each cubicTo starts wherever the path's
            // current point already is, so callers must be positioned at x0, y0 first, as toPath
            // is. currentX and currentY then follow each segment end.
            var currentX = x0
            var currentY = y0
            // Rotation comes in degrees: 90 becomes π/2, and the same angle rotates the points
            // both into and back out of unit space.
            val theta = rotation / 180 * 3.141592653589793
            val cosTheta = Math.cos(theta)
            val sinTheta = Math.sin(theta)
            // Both endpoints are rotated by −theta and divided by the radii, which maps the
            // ellipse onto a unit circle. With radii 10 and 5 and no rotation, (10, 5) becomes (1,
            // 1).
            val x0p = (y0 * sinTheta + x0 * cosTheta) / radiusX
            val y0p = (y0 * cosTheta + -x0 * sinTheta) / radiusY
            val x1p = (y1 * sinTheta + x1 * cosTheta) / radiusX
            val y1p = (y1 * cosTheta + -x1 * sinTheta) / radiusY
            val dx = x0p - x1p
            val dy = y0p - y1p
            val two = 2.0
            val midX = (x0p + x1p) / two
            val midY = (y0p + y1p) / two
            val distanceSquared = dy * dy + dx * dx
            // Coincident endpoints give distanceSquared 0, and then nothing is drawn at all.
            if (distanceSquared != 0.0) {
                // The center lies at distance sqrt(1 − d²/4) from the chord midpoint, and root·d
                // equals that distance. The value goes negative once the unit-space chord d
                // exceeds 2, meaning the radii cannot span the endpoints.
                val discriminant = 1.0 / distanceSquared - 0.25
                if (discriminant < 0.0) {
                    // Radii that are too small are scaled by d/1.99999 and the call repeats, so
                    // the scaled chord is just under 2 and takes the positive branch. For example,
                    // d = 3 gives a scale of about 1.500008 on both radii.
                    val scale = (Math.sqrt(distanceSquared) / 1.99999).toFloat().toDouble()
                    arcToBezier(path, x0, y0, x1, y1, radiusX * scale, radiusY * scale, rotation, largeArc, sweep)
                    return
                }
                val root = Math.sqrt(discriminant)
                val offsetX = dx * root
                val offsetY = root * dy
                val centerX: Double
                val centerY: Double
                // (−offsetY, offsetX) is perpendicular to the chord. When largeArc equals sweep
                // the center goes to one side of the midpoint, otherwise to the other, which
                // selects which of the two possible arcs is drawn.
                if (largeArc == sweep) {
                    centerX = midX - offsetY
                    centerY = midY + offsetX
                } else {
                    centerX = midX + offsetY
                    centerY = midY - offsetX
                }
                // Angles are measured around the unit-space center. The raw difference of two
                // atan2 values lies strictly between −2π and 2π.
                var startAngle = Math.atan2(y0p - centerY, x0p - centerX)
                var sweepAngle = Math.atan2(y1p - centerY, x1p - centerX) - startAngle
                // If the sign of sweepAngle disagrees with the sweep flag, a full turn is added or
                // removed. For example, start 0 and end π/2 with sweep false gives π/2 − 2π =
                // −3π/2.
                if (sweep != (sweepAngle >= 0.0)) {
                    if (sweepAngle > 0.0) {
                        sweepAngle -= 6.283185307179586
                    } else {
                        sweepAngle += 6.283185307179586
                    }
                }
                // The center goes back to ellipse space by scaling with the radii and then
                // rotating by theta. This reverses the mapping applied to the endpoints.
                val scaledCenterX = centerX * radiusX
                val scaledCenterY = centerY * radiusY
                val ellipseCenterX = scaledCenterX * cosTheta - scaledCenterY * sinTheta
                val ellipseCenterY = scaledCenterY * cosTheta + scaledCenterX * sinTheta
                val four = 4.0
                // Each segment covers at most π/4. A half turn (π) gives 4 segments, π/2 gives 2,
                // and a zero sweep gives 0, so the loop never runs and the NaN step is never used.
                val segments = Math.ceil(Math.abs(sweepAngle * four / 3.141592653589793)).toInt()
                // cosEta and sinEta repeat the rotation cosine and sine. A point on the ellipse at
                // parameter t is the center plus (a·cosη·cos t − b·sinη·sin t, a·sinη·cos t +
                // b·cosη·sin t), which the end formulas below expand.
                val cosEta = Math.cos(theta)
                val sinEta = Math.sin(theta)
                val cosStart = Math.cos(startAngle)
                val sinStart = Math.sin(startAngle)
                val negativeRadiusX = -radiusX
                val negativeACos = negativeRadiusX * cosEta
                val bSin = radiusY * sinEta
                val negativeASin = negativeRadiusX * sinEta
                val bCos = radiusY * cosEta
                val step = sweepAngle / segments
                var segment = 0
                // derivativeX and derivativeY are the tangent of that parametric ellipse at the
                // start angle. Each segment's end tangent becomes the next segment's start
                // tangent, so they only need computing once here.
                var derivativeX = negativeACos * sinStart - bSin * cosStart
                var derivativeY = cosStart * bCos + sinStart * negativeASin
                while (segment < segments) {
                    val angle = startAngle + step
                    val sinAngle = Math.sin(angle)
                    val cosAngle = Math.cos(angle)
                    val endX = radiusX * cosEta * cosAngle + ellipseCenterX - bSin * sinAngle
                    val endY = bCos * sinAngle + (radiusX * sinEta * cosAngle + ellipseCenterY)
                    val endDerivativeX = negativeACos * sinAngle - bSin * cosAngle
                    val endDerivativeY = cosAngle * bCos + sinAngle * negativeASin
                    val delta = angle - startAngle
                    val tanHalf = Math.tan(delta / two)
                    val sinDelta = Math.sin(delta)
                    // alpha is the control-arm length along the tangent, sin δ·(sqrt(4 +
                    // 3·tan²(δ/2)) − 1)/3. For δ = π/4 this is about 0.2651. The first control
                    // point is the current point plus alpha times the start tangent, and the
                    // second is the end point minus alpha times the end tangent.
                    val alpha = (Math.sqrt(3.0 * tanHalf * tanHalf + four) - 1) * sinDelta / 3
                    (path as AndroidPath).internalPath
                        .cubicTo(
                            (derivativeX * alpha + currentX).toFloat(),
                            (derivativeY * alpha + currentY).toFloat(),
                            (endX - alpha * endDerivativeX).toFloat(),
                            (endY - alpha * endDerivativeY).toFloat(),
                            endX.toFloat(),
                            endY.toFloat(),
                        )
                    // The segment end becomes the new pen position, its tangent the next start
                    // tangent and its angle the next start angle. This keeps consecutive cubics
                    // joined and smooth.
                    currentX = endX
                    segment++
                    startAngle = angle
                    derivativeY = endDerivativeY
                    derivativeX = endDerivativeX
                    currentY = endY
                }
            }
        }

        @JvmStatic
        fun packedEquals(first: Long, second: Long): Boolean = first == second

        /**
         * Formats an absolute value with 0, 1 or 2 decimals, then adds a sign and "%". Values
         * under 10 get two decimals, values under 100 get one, and values from 100 up get none, so
         * the string length stays narrow.
         */
        @JvmStatic
        fun formatPercentChange(value: Double): String {
            val magnitude = Math.abs(value)
            val ten = 10.0
            var factor = 1.0
            val oneDecimal = 1.0 * ten
            // The one-decimal rounding alone decides whether the value has reached 100. For
            // example, 99.96 rounds to round(999.6)/10 = 100.0 and so prints "100" with no
            // decimals.
            val rounded = roundDoubleToInt(magnitude * oneDecimal) / oneDecimal
            var decimals = 0
            if (!(rounded >= 100.0)) {
                // The loop always leaves factor 100. One decimal is chosen when two-decimal
                // rounding reaches 10 (12.345 → 12.35 → "12.3"), otherwise two (3.456 → 3.46 →
                // "3.46"). A NaN input makes roundDoubleToInt throw IllegalArgumentException.
                while (decimals < 2) {
                    factor *= ten
                    decimals++
                }
                decimals = if (roundDoubleToInt(magnitude * factor) / factor >= 10.0) 1 else 2
            }
            val text = String.format(Locale.ROOT, "%." + decimals + "f", magnitude)
            // The sign comes only from here, since the digits were formatted from the magnitude.
            // No sign is used when the printed text is zero (−0.001 prints as "0.00"), "+" for
            // positive values and U+2212 for the rest. For example, 12.345 yields "+12.3%".
            return (if (text.toDouble() == 0.0) "" else if (value > 0.0) "+" else "\u2212") + text + "%"
        }

        @JvmStatic
        fun generationalId(spec: WorkSpec): WorkGenerationalId = WorkGenerationalId(spec.id, spec.generation)

        /**
         * Returns the element itself only when its key equals key, otherwise null. minusKey below
         * makes the opposite choice for the same comparison.
         */
        @JvmStatic
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            if (element.key == key) {
                return element
            }
            return null
        }

        /**
         * From API 34 the lookup goes to BundleCompat.getParcelable. Below that, the bundle entry is read untyped
         * and returned only when it is an instance of Parcelable. A missing key gives null because
         * isInstance(null) is false.
         */
        @JvmStatic
        fun getParcelableCompat(key: String, bundle: Bundle): Any? {
            if (Build.VERSION.SDK_INT >= 34) {
                return BundleCompat.getParcelable(bundle, key, Parcelable::class.java)
            }
            val type = Parcelable::class.java
            val parcelable = bundle.getParcelable<Parcelable>(key)
            if (type.isInstance(parcelable)) {
                return parcelable
            }
            return null
        }

        /**
         * A detached view has no parent, so the fallback is a ViewParent stored as the view's tag
         * under the given id. A tag of any other type, or no tag, gives null.
         */
        @JvmStatic
        fun getParentOrAnchor(view: View): ViewParent? {
            val parent = view.parent
            if (parent != null) {
                return parent
            }
            val tag = view.getTag(2131362113)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        /**
         * Returns the measurable's parentData only when it is a RowColumnParentData. weightOf then reads its
         * weight, and a missing value counts as weight 0.
         */
        @JvmStatic
        fun rowColumnData(measurable: Measurable): RowColumnParentData? {
            val data = measurable.parentData
            if (data is RowColumnParentData) {
                return data
            }
            return null
        }

        @JvmStatic
        fun weightOf(data: RowColumnParentData?): Float {
            if (data != null) {
                return data.weight
            }
            return 0.0F
        }

        /**
         * Collections.singletonList returns a fixed one-element list. A null item is allowed, and
         * add or remove throw UnsupportedOperationException.
         */
        @JvmStatic
        fun singleItemList(item: Any?): List<Any?> = Collections.singletonList(item)

        /**
         * Matching keys yield EmptyCoroutineContext in place of the element, and non-matching keys return the
         * element unchanged.
         */
        @JvmStatic
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext = if (element.key == key) EmptyCoroutineContext else element

        /**
         * Parses a status line into protocol, code and message, and throws ProtocolException for
         * any other shape. "HTTP/1.1 200 OK" gives HTTP_1_1, 200 and "OK". "ICY 200 OK" gives
         * HTTP_1_0, 200 and "OK", because ICY lines keep the initial protocol.
         */
        @JvmStatic
        fun parseStatusLine(statusLine: String): StatusLine {
            var protocol = Protocol.HTTP_1_0
            val codeStart: Int
            if (statusLine.startsWith("HTTP/1.")) {
                codeStart = 9
                // The code starts at index 9 and index 8 must be a space. "HTTP/1.1" alone has 8
                // characters and is rejected.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Character 7 minus '0' gives the minor version: '0' keeps HTTP_1_0, '1' switches
                // to HTTP_1_1, and any other character, digit or not, is rejected.
                val minorVersion = statusLine[7] - '0'
                if (minorVersion != 0) {
                    if (minorVersion != 1) {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }
                    protocol = Protocol.HTTP_1_1
                }
            } else {
                if (!statusLine.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                codeStart = 4
            }
            // The code is exactly three characters, starting at 9 for HTTP lines and 4 for ICY
            // lines. A shorter line is rejected before the substring is taken.
            val codeEnd = codeStart + 3
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // A non-numeric code such as "2x0" raises NumberFormatException, which is converted so
            // callers only ever see ProtocolException.
            val code = try {
                Integer.parseInt(statusLine.substring(codeStart, codeEnd))
            } catch (cause: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val message: String
            // After the code there must be either nothing (message "") or a space. The message
            // starts one past that space, at codeStart + 4. "HTTP/1.1 200" gives an empty message,
            // "HTTP/1.1 200 " also gives "", and "HTTP/1.1 200OK" is rejected.
            if (statusLine.length > codeEnd) {
                if (statusLine[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }
            return StatusLine(protocol, code, message)
        }

        /**
         * When the context equals EmptyCoroutineContext the element is returned alone. Otherwise context.fold
         * folds the element in, each element replacing any of its key.
         */
        @JvmStatic
        fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            if (context === EmptyCoroutineContext) {
                return element
            }
            return context.fold<CoroutineContext>(element) { acc, item -> acc.minusKey(item.key) + item }
        }

        /**
         * The offset holds two float bit patterns, x in the high 32 bits and y in the low. The
         * delta holds two plain Ints, which are added as numbers. For example, offset (1.5f, 2f)
         * plus delta (3, −1) gives (4.5f, 1f). The y bits are masked so a negative pattern cannot
         * spill into x.
         */
        @JvmStatic
        fun translate(offset: Long, delta: Long): Long {
            val x = java.lang.Float.intBitsToFloat((offset shr 32).toInt()) + (delta shr 32).toInt()
            val y = java.lang.Float.intBitsToFloat((offset and 0xffffffffL).toInt()) + (delta and 0xffffffffL).toInt()
            return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
        }

        /**
         * The work sits between impl.startReplaceGroup(...) and impl.endReplaceGroup(). The registry field is reassigned from
         * impl.consume(LocalSaveableStateRegistry) on every call, so the holder returned by rememberSaveable always carries the
         * current value even when the holder object is reused.
         */
        @JvmStatic
        fun rememberSaveableHolder(composer: Composer): SaveableStateHolder {
            val impl = composer as ComposerImpl
            impl.startReplaceGroup(-796079677)
            val holder = composeResult(impl) { rememberSaveableStateHolder() }
            impl.endReplaceGroup()
            return holder
        }

        /**
         * Sets items[fromIndex] up to items[toIndex − 1] to null. fromIndex ≥ toIndex does
         * nothing, and an index past the array end throws ArrayIndexOutOfBoundsException partway
         * through.
         */
        @JvmStatic
        fun clearRange(items: Array<Any?>, fromIndex: Int, toIndex: Int) {
            var index = fromIndex
            while (index < toIndex) {
                items[index] = null
                index++
            }
        }

        /**
         * Lays the content out in a BoxWithConstraints aligned to Alignment.TopStart, which keeps its
         * measure block in a stored value and rebuilds it only when the box measure policy compares
         * different.
         */
        @JvmStatic
        fun ConstrainedBox(modifier: Modifier, alignment: Alignment, content: ComposableLambda, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1781813501)
            // Each parameter owns three bits of dirty, starting at bit 1. A slot holds 4 when
            // impl.changed or impl.changedInstance reports a difference and 2 when it does not, shifted 3 bits per
            // slot. A caller's bits in changed are kept without comparing. ORing 0x1b0 sets the 6
            // pattern in slots 1 and 2.
            val dirty = (if ((changed and 6) == 0) (if (impl.changed(modifier)) 4 else 2) or changed else changed) or 0x1b0
            var resolvedAlignment = alignment
            if (impl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                resolvedAlignment = Alignment.TopStart
                val alignmentUsed = resolvedAlignment
                compose(impl) { BoxWithConstraints(modifier, alignmentUsed) { content.invoke(this, currentComposer, 0) } }
            } else {
                impl.skipToGroupEnd()
            }
            val finalAlignment = resolvedAlignment
            // When impl.endRestartGroup() returns a scope, updateScope gets a lambda holding the modifier,
            // the alignment actually used, content and the caller's changed value. Every builder
            // below ends the same way with its own resolved arguments.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> ConstrainedBox(modifier, finalAlignment, content, c, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Returns a line height as a Float, or NaN when the type of lineHeight matches neither
         * constant. For the second type, a value of 1.5 with fontSize 40 gives 60. For
         * the first type, density.fontScale ≤ 1.05 returns lineHeight.toPx() directly.
         */
        @JvmStatic
        fun resolveLineHeight(lineHeight: Long, fontSize: Float, density: Density): Float {
            val type = TextUnit(lineHeight).type
            val factor: Float
            if (type == TextUnitType.Sp) {
                if (!(density.fontScale > 1.05)) {
                    return with(density) { TextUnit(lineHeight).toPx() }
                }
                // Above 1.05, the factor is lineHeight's value over the value of
                // fontSize.toSp(). For example, 24 over 16 gives 1.5, which is then
                // multiplied by fontSize.
                val scaledSize = with(density) { fontSize.toSp() }
                factor = TextUnit(lineHeight).value / scaledSize.value
            } else {
                if (type != TextUnitType.Em) {
                    return Float.NaN
                }
                factor = TextUnit(lineHeight).value
            }
            return factor * fontSize
        }

        /**
         * Combines modifier and onDraw through drawBehind and passes the
         * result to Spacer. The onDraw slot uses 32 or 16 from impl.changedInstance, and the run decision goes
         * to impl.shouldExecute with bit 0 and whether (dirty and 0x13) differs from 18.
         */
        @JvmStatic
        fun DrawCanvas(changed: Int, modifier: Modifier, onDraw: (Any?) -> Unit, composer: Composer) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-932836462)
            val dirty = (if ((changed and 6) == 0) (if (impl.changed(modifier)) 4 else 2) or changed else changed) or
                (if (impl.changedInstance(onDraw)) 32 else 16)
            if (impl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                compose(impl) { Spacer(modifier.drawBehind(onDraw)) }
            } else {
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> DrawCanvas(updateChangedFlags(changed or 1), modifier, onDraw, c) }
            }
        }

        /**
         * Rounds each packed float half to the nearest Int and packs the Ints, x high and y low.
         * For example, (2.6f, −1.4f) becomes (3, −1). The low half is masked so −1's sign bits
         * stay out of x.
         */
        @JvmStatic
        fun roundOffset(offset: Long): Long {
            val x = Math.round(java.lang.Float.intBitsToFloat((offset shr 32).toInt()))
            return (Math.round(java.lang.Float.intBitsToFloat((offset and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or
                (x.toLong() shl 32)
        }

        /**
         * Shows the signed percent, or an em dash for null, in a pill colored by direction. The
         * content description is built separately from the same text. The stored values and node
         * bracket below must keep their order.
         */
        @JvmStatic
        fun PercentChangeBadge(change: Double?, modifier: Modifier?, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(513283006)
            var resolvedModifier = modifier
            // The change slot is compared and slot 1 is forced to 0x30. The body is skipped only
            // when bit 0 is clear, the change slot shows the 2 or 6 pattern and impl.skipping is true.
            if ((((if ((changed and 6) == 0) (if (impl.changed(change)) 4 else 2) or changed else changed) or 0x30) and 0x13) == 18 &&
                impl.skipping
            ) {
                impl.skipToGroupEnd()
            } else {
                resolvedModifier = Modifier
                val palette = DesignTheme.palette(impl)
                val text = if (change != null) formatPercentChange(change) else "\u2014"
                val colors: Pair<Color, Color>
                // A positive change uses the positive container and content colors, and any other
                // non-null change uses the negative ones. A null change, or text passing the "0"
                // check, falls back to surface and secondary text.
                if (change != null && !text.startsWith("0")) {
                    if (change > 0.0) {
                        val fill = palette.positive.container
                        val ink = palette.positive.content
                        colors = Pair(fill, ink)
                    } else {
                        val fill = palette.negative.container
                        val ink = palette.negative.content
                        colors = Pair(fill, ink)
                    }
                } else {
                    val fill = palette.surface
                    val ink = palette.textSecondary
                    colors = Pair(fill, ink)
                }
                val fillColor = colors.first
                val inkColor = colors.second
                val description: String
                // The spoken form differs from the visible one: null reads "Change unknown", the
                // "0" case reads "No change", and other values read "Up …" or "Down …" followed by
                // " percent". The suffix is added around the spoken value of text.
                if (change == null) {
                    description = "Change unknown"
                } else if (text.startsWith("0")) {
                    description = "No change"
                } else {
                    val spoken: String
                    val prefix: String
                    if (change > 0.0) {
                        spoken = text.drop(1).dropLast(1)
                        prefix = "Up "
                    } else {
                        spoken = text.drop(1).dropLast(1)
                        prefix = "Down "
                    }
                    description = prefix + spoken + " percent"
                }
                val shape = RoundedCornerShape(Radii.medium)
                val styled = resolvedModifier.clip(shape).background(fillColor, shape).padding(horizontal = Spacing.sm, vertical = Spacing.xs)
                impl.startReplaceGroup(967206598)
                // The semantics block is keyed on the description string, so it is
                // rebuilt only when that string changes or nothing is stored yet.
                val descriptionChanged = impl.changed(description)
                var semantics = impl.rememberedValue()
                if (descriptionChanged || semantics === Composer.Empty) {
                    semantics = { receiver: SemanticsPropertyReceiver -> receiver.contentDescription = description }
                    impl.updateRememberedValue(semantics)
                }
                val semanticsBlock = semantics as (Any?) -> Unit
                impl.endReplaceGroup()
                val described = styled.clearAndSetSemantics(semanticsBlock)
                val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                // impl.compoundKeyHash and impl.currentCompositionLocalMap are read before
                // impl.startReusableNode(). impl.createNode(factory) runs when impl.inserting
                // is true, impl.useNode() otherwise. Four Updater.set writes follow: policy, locals, the
                // hash (only when impl.inserting or the stored value differs) and the materialized
                // modifier. Every impl.startReusableNode() here is closed by impl.endNode() after its
                // children, and every impl.startReplaceGroup(n) by impl.endReplaceGroup(), and later
                // builders repeat this exactly.
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = impl.materialize(described)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    impl.updateRememberedValue(hash)
                    impl.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                // The text is drawn in TypeScale.figure with the ink color chosen above, as the
                // single child of the pill node.
                compose(impl) { Text(text, color = inkColor, style = TypeScale.figure) }
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> PercentChangeBadge(change, resolvedModifier, c, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Values above Int.MAX_VALUE clamp to it and values below Int.MIN_VALUE clamp to it, so
         * 3e9 gives 2147483647. NaN throws instead of silently becoming 0.
         */
        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            if (java.lang.Double.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            if (value > 2.147483647E09) {
                return Int.MAX_VALUE
            }
            if (value < -2.147483648E09) {
                return Int.MIN_VALUE
            }
            return Math.round(value).toInt()
        }

        /**
         * Lays the content out with Spacing.sm gaps in both directions through FlowRow. The
         * content is run in the FlowRow's scope. Bit 1 of defaults marks the modifier as
         * defaulted, which sets the 6 pattern in slot 0 and later substitutes Modifier.
         */
        @JvmStatic
        fun ChipFlow(modifier: Modifier?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1371039647)
            val modifierDefault = defaults and 1
            var dirty: Int
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // The content slot is compared only when the caller's changed leaves bits 4–5 empty.
            // Otherwise the caller's bits are kept.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedInstance(content)) 32 else 16)
            }
            val resolvedModifier: Modifier?
            if ((dirty and 0x13) == 18 && impl.skipping) {
                impl.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                resolvedModifier = if (modifierDefault != 0) Modifier else modifier
                val gap = Spacing.sm
                compose(impl) {
                    FlowRow(resolvedModifier!!, Arrangement.spacedBy(gap), Arrangement.spacedBy(gap)) { content.invoke(this, currentComposer, 0) }
                }
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> ChipFlow(resolvedModifier, content, c, updateChangedFlags(changed or 1), defaults) }
            }
        }

        /**
         * Float rounding already stays within Int range through Math.round. Only NaN needs the
         * explicit throw.
         */
        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (java.lang.Float.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Shows a selectable text chip whose fill, ink and outline animate between selected and
         * unselected colors. Each chip keeps a 48×48 minimum size. When disabled it switches to
         * palette.disabledText and palette.disabledFill.
         */
        @JvmStatic
        fun ToggleChip(
            text: String,
            selected: Boolean,
            onToggle: () -> Unit,
            modifier: Modifier?,
            enabled: Boolean,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            var isEnabled = enabled
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1876474282)
            // Slots: text 0, selected 1 (32/16 from impl.changed), onToggle 2 (256/128), modifier 3
            // forced to 0xc00, enabled 4 and slot 5 forced to 0x30000. A defaulted enabled sets
            // 0x6c00, and enabled then resolves to true below.
            val base = (if ((changed and 6) == 0) changed or (if (impl.changed(text)) 4 else 2) else changed) or
                (if (impl.changed(selected)) 32 else 16) or (if (impl.changedInstance(onToggle)) 256 else 128)
            val withModifier = base or 0xc00
            val enabledDefault = defaults and 0x10
            val withEnabled: Int
            if (enabledDefault != 0) {
                withEnabled = base or 0x6c00
            } else {
                withEnabled = withModifier or (if (impl.changed(isEnabled)) 16384 else 8192)
            }
            val dirty = withEnabled or 0x30000
            val resolvedModifier: Modifier?
            if ((0x12493 and dirty) == 74898 && impl.skipping) {
                impl.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                resolvedModifier = Modifier
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                val palette = DesignTheme.palette(impl)
                val haptics = impl.consume(HapticsLocals.LocalHaptics) as Haptics
                val reduced = Motion.reduceMotion(impl)
                // All three colors animate with Motion.tween(4, reduced), so reduced motion
                // changes the transition, not the end colors. The labels "chip fill", "chip ink"
                // and "chip line" name each animation.
                val fill = composeResult(impl) { animateColorAsState(
                    if (selected) palette.accent.container else palette.surface,
                    Motion.tween(4, reduced), "chip fill",
                ) }
                val ink = composeResult(impl) { animateColorAsState(
                    if (selected) palette.accent.content else palette.textSecondary,
                    Motion.tween(4, reduced), "chip ink",
                ) }
                val line = composeResult(impl) { animateColorAsState(
                    if (selected) palette.accent.content else Color.Transparent,
                    Motion.tween(4, reduced), "chip line",
                ) }
                val shape = RoundedCornerShape(Radii.small)
                val minSize = 48f
                val sized = resolvedModifier.sizeIn(minWidth = minSize.dp, minHeight = minSize.dp)
                val empty = Composer.Empty
                impl.startReplaceGroup(1473413855)
                val role = Role.Checkbox
                impl.startReplaceGroup(-91011260)
                // The click block is rebuilt when haptics compares different or the
                // onToggle slot shows 256, the changed pattern. Otherwise the stored block is
                // reused.
                val clickChanged = impl.changedInstance(haptics) or ((dirty and 0x380) == 256)
                var click = impl.rememberedValue()
                if (clickChanged || click === empty) {
                    click = { _: Boolean ->
                        haptics.perform(HapticType.Selection)
                        onToggle()
                    }
                    impl.updateRememberedValue(click)
                }
                val onValueChange = click as (Any?) -> Unit
                impl.endReplaceGroup()
                // The toggle modifier gets selected, isEnabled, role Role.Checkbox and the stored
                // click block. It is combined after the size modifier, so the minimum size applies
                // to the touch area too.
                val toggle = resolvedModifier.toggleable(value = selected, enabled = isEnabled, role = role, onValueChange = onValueChange)
                impl.endReplaceGroup()
                val combined = sized.then(toggle)
                val policy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = impl.materialize(combined)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    impl.updateRememberedValue(hash)
                    impl.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                val style = TypeScale.chip
                val textColor = if (isEnabled) ink.value else palette.disabledText
                val background = resolvedModifier.clip(shape).background(if (isEnabled) fill.value else palette.disabledFill, shape)
                compose(impl) { Text(
                    text,
                    background.border(Strokes.hairline, line.value, shape).padding(horizontal = 14.dp, vertical = Spacing.sm),
                    textColor, overflow = TextOverflow.Ellipsis, maxLines = 2, style = style,
                ) }
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> ToggleChip(text, selected, onToggle, resolvedModifier, isEnabled, c, updateChangedFlags(changed or 1), defaults) }
            }
        }

        /**
         * Same NaN guard as the other rounding helpers. Math.round on a Double already saturates
         * at the Long limits.
         */
        @JvmStatic
        fun roundToLong(value: Double): Long {
            if (java.lang.Double.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Draws a pill with fill, ink and border chosen by tone, an optional icon and a text label
         * in one row with a 6-unit gap. Defaults are: modifier Modifier, no icon, and
         * BadgeTone.Neutral for tone.
         */
        @JvmStatic
        fun StatusBadge(
            text: String,
            modifier: Modifier?,
            icon: ImageVector?,
            tone: BadgeTone?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(643921973)
            var dirty = if ((changed and 6) == 0) (if (impl.changed(text)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var resolvedModifier = modifier
            // Slots: text 0, modifier 1, icon 2 and tone 3. Bits 1, 2 and 3 of defaults mark the
            // last three as defaulted, which sets their 6 pattern without comparing.
            dirty = if (modifierDefault != 0) dirty or 0x30 else dirty or (if (impl.changed(modifier)) 32 else 16)
            val iconDefault = defaults and 4
            var resolvedIcon = icon
            dirty = if (iconDefault != 0) dirty or 0x180 else dirty or (if (impl.changed(icon)) 256 else 128)
            val toneDefault = defaults and 8
            var resolvedTone = tone
            if (toneDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changed(tone)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val companion = Modifier
                if (modifierDefault != 0) {
                    resolvedModifier = companion
                }
                if (iconDefault != 0) {
                    resolvedIcon = null
                }
                if (toneDefault != 0) {
                    resolvedTone = BadgeTone.Neutral
                }
                val palette = DesignTheme.palette(impl)
                val accent = Accents.current(impl)
                val colors: Triple<Color, Color, Color>
                // Ordinal 0 uses the raised surface, primary text and divider color. Ordinals 1–3
                // use the positive, caution and negative containers, and 4 uses the current
                // accent. For 1–4 the border is the content color with alpha 0.4F through
                // copy. Any other ordinal throws NoWhenBranchMatchedException.
                when (resolvedTone!!.ordinal) {
                    0 -> colors = Triple(
                        palette.surfaceRaised,
                        palette.textPrimary,
                        ThemeSupport.dividerColor(palette),
                    )
                    1 -> {
                        val fill = palette.positive.container
                        val content = palette.positive.content
                        colors = Triple(fill, content, content.copy(alpha = 0.4F))
                    }
                    2 -> {
                        val fill = palette.caution.container
                        val content = palette.caution.content
                        colors = Triple(fill, content, content.copy(alpha = 0.4F))
                    }
                    3 -> {
                        val fill = palette.negative.container
                        val content = palette.negative.content
                        colors = Triple(fill, content, content.copy(alpha = 0.4F))
                    }
                    4 -> {
                        val fill = accent.container
                        val content = accent.content
                        colors = Triple(fill, content, content.copy(alpha = 0.4F))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val fillColor = colors.first
                val inkColor = colors.second as Color
                val borderColor = colors.third
                val shape = RoundedCornerShape(Radii.pill)
                val background = resolvedModifier!!.clip(shape).background(fillColor, shape)
                val bordered = background.border(Strokes.hairline, borderColor, shape)
                // The same 6-unit value is the vertical padding and the horizontal gap between
                // icon and label. The horizontal padding is 10.
                val gap = 6f
                val padded = bordered.padding(horizontal = 10.dp, vertical = gap.dp)
                val policy = composeResult(impl) { rowMeasurePolicy(Arrangement.spacedBy(gap.dp), Alignment.CenterVertically) }
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = impl.materialize(padded)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    impl.updateRememberedValue(hash)
                    impl.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                impl.startReplaceGroup(710641920)
                if (resolvedIcon != null) {
                    // The icon is drawn only when present, at IconSizes.badge and tinted with the
                    // ink color. Its flags are taken from the icon slot: dirty shr 6 and 0xe moves
                    // bits 7–9 into slot 0.
                    compose(impl) { Icon(
                        resolvedIcon, null,
                        companion.size(IconSizes.badge),
                        inkColor,
                    ) }
                }
                impl.endReplaceGroup()
                Labels.Label(text, TypeScale.badge, null, inkColor, 2, TextOverflow.Ellipsis, null, impl, (dirty and 0xe) or 0x36000, 68)
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                @Suppress("UNCHECKED_CAST")
                scope.updateScope(CallbackContent(text, resolvedModifier, resolvedIcon, resolvedTone, changed, defaults) as (Composer, Int) -> Unit)
            }
        }

        /**
         * A color value of 16L adds no span. Other values are converted with toArgb into a
         * ForegroundColorSpan. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge
         * does not take the color.
         */
        @JvmStatic
        fun setColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
            if (color != 16L) {
                spannable.setSpan(ForegroundColorSpan(Color(color.toULong()).toArgb()), start, end, 33)
            }
        }

        /**
         * Density comes from displayMetrics and fontScale from the configuration. The font scale
         * converter falls back to a linear one when FontScaleConverterFactory has none for that scale.
         */
        @JvmStatic
        fun densityOf(context: Context): Density {
            return Density(context)
        }

        /**
         * The setting goes through WindowCompat.setDecorFitsSystemWindows in one of three branches:
         * API 35 and later, API 30–34, and below 30. Exactly one of them is called.
         */
        @JvmStatic
        fun applyWindowSetting(window: Window, enabled: Boolean) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 35) {
                WindowCompat.setDecorFitsSystemWindows(window, enabled)
                return
            }
            if (sdk >= 30) {
                WindowCompat.setDecorFitsSystemWindows(window, enabled)
                return
            }
            WindowCompat.setDecorFitsSystemWindows(window, enabled)
        }

        /**
         * Shows a bordered surface card with the current room icon, a title, a body and an
         * optional footer, stacked with Spacing.md gaps. Defaults are: modifier Modifier and no
         * footer.
         */
        @JvmStatic
        fun InfoCard(
            changed: Int,
            defaults: Int,
            footer: ComposableLambda?,
            modifier: Modifier?,
            title: String,
            body: String,
            composer: Composer,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-804046354)
            // Slots: title 0, body 1, modifier 2 (bit 2 of defaults) and footer 3 (bit 3 of
            // defaults). The footer is compared with impl.changedInstance.
            var dirty = if ((changed and 6) == 0) (if (impl.changed(title)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changed(body)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var resolvedModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(modifier)) 256 else 128)
            }
            val footerDefault = defaults and 8
            var resolvedFooter = footer
            if (footerDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedInstance(footer)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val companion = Modifier
                if (modifierDefault != 0) {
                    resolvedModifier = companion
                }
                if (footerDefault != 0) {
                    resolvedFooter = null
                }
                val shape = RoundedCornerShape(Radii.large)
                val background = resolvedModifier!!.fillMaxWidth(1.0F).clip(shape).background(DesignTheme.palette(impl).surface, shape)
                val padded = background.border(Strokes.hairline, ThemeSupport.dividerColor(DesignTheme.palette(impl)), shape)
                    .padding(horizontal = Spacing.cardHorizontal, vertical = Spacing.cardVertical)
                val alignment = Alignment.CenterHorizontally
                val policy = composeResult(impl) { columnMeasurePolicy(Arrangement.spacedBy(Spacing.md), alignment) }
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = impl.materialize(padded)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    impl.updateRememberedValue(hash)
                    impl.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                // The icon reads the room from Accents.LocalRoom, so the card follows whatever
                // room the surrounding code provides. It is tinted with tertiary text.
                val room = impl.consume(Accents.LocalRoom) as Room
                val roomTint = DesignTheme.palette(impl).textTertiary
                compose(impl) { Accents.RoomIcon(room, size = IconSizes.header, tint = roomTint) }
                val titleStyle = TypeScale.title
                val titleColor = DesignTheme.palette(impl).textPrimary
                impl.startReplaceGroup(1980833294)
                // The heading semantics block is created once and then reused, since it
                // depends on no parameter.
                var heading = impl.rememberedValue()
                if (heading === Composer.Empty) {
                    heading = { receiver: SemanticsPropertyReceiver -> receiver.heading() }
                    impl.updateRememberedValue(heading)
                }
                val headingBlock = heading as (Any?) -> Unit
                impl.endReplaceGroup()
                compose(impl) { Text(
                    title, companion.semantics(false, headingBlock), titleColor,
                    style = titleStyle,
                ) }
                val bodyStyle = TypeScale.body
                // The body is drawn in secondary text color and passes TextAlign.Center, which the title
                // does not. Its flags come from the body slot, dirty shr 3 and 0xe.
                val bodyColor = DesignTheme.palette(impl).textSecondary
                compose(impl) { Text(
                    body, color = bodyColor, textAlign = TextAlign.Center,
                    style = bodyStyle,
                ) }
                impl.startReplaceGroup(1980840394)
                // A Spacing.xs spacer is emitted only together with the footer, so a card without
                // a footer has no trailing gap. The footer receives its slot shifted down, so 2048
                // shr 9 gives 4, the changed pattern in slot 0.
                if (resolvedFooter != null) {
                    compose(impl) { Spacer(companion.height(Spacing.xs)) }
                    resolvedFooter.invoke(impl, Integer.valueOf((dirty shr 9) and 0xe))
                }
                impl.endReplaceGroup()
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> InfoCard(updateChangedFlags(changed or 1), defaults, resolvedFooter, resolvedModifier, title, body, c) }
            }
        }

        /**
         * The first size type becomes an AbsoluteSizeSpan in pixels, because dip is false, rounded
         * from toPx. The second becomes a RelativeSizeSpan of the raw value, and any other
         * type adds nothing. A NaN from toPx makes roundFloatToInt throw.
         */
        @JvmStatic
        fun setFontSizeSpan(spannable: Spannable, fontSize: Long, density: Density, start: Int, end: Int) {
            val type = TextUnit(fontSize).type
            if (type == TextUnitType.Sp) {
                spannable.setSpan(AbsoluteSizeSpan(roundFloatToInt(with(density) { TextUnit(fontSize).toPx() }), false), start, end, 33)
                return
            }
            if (type == TextUnitType.Em) {
                spannable.setSpan(RelativeSizeSpan(TextUnit(fontSize).value), start, end, 33)
            }
        }

        /**
         * Shows a negative-toned banner with a drawn stripe, an eyebrow title, the reason text
         * and, only when onRetry is given, a small outline retry button. The default label is "Try
         * again".
         */
        @JvmStatic
        fun ErrorBanner(
            title: String?,
            reason: String,
            modifier: Modifier?,
            onRetry: (() -> Unit)?,
            retryLabel: String?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(683162667)
            // Slots: title 0, reason 1, modifier 2, onRetry 3 and retryLabel 4. Bits 2, 3 and 4 of
            // defaults mark the last three as defaulted. The skip mask 0x2493 covers only slots
            // 0–3 and bit 0.
            var dirty = if ((changed and 6) == 0) (if (impl.changed(title)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changed(reason)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var resolvedModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(modifier)) 256 else 128)
            }
            val retryDefault = defaults and 8
            var resolvedRetry = onRetry
            if (retryDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedInstance(onRetry)) 2048 else 1024)
            }
            val labelDefault = defaults and 0x10
            var resolvedLabel = retryLabel
            if (labelDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.changed(retryLabel)) 16384 else 8192)
            }
            if ((dirty and 0x2493) == 9362 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = Modifier
                }
                if (retryDefault != 0) {
                    resolvedRetry = null
                }
                if (labelDefault != 0) {
                    resolvedLabel = "Try again"
                }
                val palette = DesignTheme.palette(impl)
                val shape = RoundedCornerShape(Radii.medium)
                val negative = palette.negative
                val clipped = resolvedModifier!!.fillMaxWidth(1.0F).clip(shape)
                val negativeTone = palette.negative
                val background = clipped.background(negativeTone.container, shape)
                impl.startReplaceGroup(-492674289)
                val stripeColor = negative.content
                // The stripe draw block is keyed on the negative content color through
                // impl.changed, so a palette change redraws the stripe in the new color.
                val stripeChanged = impl.changed(stripeColor.value.toLong())
                var stripe = impl.rememberedValue()
                val empty = Composer.Empty
                if (stripeChanged || stripe === empty) {
                    stripe = { scope: DrawScope ->
                        with(scope) { drawRect(stripeColor, size = Size(4.dp.toPx(), size.height)) }
                    }
                    impl.updateRememberedValue(stripe)
                }
                val stripeBlock = stripe as (Any?) -> Unit
                impl.endReplaceGroup()
                val padded = background.drawBehind(stripeBlock).padding(horizontal = Spacing.lg, vertical = Spacing.md)
                impl.startReplaceGroup(-492666835)
                var semantics = impl.rememberedValue()
                if (semantics === empty) {
                    semantics = { _: SemanticsPropertyReceiver -> }
                    impl.updateRememberedValue(semantics)
                }
                val semanticsBlock = semantics as (Any?) -> Unit
                impl.endReplaceGroup()
                // The empty semantics block is created once. It is applied with true through
                // semantics, unlike the false used for headings elsewhere in this file.
                val merged = padded.semantics(true, semanticsBlock)
                val policy = composeResult(impl) { columnMeasurePolicy(Arrangement.spacedBy(Spacing.sm), Alignment.Start) }
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = impl.materialize(merged)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    impl.updateRememberedValue(hash)
                    impl.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                // The title is passed straight to Labels.Eyebrow even when null. A missing title
                // is left to Eyebrow rather than skipped here.
                Labels.Eyebrow(title, null, negativeTone.content, 0, impl, dirty and 0xe, 10)
                val bodyStyle = TypeScale.body
                compose(impl) { Text(
                    reason, color = palette.textPrimary, style = bodyStyle,
                ) }
                impl.startReplaceGroup(1638641131)
                if (resolvedRetry != null) {
                    // The button takes label first and action second, so the flags are moved to
                    // match. dirty shr 12 and 0xe moves the label slot to slot 0, and dirty shr 6
                    // and 0x70 moves the onRetry slot to slot 1.
                    UiSupport.voltageButton(
                        resolvedLabel!!, resolvedRetry, null, ButtonVariant.Outline, ButtonSize.Small, false, null, null,
                        null, false, false, impl,
                        ((dirty shr 12) and 0xe) or 0x6c00 or ((dirty shr 6) and 0x70), 0, 2020,
                    )
                }
                impl.endReplaceGroup()
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> ErrorBanner(title, reason, resolvedModifier, resolvedRetry, resolvedLabel, c, updateChangedFlags(changed or 1), defaults) }
            }
        }

        /**
         * A null list adds nothing. Otherwise each entry's platformLocale is collected in order
         * into a platform LocaleList attached with SPAN_EXCLUSIVE_EXCLUSIVE.
         */
        @JvmStatic
        fun setLocaleSpan(spannable: Spannable, localeList: androidx.compose.ui.text.intl.LocaleList?, start: Int, end: Int) {
            if (localeList != null) {
                val locales = ArrayList<Locale>(localeList.collectionSizeOrDefault(10))
                @Suppress("UNCHECKED_CAST")
                for (item in localeList.localeList as List<androidx.compose.ui.text.intl.Locale>) {
                    locales.add(item.platformLocale)
                }
                spannable.setSpan(LocaleSpan(LocaleList(*locales.toTypedArray())), start, end, 33)
            }
        }

        /**
         * Shows a labelled reading with its formatted value, an optional note and a stale badge.
         * It also builds one spoken content description from the label, the spoken value, the
         * reading's age and the note.
         */
        @JvmStatic
        fun ReadingTile(
            label: String,
            reading: Reading,
            format: (Any?) -> Any?,
            modifier: Modifier,
            note: String?,
            tone: Tone?,
            spokenFormat: ((Any?) -> Any?)?,
            highlight: Boolean,
            now: Instant?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1460521369)
            var dirty = if ((changed and 6) == 0) (if (impl.changed(label)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                // When bit 6 of changed is set, the reading is compared with impl.changedInstance rather than
                // impl.changed. The result still lands in slot 1 as 32 or 16.
                dirty = dirty or (if (if ((changed and 0x40) == 0) impl.changed(reading) else impl.changedInstance(reading)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changedInstance(format)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changed(modifier)) 2048 else 1024)
            }
            val noteDefault = 0x10 and defaults
            var resolvedNote = note
            if (noteDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.changed(note)) 16384 else 8192)
            }
            val toneDefault = 0x20 and defaults
            var resolvedTone = tone
            if (toneDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (impl.changed(tone)) 131072 else 65536)
            }
            var resolvedSpoken = spokenFormat
            if ((changed and 0x180000) == 0) {
                // spokenFormat is compared only when bit 6 of defaults is clear. A defaulted one
                // always records 524288, the unchanged pattern, because its value is derived from
                // format below.
                dirty = dirty or (if ((defaults and 0x40) == 0 && impl.changedInstance(spokenFormat)) 1048576 else 524288)
            }
            val highlightDefault = 0x80 and defaults
            var isHighlighted = highlight
            if (highlightDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (impl.changed(highlight)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                // now is compared only when bit 8 of defaults is clear. A defaulted time is taken
                // fresh on each run, so comparing it would tell nothing.
                dirty = dirty or (if ((defaults and 0x100) == 0 && impl.changedInstance(now)) 67108864 else 33554432)
            }
            val resolvedNow: Instant?
            if ((dirty and 0x2492493) == 38347922 && impl.skipping) {
                impl.skipToGroupEnd()
                resolvedNow = now
            } else {
                impl.startDefaults()
                // When bit 0 of changed is set and impl.defaultsInvalid is false, defaults are not evaluated
                // again. Parameters keep the passed values and only the defaulted slots' bits are
                // cleared.
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                    if ((defaults and 0x40) != 0) {
                        dirty = dirty and 0x380000.inv()
                    }
                    if ((0x100 and defaults) != 0) {
                        dirty = dirty and 0xe000000.inv()
                    }
                    resolvedNow = now
                } else {
                    // Defaults are: note and tone null, spoken format equal to format itself,
                    // highlight false, and now read from Instant.now() each time this branch runs.
                    if (noteDefault != 0) {
                        resolvedNote = null
                    }
                    if (toneDefault != 0) {
                        resolvedTone = null
                    }
                    if ((defaults and 0x40) != 0) {
                        dirty = dirty and 0x380000.inv()
                        resolvedSpoken = format
                    }
                    if (highlightDefault != 0) {
                        isHighlighted = false
                    }
                    if ((0x100 and defaults) != 0) {
                        resolvedNow = Instant.now()
                        dirty = dirty and 0xe000000.inv()
                    } else {
                        resolvedNow = now
                    }
                }
                impl.endDefaults()
                val value = reading.lastValue
                val readingFlags = (dirty shr 3) and 0xe
                val resolvedReading = composeResult(impl) { reading.applyOfflineOverride() }
                // A null reading value, or a spoken formatter returning null, reads as "no value".
                // The visible text below uses an em dash for the same cases.
                val spokenValue = (if (value != null) resolvedSpoken!!.invoke(value) as String? else null) ?: "no value"
                val age = reading.fetchedAt?.let { describeAge(it, resolvedNow!!) }
                val description = listOfNotNull("$label $spokenValue", age).joinToString(", ")
                // A note adds ". " plus its text after the description. For example, "Humidity 40
                // percent" with note "Sensor moved" ends as "…. Sensor moved".
                val noteSuffix = if (resolvedNote != null) ". $resolvedNote" else ""
                val contentDescription = description + noteSuffix
                val shape = RoundedCornerShape(Radii.medium)
                val padded = modifier.clip(shape).background(DesignTheme.palette(impl).surface, shape)
                    .padding(horizontal = Spacing.tileHorizontal, vertical = Spacing.tileVertical)
                impl.startReplaceGroup(716954100)
                // The semantics block is rebuilt only when the combined description
                // changes. A new note or a new age therefore produces a new block.
                val descriptionChanged = impl.changed(contentDescription)
                var semantics = impl.rememberedValue()
                if (descriptionChanged || semantics === Composer.Empty) {
                    semantics = { receiver: SemanticsPropertyReceiver -> receiver.contentDescription = contentDescription }
                    impl.updateRememberedValue(semantics)
                }
                val semanticsBlock = semantics as (Any?) -> Unit
                impl.endReplaceGroup()
                val described = padded.clearAndSetSemantics(semanticsBlock)
                val policy = composeResult(impl) { columnMeasurePolicy(Arrangement.spacedBy(Spacing.xxs), Alignment.Start) }
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = impl.materialize(described)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    impl.updateRememberedValue(hash)
                    impl.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                Labels.Eyebrow(label, null, Color.Unspecified, Int.MAX_VALUE, impl, (dirty and 0xe) or 0xc00, 6)
                val shown = (if (value != null) format.invoke(value) as String? else null) ?: "\u2014"
                // An absent tone passes null as the color, so ReadingStyles.ReadingValue picks its
                // own. The reading slot bits, dirty and 0x70, are passed unchanged.
                compose(impl) { FittedReadingText(
                    shown, reading, if (resolvedTone != null) resolvedTone.content else null,
                    TypeScale.reading,
                ) }
                impl.startReplaceGroup(-1572777777)
                if (resolvedNote != null) {
                    Labels.Label(
                        resolvedNote, TypeScale.caption, null, DesignTheme.palette(impl).textSecondary, 0, TextOverflow.Clip, null,
                        impl, (dirty shr 12) and 0xe, 116,
                    )
                }
                impl.endReplaceGroup()
                impl.startReplaceGroup(-1572767753)
                impl.startReplaceGroup(-1572767654)
                // highlight alone is enough to show the stale badge. ReadingStyles.isStale is
                // asked only when highlight is false, because of the short-circuit `||`.
                val showStale = isHighlighted || composeResult(impl) { reading.isOffline() }
                impl.endReplaceGroup()
                if (showStale) {
                    compose(impl) { ReadingSummary(reading) }
                }
                impl.endReplaceGroup()
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> ReadingTile(
                    label, reading, format, modifier, resolvedNote, resolvedTone, resolvedSpoken, isHighlighted,
                    resolvedNow, c, updateChangedFlags(changed or 1), defaults,
                ) }
            }
        }

        // Marks older than the full-resolution window are thinned to the latest one per hour.
        @JvmStatic
        fun pruneRewindMarks(marks: ArrayList<*>, now: Long, limits: RewindLimits): List<*> {
            // Marks older than retention are dropped, with the boundary kept, and duplicate
            // timestamps are reduced to their first occurrence. Old marks are bucketed by hour.
            // The kept marks, sorted by time, come before the newer ones, and
            // limits.maxMarks goes with the combined list to takeLast. For example, with now at
            // 10:00 and a 2-hour window, marks at 3:10, 3:40 and 9:30 keep 3:40 and 9:30.
            val oldest = now - limits.maxAge.toMillis()
            val hourlyBefore = now - limits.denseWindow.toMillis()
            val recent = ArrayList<Any?>()
            for (mark in marks) {
                if ((mark as RewindMark).at >= oldest) {
                    recent.add(mark)
                }
            }
            val seen = HashSet<Any?>()
            val unique = ArrayList<Any?>()
            for (mark in recent) {
                // HashSet.add returns false for a repeated timestamp, so the first mark in input
                // order wins. Later marks with the same time are dropped before any ordering.
                if (seen.add((mark as RewindMark).at)) {
                    unique.add(mark)
                }
            }
            val sorted = unique.sortedWith(compareBy<Any?> { (it as RewindMark).at })
            val older = ArrayList<Any?>()
            val newer = ArrayList<Any?>()
            for (mark in sorted) {
                // A timestamp exactly equal to hourlyBefore counts as newer and keeps full
                // resolution.
                if ((mark as RewindMark).at < hourlyBefore) {
                    older.add(mark)
                    continue
                }
                newer.add(mark)
            }
            // LinkedHashMap keeps the buckets in the order their hours first appear in older.
            val byHour = LinkedHashMap<Any?, Any?>()
            val iterator = older.iterator()
            while (iterator.hasNext()) {
                val mark = iterator.next()
                // Millisecond timestamps are divided by 3,600,000. For example, 7,250,000 falls in
                // hour 2, and integer division truncates toward zero.
                val hour = (mark as RewindMark).at / 3600000L
                var bucket = byHour[hour]
                if (bucket == null) {
                    bucket = ArrayList<Any?>()
                    byHour[hour] = bucket
                }
                @Suppress("UNCHECKED_CAST")
                (bucket as MutableList<Any?>).add(mark)
            }
            val buckets = byHour.values as Iterable<*>
            val kept = ArrayList<RewindMark>(buckets.collectionSizeOrDefault(10))
            for (bucket in buckets) {
                val bucketIterator = (bucket as List<*>).iterator()
                // Every bucket is created together with its first mark, so this throw never runs.
                if (!bucketIterator.hasNext()) {
                    throw NoSuchElementException()
                }
                var latest = bucketIterator.next()
                if (bucketIterator.hasNext()) {
                    var latestTime = (latest as RewindMark).at
                    do {
                        val candidate = bucketIterator.next()
                        val time = (candidate as RewindMark).at
                        // The strict comparison keeps the earlier mark on equal times.
                        // Deduplication above already removed such ties.
                        if (latestTime < time) {
                            latest = candidate
                            latestTime = time
                        }
                    } while (bucketIterator.hasNext())
                }
                kept.add(latest as RewindMark)
            }
            val combined = kept.sortedWith(compareBy<Any?> { (it as RewindMark).at }) + newer
            return combined.takeLast(limits.maxReadings)
        }

        /**
         * Draws a full-width bar Strokes.hairline high in the divider color of the current
         * palette, with no children. Section uses it between its header and content.
         */
        @JvmStatic
        fun HairlineDivider(modifier: Modifier?, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1621690301)
            var resolvedModifier = modifier
            if (((changed or 6) and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                resolvedModifier = Modifier
                val line = resolvedModifier.fillMaxWidth(1.0F).height(Strokes.hairline)
                    .background(ThemeSupport.dividerColor(DesignTheme.palette(impl)), RectangleShape)
                compose(impl) { Box(line) }
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> HairlineDivider(resolvedModifier, c, updateChangedFlags(changed or 1)) }
            }
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            if (result is Result.Failure) {
                throw result.exception
            }
        }

        /**
         * Provides a resolved palette, a depth and the primary text as content color to content,
         * inside a surface with Radii.large and the given padding. The default padding is
         * Spacing.lg on all four sides.
         */
        @JvmStatic
        fun ThemedSurface(
            modifier: Modifier,
            padding: PaddingValues?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(25689702)
            val base = changed or (if (impl.changed(modifier)) 4 else 2)
            val paddingDefault = defaults and 2
            val resolvedPadding: PaddingValues?
            if (((if (paddingDefault != 0) base or 0x30 else base or (if (impl.changed(padding)) 32 else 16)) and 0x93) == 146 &&
                impl.skipping
            ) {
                impl.skipToGroupEnd()
                resolvedPadding = padding
            } else {
                if (paddingDefault != 0) {
                    val inset = Spacing.lg
                    resolvedPadding = PaddingValues(inset, inset, inset, inset)
                } else {
                    resolvedPadding = padding
                }
                val palette = DesignTheme.palette(impl)
                impl.startReplaceGroup(-1941304010)
                // Each of the three derived values is stored and rebuilt only when the incoming
                // palette compares different. Selection colors also rebuild when the room from
                // ThemeSupport.LocalActiveRoom changes.
                val paletteChanged = impl.changed(palette)
                var adjusted = impl.rememberedValue()
                val empty = Composer.Empty
                if (paletteChanged || adjusted === empty) {
                    adjusted = ThemeSupport.resolve(palette)
                    impl.updateRememberedValue(adjusted)
                }
                val resolvedPalette = adjusted as Palette
                impl.endReplaceGroup()
                impl.startReplaceGroup(-1941302210)
                val depthChanged = impl.changed(palette)
                var depth = impl.rememberedValue()
                if (depthChanged || depth === empty) {
                    depth = ThemeSupport.depthFor(ThemeSupport.resolve(palette))
                    impl.updateRememberedValue(depth)
                }
                val resolvedDepth = depth as Depth
                impl.endReplaceGroup()
                val room = impl.consume(ThemeSupport.LocalActiveRoom) as Room
                impl.startReplaceGroup(-1941299062)
                val selectionChanged = impl.changed(palette) or impl.changed(room)
                var selection = impl.rememberedValue()
                if (selectionChanged || selection === empty) {
                    selection = ThemeSupport.selectionColors(ThemeSupport.resolve(palette), room)
                    impl.updateRememberedValue(selection)
                }
                val selectionColors = selection as TextSelectionColors
                impl.endReplaceGroup()
                val shape = RoundedCornerShape(Radii.large)
                // The three provided values, LocalPalette, LocalDepth and the content color, apply
                // only inside this call. Content sees the resolved palette while the surrounding
                // code keeps the original.
                val provided = arrayOfNulls<ProvidedValue<*>>(3)
                provided[0] = DesignTheme.LocalPalette provides resolvedPalette
                provided[1] = ThemeSupport.LocalDepth provides resolvedDepth
                val contentColor = LocalContentColor
                val primary = resolvedPalette.textPrimary
                provided[2] = contentColor provides primary
                compose(impl) {
                    CompositionLocalProvider(*provided.requireNoNulls()) {
                        CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                            Box(
                                modifier.clip(shape).background(resolvedPalette.surface, shape)
                                    .border(Strokes.hairline, ThemeSupport.dividerColor(palette), shape).padding(resolvedPadding!!),
                            ) { content.invoke(currentComposer, 0) }
                        }
                    }
                }
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> ThemedSurface(modifier, resolvedPadding, content, c, updateChangedFlags(changed or 1), defaults) }
            }
        }

        // Replays vector path nodes onto the platform path.
        @JvmStatic
        fun toPath(nodes: List<*>, target: androidx.compose.ui.graphics.Path) {
            // Reads the fill type before rewinding: EVEN_ODD becomes 1 and anything else 0. That
            // flag is set as path.fillType after rewind, so clearing the old contents keeps the fill
            // rule.
            val path = target as AndroidPath
            val fillType = path.internalPath.fillType
            val evenOdd = Path.FillType.EVEN_ODD
            var index = 0
            val fillFlag = if (fillType == evenOdd) 1 else 0
            val platformPath = path.internalPath
            // Rewinding first means calling again with the same target replaces the shape instead
            // of appending to it.
            platformPath.rewind()
            path.fillType = PathFillType(fillFlag)
            // previous starts as the first node itself, or PathNode.Close for an empty list. A leading
            // smooth node therefore checks its own isCurve or isQuad flag.
            var previous: PathNode = if (nodes.isEmpty()) PathNode.Close else nodes[0] as PathNode
            val size = nodes.size
            // ctrl holds the last control point in absolute coordinates, current the pen, and
            // segmentStart the point the current subpath began. Close nodes return to
            // segmentStart.
            var ctrlX = 0.0F
            var ctrlY = 0.0F
            var currentX = 0.0F
            var currentY = 0.0F
            var segmentStartX = 0.0F
            var segmentStartY = 0.0F
            while (index < size) {
                val node = nodes[index] as PathNode
                // Every PathNode.Close node takes the else branch at the end as a close. All other types
                // are matched in order, and an unmatched type only updates previous.
                if (node !is PathNode.Close) {
                    if (node is PathNode.RelativeMoveTo) {
                        // A relative move shifts the pen by (dx, dy). The new position also becomes
                        // the subpath start for later closes.
                        val dx = node.dx
                        currentX += dx
                        val dy = node.dy
                        currentY += dy
                        platformPath.rMoveTo(dx, dy)
                        segmentStartX = currentX
                        segmentStartY = currentY
                    } else if (node is PathNode.MoveTo) {
                        // An absolute move goes through path.moveTo and likewise resets the subpath
                        // start.
                        currentX = node.x
                        currentY = node.y
                        path.moveTo(currentX, currentY)
                        segmentStartY = currentY
                        segmentStartX = currentX
                    } else if (node is PathNode.RelativeLineTo) {
                        // A relative line advances both pen coordinates by its offsets. LineTo
                        // sets them absolutely through path.lineTo.
                        val dx = node.dx
                        val dy = node.dy
                        platformPath.rLineTo(dx, dy)
                        currentX += node.dx
                        currentY += dy
                    } else if (node is PathNode.LineTo) {
                        val x = node.x
                        currentY = node.y
                        path.lineTo(x, currentY)
                        currentX = node.x
                    } else if (node is PathNode.RelativeHorizontalTo) {
                        // Horizontal and vertical nodes change one coordinate. Absolute ones pass
                        // the unchanged coordinate, for example current Y for HorizontalTo, to path.lineTo.
                        platformPath.rLineTo(node.dx, 0.0F)
                        currentX += node.dx
                    } else if (node is PathNode.HorizontalTo) {
                        path.lineTo(node.x, currentY)
                        currentX = node.x
                    } else if (node is PathNode.RelativeVerticalTo) {
                        platformPath.rLineTo(0.0F, node.dy)
                        currentY += node.dy
                    } else if (node is PathNode.VerticalTo) {
                        path.lineTo(currentX, node.y)
                        currentY = node.y
                    } else if (node is PathNode.RelativeCurveTo) {
                        // In a relative cubic both control points and the end are offsets from the
                        // pen before the segment. The second control point is stored in absolute
                        // form for a following smooth node.
                        platformPath.rCubicTo(node.dx1, node.dy1, node.dx2, node.dy2, node.dx3, node.dy3)
                        ctrlX = node.dx2 + currentX
                        ctrlY = node.dy2 + currentY
                        currentX += node.dx3
                        currentY += node.dy3
                    } else if (node is PathNode.CurveTo) {
                        platformPath.cubicTo(node.x1, node.y1, node.x2, node.y2, node.x3, node.y3)
                        ctrlX = node.x2
                        ctrlY = node.y2
                        currentX = node.x3
                        currentY = node.y3
                    } else if (node is PathNode.RelativeReflectiveCurveTo) {
                        val reflectY: Float
                        val reflectX: Float
                        // When previous.isCurve is set, the first control point mirrors the last one
                        // about the pen. With pen (10, 10) and ctrl (8, 6) the relative offset is
                        // (2, 4), the absolute point (12, 14). Otherwise the offset is (0, 0), the
                        // pen itself.
                        if (previous.isCurve) {
                            reflectY = currentY - ctrlY
                            reflectX = currentX - ctrlX
                        } else {
                            reflectX = 0.0F
                            reflectY = 0.0F
                        }
                        platformPath.rCubicTo(reflectX, reflectY, node.dx1, node.dy1, node.dx2, node.dy2)
                        ctrlX = node.dx1 + currentX
                        ctrlY = node.dy1 + currentY
                        currentX += node.dx2
                        currentY += node.dy2
                    } else if (node is PathNode.ReflectiveCurveTo) {
                        // The mirrored point is written into currentX/currentY and used as the
                        // first control point. This is harmless because the pen is overwritten
                        // with the end point right after.
                        if (previous.isCurve) {
                            val two = 2f
                            currentX = currentX * two - ctrlX
                            currentY = two * currentY - ctrlY
                        }
                        platformPath.cubicTo(currentX, currentY, node.x1, node.y1, node.x2, node.y2)
                        ctrlX = node.x1
                        ctrlY = node.y1
                        currentX = node.x2
                        currentY = node.y2
                    } else if (node is PathNode.RelativeQuadTo) {
                        // dx1 and dy1 give the control offset, dx2 and dy2 the end
                        // offset. Both are turned into absolute ctrl and pen values.
                        platformPath.rQuadTo(node.dx1, node.dy1, node.dx2, node.dy2)
                        ctrlX = node.dx1 + currentX
                        ctrlY = node.dy1 + currentY
                        currentX = node.dx2 + currentX
                        currentY = node.dy2 + currentY
                    } else if (node is PathNode.QuadTo) {
                        path.quadraticTo(node.x1, node.y1, node.x2, node.y2)
                        ctrlX = node.x1
                        ctrlY = node.y1
                        currentX = node.x2
                        currentY = node.y2
                    } else if (node is PathNode.RelativeReflectiveQuadTo) {
                        val reflectX: Float
                        val reflectY: Float
                        // Smooth quadratics check previous.isQuad, not isCurve, and mirror the last control
                        // point the same way. That mirrored point becomes the stored control point
                        // for the next smooth node.
                        if (previous.isQuad) {
                            reflectX = currentX - ctrlX
                            reflectY = currentY - ctrlY
                        } else {
                            reflectX = 0.0F
                            reflectY = 0.0F
                        }
                        platformPath.rQuadTo(reflectX, reflectY, node.dx, node.dy)
                        ctrlX = reflectX + currentX
                        ctrlY = reflectY + currentY
                        currentX = node.dx + currentX
                        currentY = node.dy + currentY
                    } else if (node is PathNode.ReflectiveQuadTo) {
                        if (previous.isQuad) {
                            val two = 2f
                            currentX = currentX * two - ctrlX
                            currentY = two * currentY - ctrlY
                        }
                        // Here the mirrored point is itself the control point. It stays in ctrl
                        // after the pen moves to the end.
                        path.quadraticTo(currentX, currentY, node.x, node.y)
                        val endX = node.x
                        val endY = node.y
                        ctrlX = currentX
                        currentX = endX
                        ctrlY = currentY
                        currentY = endY
                    } else if (node is PathNode.RelativeArcTo) {
                        // The relative end point is held in ctrl while arcToBezier runs with radii
                        // horizontalEllipseRadius and verticalEllipseRadius, rotation theta and flags
                        // isMoreThanHalf and isPositiveArc. Afterwards ctrl and pen both sit at the arc end.
                        ctrlX = node.arcStartDx + currentX
                        ctrlY = node.arcStartDy + currentY
                        arcToBezier(
                            path, currentX.toDouble(), currentY.toDouble(), ctrlX.toDouble(), ctrlY.toDouble(),
                            node.horizontalEllipseRadius.toDouble(), node.verticalEllipseRadius.toDouble(), node.theta.toDouble(), node.isMoreThanHalf, node.isPositiveArc,
                        )
                        currentX = ctrlX
                        currentY = ctrlY
                    } else if (node is PathNode.ArcTo) {
                        arcToBezier(
                            path, currentX.toDouble(), currentY.toDouble(), node.arcStartX.toDouble(), node.arcStartY.toDouble(),
                            node.horizontalEllipseRadius.toDouble(), node.verticalEllipseRadius.toDouble(), node.theta.toDouble(), node.isMoreThanHalf, node.isPositiveArc,
                        )
                        ctrlX = node.arcStartX
                        ctrlY = node.arcStartY
                        currentX = ctrlX
                        currentY = ctrlY
                    }
                } else {
                    // After path.close() closes the subpath, pen and ctrl return to its start. The
                    // next relative node is then measured from there.
                    path.close()
                    ctrlX = segmentStartX
                    currentX = ctrlX
                    ctrlY = segmentStartY
                    currentY = ctrlY
                }
                index++
                previous = node
            }
        }

        /**
         * Shows a row with optional leading content, a weighted title/subtitle column and optional
         * trailing content. It has a minimum height of 56 and is clickable only when onClick is
         * given. Every optional parameter defaults to null or false.
         */
        @JvmStatic
        fun ListRow(
            title: String,
            modifier: Modifier?,
            subtitle: String?,
            leading: ComposableLambda?,
            trailing: ComposableLambda?,
            onClick: (() -> Unit)?,
            clickLabel: String?,
            selected: Boolean,
            titleMaxLines: Int,
            subtitleMaxLines: Int,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            var titleLines = titleMaxLines
            var subtitleLines = subtitleMaxLines
            var isSelected = selected
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1873068399)
            var dirty = if ((changed and 6) == 0) (if (impl.changed(title)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var resolvedModifier = modifier
            dirty = if (modifierDefault != 0) dirty or 0x30 else dirty or (if (impl.changed(modifier)) 32 else 16)
            val subtitleDefault = 4 and defaults
            var resolvedSubtitle = subtitle
            if (subtitleDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(subtitle)) 256 else 128)
            }
            val leadingDefault = defaults and 8
            var resolvedLeading = leading
            if (leadingDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedInstance(leading)) 2048 else 1024)
            }
            val trailingDefault = defaults and 0x10
            var resolvedTrailing = trailing
            if (trailingDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.changedInstance(trailing)) 16384 else 8192)
            }
            val clickDefault = defaults and 0x20
            var resolvedClick = onClick
            // onClick and selected are always compared unless defaulted, ignoring the caller's
            // changed bits. 0x36000000 marks slots 8 and 9, the two line counts, as unchanged.
            dirty = if (clickDefault != 0) dirty or 0x30000 else dirty or (if (impl.changedInstance(onClick)) 131072 else 65536)
            val labelDefault = defaults and 0x40
            var resolvedLabel = clickLabel
            if (labelDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (impl.changed(clickLabel)) 1048576 else 524288)
            }
            val selectedDefault = 0x80 and defaults
            dirty = if (selectedDefault != 0) dirty or 0xc00000 else dirty or (if (impl.changed(isSelected)) 8388608 else 4194304)
            dirty = dirty or 0x36000000
            if ((dirty and 0x12492493) == 306783378 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                var clickModifier: Modifier = Modifier
                if (modifierDefault != 0) {
                    resolvedModifier = clickModifier
                }
                if (subtitleDefault != 0) {
                    resolvedSubtitle = null
                }
                if (leadingDefault != 0) {
                    resolvedLeading = null
                }
                if (trailingDefault != 0) {
                    resolvedTrailing = null
                }
                if (clickDefault != 0) {
                    resolvedClick = null
                }
                if (labelDefault != 0) {
                    resolvedLabel = null
                }
                if (selectedDefault != 0) {
                    isSelected = false
                }
                impl.startReplaceGroup(1789943077)
                val remembered = impl.rememberedValue()
                val empty = Composer.Empty
                val interaction = (if (remembered === empty) MutableInteractionSource().also { impl.updateRememberedValue(it) }
                    else remembered) as MutableInteractionSource
                impl.endReplaceGroup()
                val pressed = composeResult(impl) { interaction.collectIsPressedAsState() }
                val palette = DesignTheme.palette(impl)
                val haptics = impl.consume(HapticsLocals.LocalHaptics) as Haptics
                val surface = palette.surface
                val divider = ThemeSupport.dividerColor(palette)
                impl.startReplaceGroup(1789950627)
                // Without onClick, clickModifier stays Modifier. With it, the 48 minimum height
                // and a clickable with clickLabel and the stored haptic click block are added.
                // That block is rebuilt when haptics changes or the onClick slot shows 131072.
                if (resolvedClick != null) {
                    val minHeight = clickModifier.heightIn(min = 48.dp)
                    impl.startReplaceGroup(1789957938)
                    val clickChanged = impl.changedInstance(haptics) or ((dirty and 0x70000) == 131072)
                    var click = impl.rememberedValue()
                    if (clickChanged || click === empty) {
                        click = {
                            haptics.perform(HapticType.Press)
                            resolvedClick()
                        }
                        impl.updateRememberedValue(click)
                    }
                    val clickBlock = click as () -> Unit
                    impl.endReplaceGroup()
                    clickModifier = minHeight.clickable(
                        interaction, null, onClickLabel = resolvedLabel, onClick = clickBlock,
                    )
                }
                impl.endReplaceGroup()
                val rowBase = resolvedModifier!!.fillMaxWidth(1.0F).then(clickModifier)
                impl.startReplaceGroup(1789965689)
                // The background draw block depends on selection, pressed state, surface and
                // divider. The selected slot showing 8388608, the changed pattern, or any of the
                // three comparisons rebuilds it.
                val drawChanged = ((dirty and 0x1c00000) == 8388608) or (impl.changed(pressed) or impl.changed(surface.value.toLong())) or
                    impl.changed(divider.value.toLong())
                var draw = impl.rememberedValue()
                if (drawChanged || draw === empty) {
                    draw = { scope: DrawScope ->
                        with(scope) {
                            drawRect(if (isSelected || pressed.value) divider else surface)
                            drawLine(divider, Offset(0f, size.height), Offset(size.width, size.height), Strokes.hairline.toPx())
                        }
                    }
                    impl.updateRememberedValue(draw)
                }
                val drawBlock = draw as (Any?) -> Unit
                impl.endReplaceGroup()
                val padded = rowBase.drawBehind(drawBlock).heightIn(min = 56.dp).padding(horizontal = Spacing.lg, vertical = Spacing.rowVertical)
                val verticalAlignment = Alignment.CenterVertically
                val policy = composeResult(impl) { rowMeasurePolicy(Arrangement.spacedBy(Spacing.md), verticalAlignment) }
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = impl.materialize(padded)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(impl).set(policy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(impl).set(locals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    impl.updateRememberedValue(hash)
                    impl.apply(hash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(impl).set(materialized, setModifier)
                val rowScope = RowScopeInstance
                impl.startReplaceGroup(-1134124219)
                if (resolvedLeading != null) {
                    // Leading content gets its slot moved down: dirty shr 9 and 0xe turns 2048
                    // into 4.
                    resolvedLeading.invoke(impl, Integer.valueOf((dirty shr 9) and 0xe))
                }
                impl.endReplaceGroup()
                val columnModifier = LayoutWeightElement(1.0F, true)
                val columnPolicy = composeResult(impl) { columnMeasurePolicy(Arrangement.spacedBy(Spacing.xxs), Alignment.Start) }
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentCompositionLocalMap
                val columnMaterialized = impl.materialize(columnModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(columnPolicy, setPolicy)
                Updater<ComposeUiNode>(impl).set(columnLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    impl.updateRememberedValue(columnHash)
                    impl.apply(columnHash, setHash)
                }
                Updater<ComposeUiNode>(impl).set(columnMaterialized, setModifier)
                val titleStyle = TypeScale.rowTitle
                compose(impl) { Text(
                    title, color = palette.textPrimary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = titleStyle,
                ) }
                impl.startReplaceGroup(-609095332)
                if (resolvedSubtitle != null) {
                    val subtitleStyle = TypeScale.rowSubtitle
                    compose(impl) { Text(
                        resolvedSubtitle, color = palette.textTertiary, overflow = TextOverflow.Ellipsis, maxLines = 1,
                        style = subtitleStyle,
                    ) }
                }
                impl.endReplaceGroup()
                impl.endNode()
                impl.startReplaceGroup(-1134110231)
                if (resolvedTrailing != null) {
                    // Trailing content runs with the row scope as its receiver, marked 6. Its own
                    // slot is moved to slot 1, so 16384 shr 9 gives 32.
                    resolvedTrailing.invoke(rowScope, impl, Integer.valueOf(6 or ((dirty shr 9) and 0x70)))
                }
                impl.endReplaceGroup()
                impl.endNode()
                titleLines = 1
                subtitleLines = 1
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> ListRow(
                    title, resolvedModifier, resolvedSubtitle, resolvedLeading, resolvedTrailing, resolvedClick,
                    resolvedLabel, isSelected, titleLines, subtitleLines, c, updateChangedFlags(changed or 1), defaults,
                ) }
            }
        }

        /**
         * Decodes two float halves, x high and y low. Equal halves print as circular with one
         * value and unequal ones as elliptical. NaN never equals itself, so a NaN radius always
         * prints the elliptical form. Each float goes through toStringAsFixed(1).
         */
        @JvmStatic
        fun cornerRadiusToString(packed: Long): String {
            val xBits = (packed shr 32).toInt()
            val x = java.lang.Float.intBitsToFloat(xBits)
            val yBits = (packed and 0xffffffffL).toInt()
            if (x == java.lang.Float.intBitsToFloat(yBits)) {
                return "CornerRadius.circular(" + java.lang.Float.intBitsToFloat(xBits).toStringAsFixed(1) + ")"
            }
            return "CornerRadius.elliptical(" + java.lang.Float.intBitsToFloat(xBits).toStringAsFixed(1) + ", " +
                java.lang.Float.intBitsToFloat(yBits).toStringAsFixed(1) + ")"
        }

        /**
         * Shows text on a callout fill with Spacing.md padding all round. The line height is 1.5
         * times the value of TypeScale.calloutSize, so a value of 14 gives 21.
         */
        @JvmStatic
        fun Callout(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-865846236)
            var dirty = if ((changed and 6) == 0) changed or (if (impl.changed(text)) 4 else 2) else changed
            val modifierDefault = defaults and 2
            var resolvedModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = Modifier
                }
                val shape = RoundedCornerShape(Radii.small)
                val baseStyle = TypeScale.callout
                val fontSize = TypeScale.calloutSize
                checkArithmetic(fontSize)
                // fontSize and 0xff00000000L keeps bits 32–39 of the size, so the line height is
                // built with the same type bits as the font size.
                val style = baseStyle.copy(
                    fontSize = fontSize,
                    lineHeight = pack(0xff00000000L and fontSize.packedValue, fontSize.value * 1.5F),
                )
                val textColor = DesignTheme.palette(impl).calloutText
                val calloutFill = DesignTheme.palette(impl).calloutFill
                compose(impl) { Text(
                    text,
                    resolvedModifier!!.fillMaxWidth(1.0F).clip(shape).background(calloutFill, shape).padding(Spacing.md),
                    textColor, style = style,
                ) }
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> Callout(text, resolvedModifier, c, updateChangedFlags(changed or 1), defaults) }
            }
        }

        /**
         * Shows a raised, bordered section: SectionHeader, then HairlineDivider, then content with
         * column scope. subtitle and action default to null.
         */
        @JvmStatic
        fun Section(
            title: String,
            modifier: Modifier,
            subtitle: String?,
            action: Function2<Composer, Int, Unit>?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-347631580)
            var dirty = if ((changed and 6) == 0) (if (impl.changed(title)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
            }
            val subtitleDefault = defaults and 4
            var resolvedSubtitle = subtitle
            if (subtitleDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(subtitle)) 256 else 128)
            }
            val actionDefault = defaults and 8
            var resolvedAction = action
            dirty = if (actionDefault != 0) dirty or 0xc00 else dirty or (if (impl.changedInstance(action)) 2048 else 1024)
            if ((dirty and 0x2493) == 9362 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (subtitleDefault != 0) {
                    resolvedSubtitle = null
                }
                if (actionDefault != 0) {
                    resolvedAction = null
                }
                val shape = RoundedCornerShape(Radii.section)
                val palette = DesignTheme.palette(impl)
                val elevation = Elevation.One
                val elevated = DesignTheme.applyElevation(modifier, elevation, shape)
                val background = elevated.clip(shape).background(palette.surfaceRaised, shape)
                val bordered = background.border(Strokes.hairline, ThemeSupport.dividerColor(palette), shape)
                val policy = composeResult(impl) { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = impl.materialize(bordered)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    impl.updateRememberedValue(hash)
                    impl.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                val columnScope = ColumnScopeInstance
                // 0x1f8e passes the title bits 1–3 and the subtitle and action bits 7–12
                // unchanged. The modifier slot is left out because null is passed for it and
                // SectionHeader sets that slot itself.
                SectionHeader(title, null, resolvedSubtitle, resolvedAction, impl, dirty and 0x1f8e)
                HairlineDivider(null, impl, 0)
                // The content always gets 54, which is 6 for the scope slot and 48 for slot 1,
                // whatever changed holds for it here.
                content.invoke(columnScope, impl, Integer.valueOf(54))
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> Section(title, modifier, resolvedSubtitle, resolvedAction, content, c, updateChangedFlags(changed or 1), defaults) }
            }
        }

        /**
         * Shows a padded full-width row: a weighted column with the title and, when stacked, the
         * subtitle under it, then an inline subtitle when not stacked, then the action. The title
         * gets heading semantics.
         */
        @JvmStatic
        fun SectionHeader(
            title: String,
            modifier: Modifier?,
            subtitle: String?,
            action: Function2<Composer, Int, Unit>?,
            composer: Composer,
            changed: Int,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(467236692)
            // Slot 1 is forced to 0x30 because the modifier is never compared. Subtitle and action
            // are compared only when changed leaves their bits empty.
            var dirty = (if ((changed and 6) == 0) (if (impl.changed(title)) 4 else 2) or changed else changed) or 0x30
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(subtitle)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedInstance(action)) 2048 else 1024)
            }
            val resolvedModifier: Modifier?
            if ((dirty and 0x493) == 1170 && impl.skipping) {
                impl.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                resolvedModifier = Modifier
                val full = resolvedModifier.fillMaxWidth(1.0F)
                val horizontal = Spacing.lg
                val vertical = Spacing.md
                val padded = full.padding(horizontal = horizontal, vertical = vertical)
                val alignment = Alignment.CenterVertically
                val policy = composeResult(impl) { rowMeasurePolicy(Arrangement.spacedBy(vertical), alignment) }
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = impl.materialize(padded)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(impl).set(policy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(impl).set(locals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    impl.updateRememberedValue(hash)
                    impl.apply(hash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(impl).set(materialized, setModifier)
                impl.startReplaceGroup(168684014)
                // With large fonts the subtitle moves under the title instead of beside it.
                val stacked = subtitle != null && (impl.consume(LocalDensity) as Density).fontScale >= 1.4F
                impl.endReplaceGroup()
                if (!(1.0F > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                val weight = LayoutWeightElement(1.0F, true)
                val columnPolicy = composeResult(impl) { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentCompositionLocalMap
                val columnMaterialized = impl.materialize(weight)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(columnPolicy, setPolicy)
                Updater<ComposeUiNode>(impl).set(columnLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    impl.updateRememberedValue(columnHash)
                    impl.apply(columnHash, setHash)
                }
                Updater<ComposeUiNode>(impl).set(columnMaterialized, setModifier)
                val titleStyle = TypeScale.title
                val titleColor = DesignTheme.palette(impl).textPrimary
                impl.startReplaceGroup(1577702715)
                var heading = impl.rememberedValue()
                if (heading === Composer.Empty) {
                    heading = { receiver: SemanticsPropertyReceiver -> receiver.heading() }
                    impl.updateRememberedValue(heading)
                }
                val headingBlock = heading as (Any?) -> Unit
                impl.endReplaceGroup()
                Labels.Label(
                    title, titleStyle, resolvedModifier.semantics(false, headingBlock), titleColor, 3, TextOverflow.Ellipsis, null, impl,
                    (dirty and 0xe) or 0x36000, 64,
                )
                impl.startReplaceGroup(1577704114)
                if (stacked && subtitle != null) {
                    Labels.Label(
                        subtitle, TypeScale.caption, null, DesignTheme.palette(impl).textTertiary, 0, TextOverflow.Clip, null, impl,
                        (dirty shr 6) and 0xe, 116,
                    )
                }
                impl.endReplaceGroup()
                impl.endNode()
                impl.startReplaceGroup(168703538)
                // The two subtitle branches exclude each other, so a non-null subtitle is drawn
                // once, either under the title or beside it.
                if (subtitle != null && !stacked) {
                    val captionStyle = TypeScale.caption
                    val subtitleColor = DesignTheme.palette(impl).textTertiary
                    compose(impl) { Text(
                        subtitle, color = subtitleColor, maxLines = 1,
                        style = captionStyle,
                    ) }
                }
                impl.endReplaceGroup()
                impl.startReplaceGroup(168708215)
                if (action != null) {
                    // The action's slot is moved to slot 0: 2048 shr 9 and 0xe gives 4.
                    action.invoke(impl, (dirty shr 9) and 0xe)
                }
                impl.endReplaceGroup()
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> SectionHeader(title, resolvedModifier, subtitle, action, c, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Shows count as decimal text in a caption style with FontWeight.Bold, tertiary color and minimum
         * width Spacing.countMinWidth. Negative counts print with their minus sign from toString.
         */
        @JvmStatic
        fun CountLabel(count: Int, changed: Int, modifier: Modifier?, composer: Composer) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1263332346)
            val resolvedModifier: Modifier?
            if ((((if (impl.changed(count)) 4 else 2) or changed or 0x30) and 0x13) == 18 && impl.skipping) {
                impl.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                val companion = Modifier
                val text = count.toString()
                val style = TypeScale.caption.copy(fontWeight = FontWeight.Bold)
                val color = DesignTheme.palette(impl).textTertiary
                compose(impl) { Text(
                    text, companion.widthIn(min = Spacing.countMinWidth), color,
                    softWrap = false, maxLines = 1, style = style,
                ) }
                resolvedModifier = companion
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> CountLabel(count, updateChangedFlags(changed or 1), resolvedModifier, c) }
            }
        }

        /**
         * Shows a full-width row: a weighted column with an optional eyebrow above a heading
         * title, then optional trailing content. The title line height is 1.5 times the title size
         * value, built the same way as in Callout.
         */
        @JvmStatic
        fun PageHeader(
            changed: Int,
            defaults: Int,
            trailing: ComposableLambda?,
            modifier: Modifier?,
            title: String,
            eyebrow: String?,
            composer: Composer,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1786469072)
            var dirty = if ((changed and 6) == 0) changed or (if (impl.changed(title)) 4 else 2) else changed
            val modifierDefault = defaults and 2
            var resolvedModifier = modifier
            // modifier, eyebrow and trailing are always compared unless defaulted by bits 1, 2 and
            // 3 of defaults, ignoring changed for those slots.
            dirty = if (modifierDefault != 0) dirty or 0x30 else dirty or (if (impl.changed(modifier)) 32 else 16)
            val eyebrowDefault = defaults and 4
            var resolvedEyebrow = eyebrow
            dirty = if (eyebrowDefault != 0) dirty or 0x180 else dirty or (if (impl.changed(eyebrow)) 256 else 128)
            val trailingDefault = defaults and 8
            var resolvedTrailing = trailing
            dirty = if (trailingDefault != 0) dirty or 0xc00 else dirty or (if (impl.changedInstance(trailing)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val companion = Modifier
                if (modifierDefault != 0) {
                    resolvedModifier = companion
                }
                if (eyebrowDefault != 0) {
                    resolvedEyebrow = null
                }
                resolvedTrailing = if (trailingDefault != 0) null else resolvedTrailing
                val full = resolvedModifier!!.fillMaxWidth(1.0F)
                val alignment = Alignment.Bottom
                val policy = composeResult(impl) { rowMeasurePolicy(Arrangement.spacedBy(Spacing.md), alignment) }
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = impl.materialize(full)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(impl).set(policy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(impl).set(locals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    impl.updateRememberedValue(hash)
                    impl.apply(hash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(impl).set(materialized, setModifier)
                if (!(1.0F > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                val weight = LayoutWeightElement(1.0F, true)
                val columnPolicy = composeResult(impl) { columnMeasurePolicy(Arrangement.spacedBy(Spacing.headerGap), Alignment.Start) }
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentCompositionLocalMap
                val columnMaterialized = impl.materialize(weight)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(columnPolicy, setPolicy)
                Updater<ComposeUiNode>(impl).set(columnLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    impl.updateRememberedValue(columnHash)
                    impl.apply(columnHash, setHash)
                }
                Updater<ComposeUiNode>(impl).set(columnMaterialized, setModifier)
                impl.startReplaceGroup(144984055)
                if (resolvedEyebrow != null) {
                    Labels.Eyebrow(resolvedEyebrow, null, Color.Unspecified, 0, impl, (dirty shr 6) and 0xe, 14)
                }
                impl.endReplaceGroup()
                val baseStyle = TypeScale.title
                val fontSize = TypeScale.titleSize
                checkArithmetic(fontSize)
                val style = baseStyle.copy(
                    fontSize = fontSize,
                    lineHeight = pack(fontSize.packedValue and 0xff00000000L, fontSize.value * 1.5F),
                )
                val titleColor = DesignTheme.palette(impl).textPrimary
                impl.startReplaceGroup(144992959)
                var heading = impl.rememberedValue()
                if (heading === Composer.Empty) {
                    heading = { receiver: SemanticsPropertyReceiver -> receiver.heading() }
                    impl.updateRememberedValue(heading)
                }
                val headingBlock = heading as (Any?) -> Unit
                impl.endReplaceGroup()
                compose(impl) { Text(
                    title, companion.semantics(false, headingBlock), titleColor,
                    style = style,
                ) }
                impl.endNode()
                impl.startReplaceGroup(-2095201253)
                if (resolvedTrailing != null) {
                    resolvedTrailing.invoke(impl, Integer.valueOf((dirty shr 9) and 0xe))
                }
                impl.endReplaceGroup()
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> PageHeader(updateChangedFlags(changed or 1), defaults, resolvedTrailing, resolvedModifier, title, resolvedEyebrow, c) }
            }
        }

        /**
         * Shows one equal-width cell per option over a drawn indicator that animates to the
         * selected index. Each cell has height 48 and is selectable with role Role.RadioButton. An empty
         * options list throws IllegalArgumentException, and every option must be a String.
         */
        @JvmStatic
        fun SegmentedControl(
            options: List<*>,
            selectedIndex: Int,
            onSelect: (Int) -> Unit,
            modifier: Modifier?,
            tone: Tone?,
            textStyle: TextStyle?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1395764439)
            var dirty = (if ((changed and 6) == 0) (if (impl.changedInstance(options)) 4 else 2) or changed else changed) or
                (if (impl.changed(selectedIndex)) 32 else 16) or (if (impl.changedInstance(onSelect)) 256 else 128)
            val modifierDefault = defaults and 8
            var resolvedModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changed(modifier)) 2048 else 1024)
            }
            // Slot 4 for tone is forced to 0x2000, so tone never takes part in the skip test. The
            // style slot is compared only when bit 5 of defaults is clear.
            val withTone = dirty or 0x2000
            val styleBits: Int
            var resolvedStyle = textStyle
            if ((defaults and 0x20) == 0) {
                styleBits = if (impl.changed(textStyle)) 131072 else 65536
            } else {
                styleBits = 65536
            }
            val flags = withTone or styleBits
            var resolvedTone = tone
            if ((0x12493 and flags) == 74898 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                impl.startDefaults()
                val companion = Modifier
                var finalFlags: Int
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                    // Clearing 0xe000 drops the tone bits, and 0x7e000 also drops the style bits
                    // when the style is defaulted. The cell text later reads the style slot from
                    // finalFlags.
                    finalFlags = flags and 0xe000.inv()
                    if ((defaults and 0x20) != 0) {
                        finalFlags = flags and 0x7e000.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        resolvedModifier = companion
                    }
                    if ((defaults and 0x10) != 0) {
                        resolvedTone = Accents.current(impl)
                    }
                    finalFlags = flags and 0xe000.inv()
                    if ((defaults and 0x20) != 0) {
                        resolvedStyle = TypeScale.chip
                        finalFlags = flags and 0x7e000.inv()
                    }
                }
                impl.endDefaults()
                if (options.isEmpty()) {
                    throw IllegalArgumentException("A segmented control needs at least one option.")
                }
                val palette = DesignTheme.palette(impl)
                val haptics = impl.consume(HapticsLocals.LocalHaptics) as Haptics
                val reduced = Motion.reduceMotion(impl)
                val shape = RoundedCornerShape(Radii.large)
                // The indicator animates with Motion.tween(6, reduced), from the clamp of
                // selectedIndex, 0 and options.lastIndex. Its value feeds the stored draw block
                // below.
                val indicator = composeResult(impl) { animateFloatAsState(
                    selectedIndex.coerceIn(0, options.lastIndex).toFloat(),
                    Motion.tween(6, reduced), label = "segment",
                ) }
                val stroke = resolvedTone!!.stroke
                val outline = palette.outline
                val full = resolvedModifier!!.fillMaxWidth(1.0F)
                val height = 48f
                val background = full.heightIn(min = height.dp).clip(shape).background(palette.surfaceRaised, shape)
                impl.startReplaceGroup(1247567406)
                // The draw block is rebuilt when options, stroke, indicator or outline compare
                // different. Otherwise the stored block is reused.
                val drawChanged = impl.changedInstance(options) or impl.changed(stroke.value.toLong()) or
                    impl.changed(indicator) or impl.changed(outline.value.toLong())
                var draw = impl.rememberedValue()
                val empty = Composer.Empty
                if (drawChanged || draw === empty) {
                    draw = { scope: DrawScope ->
                        with(scope) {
                            val cell = size.width / options.size
                            for (i in 1 until options.size) {
                                drawLine(outline, Offset(cell * i, 0f), Offset(cell * i, size.height), Strokes.hairline.toPx())
                            }
                            drawRect(stroke, topLeft = Offset(cell * indicator.value, 0f), size = Size(cell, size.height))
                        }
                    }
                    impl.updateRememberedValue(draw)
                }
                val drawBlock = draw as (Any?) -> Unit
                impl.endReplaceGroup()
                val drawn = background.drawBehind(drawBlock)
                val bordered = drawn.border(Strokes.hairline, palette.outline, shape)
                val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = impl.materialize(bordered)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(impl).set(policy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(impl).set(locals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    impl.updateRememberedValue(hash)
                    impl.apply(hash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(impl).set(materialized, setModifier)
                val rowModifier = companion.fillMaxWidth(1.0F).selectableGroup()
                val rowPolicy = composeResult(impl) { rowMeasurePolicy(Arrangement.Start, Alignment.Top) }
                val rowHash = impl.compoundKeyHash
                val rowLocals = impl.currentCompositionLocalMap
                val rowMaterialized = impl.materialize(rowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(rowPolicy, setPolicy)
                Updater<ComposeUiNode>(impl).set(rowLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != rowHash) {
                    impl.updateRememberedValue(rowHash)
                    impl.apply(rowHash, setHash)
                }
                Updater<ComposeUiNode>(impl).set(rowMaterialized, setModifier)
                impl.startReplaceGroup(1078374526)
                val iterator = options.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val option = iterator.next()
                    val nextIndex = index + 1
                    if (index < 0) {
                        throwIndexOverflow()
                        throw NullPointerException()
                    }
                    val label = option as String
                    val isSelected = index == selectedIndex
                    val ink = composeResult(impl) { animateColorAsState(
                        if (isSelected) resolvedTone.onSelected else palette.textSecondary,
                        Motion.tween(4, reduced), "segment ink",
                    ) }
                    if (!(1.0F > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    val cell = LayoutWeightElement(1.0F, true).heightIn(min = height.dp)
                    val role = Role.RadioButton
                    impl.startReplaceGroup(1523778077)
                    // Each cell's click block captures isSelected, haptics, onSelect
                    // and index. It is rebuilt when the onSelect slot shows 256 or any of the
                    // other three compares different.
                    val clickChanged = ((finalFlags and 0x380) == 256) or (impl.changed(isSelected) or impl.changedInstance(haptics)) or
                        impl.changed(index)
                    var click = impl.rememberedValue()
                    if (clickChanged || click === empty) {
                        // The block keeps this cell's index: the loop's index moves on to the next cell.
                        val cellIndex = index
                        val created = {
                            if (!isSelected) {
                                haptics.perform(HapticType.Selection)
                                onSelect(cellIndex)
                            }
                        }
                        impl.updateRememberedValue(created)
                        click = created
                    }
                    val clickBlock = click as () -> Unit
                    impl.endReplaceGroup()
                    val selectable = cell.selectable(isSelected, role = role, onClick = clickBlock)
                    val cellPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val cellHash = impl.compoundKeyHash
                    val cellLocals = impl.currentCompositionLocalMap
                    val cellMaterialized = impl.materialize(selectable)
                    val cellFactory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(cellFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(cellPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(cellLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val cellSetHash = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != cellHash) {
                        impl.updateRememberedValue(cellHash)
                        impl.apply(cellHash, cellSetHash)
                    }
                    Updater<ComposeUiNode>(impl).set(cellMaterialized, ComposeUiNode.SetModifier)
                    // The cell text gets the style bits moved up: finalFlags shl 3 and 0x380000
                    // takes bits 16–18 into 19–21, then 0xc30 is added.
                    val labelColor = ink.value
                    compose(impl) { Text(
                        label, color = labelColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = resolvedStyle!!,
                    ) }
                    impl.endNode()
                    index = nextIndex
                }
                impl.endReplaceGroup()
                impl.endNode()
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ ->
                    SegmentedControl(options, selectedIndex, onSelect, resolvedModifier, resolvedTone, resolvedStyle, c, updateChangedFlags(changed or 1), defaults)
                }
            }
        }

        /**
         * Shows a clickable raised card built by UiSupport.voltagePress with onClick, onClickLabel and an
         * elevation, filled, bordered with Strokes.thick and padded. The content runs with column
         * scope.
         */
        @JvmStatic
        fun ClickableCard(
            onClick: () -> Unit,
            onClickLabel: String,
            modifier: Modifier,
            elevation: Elevation?,
            color: Long,
            enabled: Boolean,
            padding: PaddingValues?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            var background = Color(color.toULong())
            var isEnabled = enabled
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1087218577)
            var dirty = (if (impl.changedInstance(onClick)) 4 else 2) or changed or (if (impl.changed(onClickLabel)) 32 else 16)
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(modifier)) 256 else 128)
            }
            val elevationDefault = defaults and 8
            var resolvedElevation = elevation
            if (elevationDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changed(elevation)) 2048 else 1024)
            }
            // 0xd96000 fills slots 4–7 with fixed patterns, so color, enabled, padding and content
            // are never compared here.
            val flags = dirty or 0xd96000
            val resolvedPadding: PaddingValues?
            if ((0x2492493 and flags) == 38347922 && impl.skipping) {
                impl.skipToGroupEnd()
                resolvedPadding = padding
            } else {
                impl.startDefaults()
                val finalFlags: Int
                // When bit 0 of changed is set and impl.defaultsInvalid is false, only the slot bits are
                // cleared and the passed padding is kept. The other branch sets elevation
                // (Elevation.Three if defaulted), background, padding Spacing.lg and enabled.
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                    finalFlags = flags and 0x70000.inv()
                    resolvedPadding = padding
                } else {
                    resolvedElevation = if (elevationDefault != 0) Elevation.Three else resolvedElevation
                    background = DesignTheme.palette(impl).surfaceRaised
                    finalFlags = flags and 0x70000.inv()
                    val inset = Spacing.lg
                    resolvedPadding = PaddingValues(inset, inset, inset, inset)
                    isEnabled = true
                }
                impl.endDefaults()
                val shape = RoundedCornerShape(Radii.large)
                val palette = DesignTheme.palette(impl)
                impl.startReplaceGroup(190988638)
                impl.startReplaceGroup(-1299917077)
                // Narrow screens use one elevation step less.
                val compact = (impl.consume(LocalConfiguration) as Configuration).screenWidthDp < 600
                impl.endReplaceGroup()
                val effectiveElevation: Elevation?
                if (compact) {
                    // On narrow screens, ordinals 2, 3 and 4 become Elevation.One, Two and Three,
                    // and other ordinals pass through. A null elevation fails at !! here.
                    val ordinal = resolvedElevation!!.ordinal
                    if (ordinal == 2) {
                        effectiveElevation = Elevation.One
                    } else if (ordinal == 3) {
                        effectiveElevation = Elevation.Two
                    } else if (ordinal == 4) {
                        effectiveElevation = Elevation.Three
                    } else {
                        effectiveElevation = resolvedElevation
                    }
                } else {
                    effectiveElevation = resolvedElevation
                }
                impl.endReplaceGroup()
                val outline = palette.outline
                val outlineColor = outline
                // finalFlags shl 3 and 0x70 and 0x380 move slots 0 and 1 up one slot. finalFlags
                // shr 6 and 0xe moves slot 2 down to slot 0, matching the argument order of
                // UiSupport.voltagePress.
                val shifted = finalFlags shl 3
                val clickable = UiSupport.voltagePress(
                    modifier, onClick, onClickLabel, shape, effectiveElevation, isEnabled, outlineColor, null, impl,
                    (shifted and 0x380) or (((finalFlags shr 6) and 0xe) or (shifted and 0x70)) or 0x30000, 64,
                )
                val surface = clickable.clip(shape).background(background, shape)
                val padded = surface.border(Strokes.thick, palette.outline, shape).padding(resolvedPadding!!)
                val policy = composeResult(impl) { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = impl.materialize(padded)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    impl.updateRememberedValue(hash)
                    impl.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                content.invoke(ColumnScopeInstance, impl, Integer.valueOf(54))
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> ClickableCard(
                    onClick, onClickLabel, modifier, resolvedElevation, background.value.toLong(), isEnabled, resolvedPadding,
                    content, c, updateChangedFlags(changed or 1), defaults,
                ) }
            }
        }

        /** [ClickableCard] under the name callers use. */
        @JvmStatic
        fun ClickableChip(
            onClick: () -> Unit,
            onClickLabel: String,
            modifier: Modifier,
            elevation: Elevation?,
            color: Long,
            enabled: Boolean,
            padding: PaddingValues?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) = ClickableCard(onClick, onClickLabel, modifier, elevation, color, enabled, padding, content, composer, changed, defaults)

        /**
         * Shows a surface card bordered with Strokes.thick in the tone's stroke color, or in the
         * outline color when tone is null, padded and laid out as a column. Defaults are:
         * elevation Elevation.Three, tone null, padding Spacing.lg.
         */
        @JvmStatic
        fun Card(
            modifier: Modifier,
            elevation: Elevation?,
            tone: Tone?,
            color: Long,
            padding: PaddingValues?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            var background = Color(color.toULong())
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1335754018)
            var dirty = if ((changed and 6) == 0) (if (impl.changed(modifier)) 4 else 2) or changed else changed
            val toneDefault = defaults and 4
            var resolvedTone = tone
            if (toneDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(tone)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // The color slot always records 0x400, so color never takes part in the skip test.
                dirty = dirty or 0x400
            }
            val paddingDefault = defaults and 0x10
            var resolvedPadding = padding
            if (paddingDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.changed(padding)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (impl.changedInstance(content)) 131072 else 65536)
            }
            val resolvedElevation: Elevation?
            if ((0x12483 and dirty) == 74882 && impl.skipping) {
                impl.skipToGroupEnd()
                resolvedElevation = elevation
            } else {
                impl.startDefaults()
                val finalFlags: Int
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                    finalFlags = dirty and 0x1c00.inv()
                    resolvedElevation = elevation
                } else {
                    resolvedElevation = if ((defaults and 2) != 0) Elevation.Three else elevation
                    if (toneDefault != 0) {
                        resolvedTone = null
                    }
                    background = DesignTheme.palette(impl).surfaceRaised
                    finalFlags = dirty and 0x1c00.inv()
                    if (paddingDefault != 0) {
                        val inset = Spacing.lg
                        resolvedPadding = PaddingValues(inset, inset, inset, inset)
                    }
                }
                impl.endDefaults()
                val shape = RoundedCornerShape(Radii.large)
                val palette = DesignTheme.palette(impl)
                val surface = modifier.clip(shape).background(background, shape)
                val padded = surface.border(Strokes.thick, if (resolvedTone != null) resolvedTone.stroke else palette.outline, shape).padding(resolvedPadding!!)
                // The content slot is moved in two shifts. 131072 shr 6 gives 2048, kept by
                // 0x1c00, and shr 6 again with 0x70 gives 32, the changed pattern in slot 1 beside
                // the scope's 6.
                val contentFlags = (finalFlags shr 6) and 0x1c00
                val policy = composeResult(impl) { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = impl.materialize(padded)
                val factory = ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    impl.updateRememberedValue(hash)
                    impl.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                content.invoke(ColumnScopeInstance, impl, Integer.valueOf(((contentFlags shr 6) and 0x70) or 6))
                impl.endNode()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ ->
                    Card(modifier, resolvedElevation, resolvedTone, background.value.toLong(), resolvedPadding, content, c, updateChangedFlags(changed or 1), defaults)
                }
            }
        }

        /**
         * A length different from other.size returns false before any element is read. Elements
         * are compared with ==, so equals decides, and a length of 0 with an empty list is true.
         */
        @JvmStatic
        fun subarrayEquals(items: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            if (length == other.size) {
                for (index in 0 until length) {
                    if (items[offset + index] != other[index]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        /**
         * An element that is the owner collection itself prints as "(this Collection)" instead of
         * recursing into its own toString. The builder is presized to 3 characters per element
         * plus the brackets.
         */
        @JvmStatic
        fun subarrayToString(items: Array<Any?>, offset: Int, length: Int, owner: AbstractMutableList<*>): String {
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val item = items[offset + index]
                if (item === owner) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(item)
                }
            }
            return builder.append("]").toString()
        }

        /**
         * Compares byteCount bytes from each offset. A count of 0 is true, and out-of-range
         * offsets throw ArrayIndexOutOfBoundsException from the array access.
         */
        @JvmStatic
        fun rangeEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
            for (index in 0 until byteCount) {
                if (a[index + aOffset] != b[index + bOffset]) {
                    return false
                }
            }
            return true
        }

        /**
         * (offset or byteCount) < 0 catches a negative value in either, because the sign bit
         * survives the OR. For example, size 10, offset 8 and count 3 fail on 10 − 8 < 3, while
         * count 2 passes.
         */
        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * With no pending cause, a failing close throws normally. With a cause, a close failure is
         * passed with it to addSuppressed and not thrown, so the original exception stays the
         * one the caller sees. A null closeable does nothing.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeFailure: Throwable) {
                    cause.addSuppressed(closeFailure)
                }
            }
        }

        // The names callers use on AppComponents for the components above, in the forms they call
        // them (source form with named parameters, or compiled form): each passes its arguments on.

        /** [HairlineDivider] under the name callers use. */
        @JvmStatic
        fun Divider(modifier: Modifier?, composer: Composer, changed: Int) = HairlineDivider(modifier, composer, changed)

        /** [StatusBadge] under the name its restart lambda (app.ui's CallbackContent) calls. */
        @JvmStatic
        fun IconText(text: String, modifier: Modifier?, icon: ImageVector?, tone: BadgeTone?, composer: Composer, changed: Int, defaults: Int) =
            StatusBadge(text, modifier, icon, tone, composer, changed, defaults)

        @Composable
        fun Divider(modifier: Modifier? = null) = HairlineDivider(modifier, currentComposer, 0)

        /** [ErrorBanner] under the name callers use. */
        @JvmStatic
        fun ErrorMessage(
            title: String?,
            reason: String,
            modifier: Modifier?,
            onRetry: (() -> Unit)?,
            retryLabel: String?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) = ErrorBanner(title, reason, modifier, onRetry, retryLabel, composer, changed, defaults)

        @Composable
        fun ErrorMessage(title: String, message: String, modifier: Modifier = Modifier, onRetry: (() -> Unit)? = null) =
            app.ui.components.ErrorMessage(title, message, modifier, onRetry)

        /** A titled section with [content], under the name the claims screens use. */
        @Composable
        fun ErrorMessage(title: String, modifier: Modifier, subtitle: String? = null, content: @Composable ColumnScope.() -> Unit) =
            app.ui.components.Section(title, modifier, subtitle, content)

        /** [Section] in source form. */
        @Composable
        fun Section(title: String, modifier: Modifier = Modifier, subtitle: String? = null, content: @Composable ColumnScope.() -> Unit) =
            app.ui.components.Section(title, modifier, subtitle, content)

        /** [SectionHeader] in source form. */
        @Composable
        fun SectionHeader(title: String, modifier: Modifier = Modifier, subtitle: String? = null) =
            SectionHeader(title, modifier, subtitle, null, currentComposer, 0)

        /** [PageHeader] under the name callers use. */
        @JvmStatic
        fun sectionHeader(changed: Int, defaults: Int, trailing: ComposableLambda?, modifier: Modifier?, title: String, eyebrow: String?, composer: Composer) =
            PageHeader(changed, defaults, trailing, modifier, title, eyebrow, composer)

        /** [InfoCard] in source form; [leading] is the card's action slot, drawn as its footer. */
        @Composable
        fun InfoCard(title: String, body: String, modifier: Modifier = Modifier, leading: Function2<Composer, Int, Unit>? = null) {
            if (leading == null) {
                InfoCard(0, 8, null, modifier, title, body, currentComposer)
            } else {
                InfoCard(0, 0, slotLambda(-1580411383, leading), modifier, title, body, currentComposer)
            }
        }

        /** [InfoCard] under the name callers use, with [action] as its footer. */
        @Composable
        fun EmptyState(title: String, description: String, modifier: Modifier = Modifier, action: (@Composable () -> Unit)? = null) {
            if (action == null) {
                InfoCard(0, 8, null, modifier, title, description, currentComposer)
            } else {
                InfoCard(0, 0, slotLambda(-1580411384, action), modifier, title, description, currentComposer)
            }
        }

        @JvmStatic
        fun EmptyState(changed: Int, defaults: Int, footer: ComposableLambda?, modifier: Modifier?, title: String, body: String, composer: Composer) =
            InfoCard(changed, defaults, footer, modifier, title, body, composer)

        /** [ThemedSurface] under the names callers use: the palette and content colours provided to [content]. */
        @JvmStatic
        fun ProvideContentColors(modifier: Modifier, padding: PaddingValues?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
            ThemedSurface(modifier, padding, content, composer, changed, defaults)

        @JvmStatic
        fun ContentContainer(modifier: Modifier?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
            ThemedSurface(if ((defaults and 1) != 0 || modifier == null) Modifier else modifier, null, content, composer, 0, 2)

        @JvmStatic
        fun section(modifier: Modifier?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
            ContentContainer(modifier, content, composer, changed, defaults)

        /** Content that grows and shrinks with an animation as it changes. */
        @JvmStatic
        fun Expandable(modifier: Modifier?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) {
            val resolved = if ((defaults and 1) != 0 || modifier == null) Modifier else modifier
            compose(composer) {
                androidx.compose.foundation.layout.Column(resolved.animateContentSize()) { content.invoke(currentComposer, 0) }
            }
        }

        /** [Card] under the name callers use. */
        @JvmStatic
        fun voltageCard(
            modifier: Modifier,
            elevation: Elevation?,
            tone: Tone?,
            color: Long,
            padding: PaddingValues?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) = Card(modifier, elevation, tone, color, padding, content, composer, changed, defaults)

        /** A card stroked in [tone]. */
        @Composable
        fun ClickableBox(modifier: Modifier, tone: Tone? = null, content: @Composable ColumnScope.() -> Unit) =
            app.ui.components.RoomCard(modifier, tone, null, content)

        /** [StatusBadge] under the names callers use. */
        @JvmStatic
        fun badge(text: String, modifier: Modifier?, icon: ImageVector?, tone: BadgeTone?, composer: Composer, changed: Int, defaults: Int) =
            StatusBadge(text, modifier, icon, tone, composer, changed, defaults)

        @Composable
        fun StatusChip(text: String, modifier: Modifier = Modifier, tone: app.ui.ClaimStatus? = null) =
            app.ui.components.StatusChip(text, modifier, tone = tone)

        @Composable
        fun FilterChip(label: String, status: app.ui.ClaimStatus? = null, modifier: Modifier = Modifier) =
            app.ui.components.StatusChip(label, modifier, status = status)

        @Composable
        fun Pill(text: String, state: app.ui.ClaimStatus? = null, modifier: Modifier = Modifier) =
            app.ui.components.StatusChip(text, modifier, status = state)

        /** [ToggleChip] under the name callers use. */
        @JvmStatic
        fun FilterChip(text: String, selected: Boolean, onToggle: () -> Unit, modifier: Modifier?, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) =
            ToggleChip(text, selected, onToggle, modifier, enabled, composer, changed, defaults)

        /** Meta chips in a wrapping row. */
        @Composable
        fun MetaRow(modifier: Modifier = Modifier, content: @Composable FlowRowScope.() -> Unit) =
            ChipFlow(modifier, slotLambda(-1227906386, content), currentComposer, 0, 0)

        /** [ListRow] in source form: [detail] is the subtitle and [divider] draws a hairline above the row. */
        @Composable
        fun ListItem(
            title: String,
            modifier: Modifier = Modifier,
            detail: String? = null,
            trailing: (@Composable () -> Unit)? = null,
            onClick: (() -> Unit)? = null,
            actionDescription: String? = null,
            divider: Boolean = false,
        ) {
            if (divider) HairlineDivider(null, currentComposer, 0)
            ListRow(
                title, modifier, detail, null, trailing?.let { slotLambda(-1099473921, it) }, onClick,
                actionDescription, false, 1, 2, currentComposer, 0,
                (if (detail == null) 4 else 0) or 8 or (if (trailing == null) 0x10 else 0) or (if (onClick == null) 0x20 else 0) or
                    (if (actionDescription == null) 0x40 else 0) or 0x80,
            )
        }

        /** [ListRow] in source form: [supporting] is the subtitle. */
        @Composable
        fun ListItem(
            headline: String,
            modifier: Modifier = Modifier,
            supporting: String? = null,
            leading: (@Composable () -> Unit)? = null,
            trailing: (@Composable () -> Unit)? = null,
        ) = ListRow(
            headline, modifier, supporting, leading?.let { slotLambda(-1474311520, it) },
            trailing?.let { slotLambda(-1474311521, it) }, null, null, false, 1, 2, currentComposer, 0,
            (if (supporting == null) 4 else 0) or (if (leading == null) 8 else 0) or (if (trailing == null) 0x10 else 0) or 0x20 or 0x40 or 0x80,
        )

        /** [ReadingTile] under the name callers use. */
        @JvmStatic
        fun MetricTile(
            label: String,
            reading: Reading,
            format: (Any?) -> Any?,
            modifier: Modifier,
            note: String?,
            tone: Tone?,
            spokenFormat: ((Any?) -> Any?)?,
            highlight: Boolean,
            now: Instant?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) = ReadingTile(label, reading, format, modifier, note, tone, spokenFormat, highlight, now, composer, changed, defaults)

        /** [PercentChangeBadge] under the names callers use. */
        @JvmStatic
        fun changeBadge(change: Double?, modifier: Modifier?, composer: Composer, changed: Int) =
            PercentChangeBadge(change, modifier, composer, changed)

        @JvmStatic
        @Composable
        fun PercentChangeText(change: Double?, modifier: Modifier?) = PercentChangeBadge(change, modifier, currentComposer, 0)

        /** [Callout] under the name callers use. */
        @JvmStatic
        fun notice(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
            Callout(text, modifier, composer, changed, defaults)

        /**
         * [Card] that runs [onClick] when tapped, under the name callers use; it takes the default
         * elevation, and the other arguments are [Card]'s.
         */
        @JvmStatic
        fun ClickableBox(
            modifier: Modifier,
            onClick: app.ui.ClickHandler,
            tone: Tone?,
            color: Long,
            padding: PaddingValues?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) = Card(modifier.clickable(onClick = onClick), null, tone, color, padding, content, composer, changed and 0xe.inv(), defaults or 2)

        /** [ListRow] under the name callers in compiled form use. */
        @JvmStatic
        fun ListItem(
            title: String,
            modifier: Modifier?,
            subtitle: String?,
            leading: ComposableLambda?,
            trailing: ComposableLambda?,
            onClick: (() -> Unit)?,
            clickLabel: String?,
            selected: Boolean,
            titleMaxLines: Int,
            subtitleMaxLines: Int,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) = ListRow(
            title, modifier, subtitle, leading, trailing, onClick, clickLabel, selected, titleMaxLines, subtitleMaxLines,
            composer, changed, defaults,
        )

        /** [ReadingTile] under the name callers use. */
        @JvmStatic
        fun ReadingRow(
            label: String,
            reading: Reading,
            format: (Any?) -> Any?,
            modifier: Modifier,
            note: String?,
            tone: Tone?,
            spokenFormat: ((Any?) -> Any?)?,
            highlight: Boolean,
            now: Instant?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) = ReadingTile(label, reading, format, modifier, note, tone, spokenFormat, highlight, now, composer, changed, defaults)

        /** [SegmentedControl] under the name callers use. */
        @JvmStatic
        fun drawSegmentedToggle(
            options: List<*>,
            selectedIndex: Int,
            onSelect: (Int) -> Unit,
            modifier: Modifier?,
            tone: Tone?,
            textStyle: TextStyle?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) = SegmentedControl(options, selectedIndex, onSelect, modifier, tone, textStyle, composer, changed, defaults)

        /** [CountLabel] under the name callers use. */
        @JvmStatic
        fun NumberLabel(count: Int, changed: Int, modifier: Modifier?, composer: Composer) = CountLabel(count, changed, modifier, composer)

        /** [SectionHeader] under the name callers use. */
        @JvmStatic
        fun LabelRow(title: String, modifier: Modifier?, subtitle: String?, action: Function2<Composer, Int, Unit>?, composer: Composer, changed: Int) =
            SectionHeader(title, modifier, subtitle, action, composer, changed)

        /** [PageHeader] under the name the card and header callers use. */
        @JvmStatic
        fun SectionHeader(changed: Int, defaults: Int, trailing: ComposableLambda?, modifier: Modifier?, title: String, eyebrow: String?, composer: Composer) =
            PageHeader(changed, defaults, trailing, modifier, title, eyebrow, composer)

        /** [app.ui.CaptionText] (caption style, secondary ink) for callers in compiled form. */
        @JvmStatic
        fun CaptionText(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            val resolved = if ((defaults and 2) != 0 || modifier == null) Modifier else modifier
            compose(composer) { app.ui.CaptionText(text, resolved) }
        }

        /** [formatPercentChange] under the name callers use. */
        @JvmStatic
        fun formatPercent(value: Double): String = formatPercentChange(value)

        /** The clock's time, stepping once per minute. */
        @Composable
        fun currentMinute(): Instant = app.view.currentMinute()

        /** [plusContext], [getElement] and [minusKey] under the names callers use. */
        @JvmStatic
        fun addContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext = plusContext(element, context)

        /** The state of [flow], kept current while it is shown: its value now, then each value it takes. */
        @JvmStatic
        fun rememberFlowState(flow: StateFlow<*>, composer: Composer): MutableState<Any?> = composeResult(composer) {
            val state = remember(flow) { mutableStateOf(flow.value) }
            LaunchedEffect(flow) { flow.collect { state.value = it } }
            state
        }

        @JvmStatic
        fun findElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? = getElement(element, key)

        @JvmStatic
        fun removeElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext = minusKey(element, key)

        /** [throwOnFailure], [createFailure] and [singleItemList] under the names callers in compiled form use. */
        @JvmStatic
        fun throwIfFailure(result: Any?) = throwOnFailure(result)

        @JvmStatic
        fun wrapFailure(exception: Throwable): Any = createFailure(exception)

        @JvmStatic
        fun singletonListOf(item: Any?): List<Any?> = singleItemList(item)
    }

    abstract fun createFromFamilyEntry(context: Context, entry: FontFamilyFilesResourceEntry, resources: Resources, style: Int): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        // This base version always throws. Only a subclass that overrides it can serve the
        // fallback list.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String,
        style: Int,
    ): Typeface? {
        // A null temp file from TypefaceCompatUtil.getTempFile gives null at once. The file is deleted in finally on
        // every later path: a false return from TypefaceCompatUtil.copyToFile, a RuntimeException, or after
        // Typeface.createFromFile has read it.
        val file = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            if (!TypefaceCompatUtil.copyToFile(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (cause: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Scores each font against the requested style: bit 0 selects weight 700 over 400, and bit 1
     * selects italic. The score is twice the distance between the font's weight and that weight, plus 1
     * for an italic mismatch from its isItalic. For style 3, a 400 upright font scores 601 and a
     * 700 italic scores 0. Ties keep the earlier font, and an empty array gives null.
     */
    open fun findBestInfo(fonts: Array<FontsContractCompat.FontInfo>, style: Int): FontsContractCompat.FontInfo? {
                val weight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FontsContractCompat.FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            val score = Math.abs(font.weight - weight) * 2 + (if (font.isItalic == italic) 0 else 1)
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }
}
