/*
 * Collects helpers for the app's UI, data and background work: Compose pieces for buttons, press
 * feedback, focus rings, icons and bare layout nodes; mappers from dashboard DTOs to MarketAsset
 * and PrismSnapshot; WorkManager database setup and content-URI trigger limits; plus small
 * numeric, coroutine, socket and argument-check utilities. The composables take a Composer
 * directly and keep state only in its slot table, which they read and write in a fixed order on
 * every run. The buttons share one press path: animatePressProgress turns press interactions into
 * a 0-to-1 progress that pressedSurface, the drawn fills and the icon tint all read, while
 * voltageButton resolves colours and sizes and hands layout to buttonContent and fadingIcon.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.uikit

import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.impl.WorkDatabase
import app.animation.Animatable
import app.animation.AnimatableFactory
import app.animation.AnimationState
import app.builders.SetBuilder
import app.collections.CollectionSizes
import app.collections.EmptyList
import app.collections.ListFactories
import app.collections.ListOps
import androidx.work.impl.constraints.trackers.Trackers
import app.contract.ResultContract
import app.dashboard.MarketAsset
import app.dashboard.MarketBreadth
import app.dashboard.Momentum
import app.dashboard.PriceCheck
import app.dashboard.PriceState
import app.dashboard.PrismInsight
import app.dashboard.PrismSnapshot
import app.dashboard.RegimeTone
import app.dashboard.ScoreFactor
import app.entries.EntryLambdas
import app.executor.HandlerApi28
import app.extras.EmptyExtras
import app.failures.Failures
import app.format.TextCleaner
import app.functions.Action0
import app.functions.Action1
import app.functions.Action2
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import app.graphics.ColorMath
import androidx.compose.ui.graphics.ColorProducer
import app.graphics.OutlineShape
import app.holder.HolderViewModel
import app.holder.ProviderRestart
import app.image.ImagePolicy
import app.image.ImageRestart
import app.initializer.InitializerBuilder
import app.interaction.InteractionCollector
import app.io.BufferedSink
import app.io.BufferedSource
import okio.Sink
import okio.Source
import androidx.compose.runtime.internal.ComposableLambda
import app.lambda.ComposableLambdas
import androidx.compose.ui.layout.ContentScale
import app.measure.ContentScales
import app.motion.SlideOffsets
import app.node.NodeSetters
import app.outline.Outlines
import app.reference.HolderReference
import app.registry.ResultRegistryOwner
import app.result.NoBranchException
import app.result.ResultBox
import app.room.CleanupCallback
import app.room.DatabaseBuilder
import app.room.RoomQuery
import app.room.SharedHelpers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.runtime.ComposerKeys
import app.runtime.MutableState
import app.runtime.ProvidedValue
import app.runtime.RuntimeFunctions
import app.saveable.SaveLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import app.semantics.SemanticRole
import app.shape.CornerShape
import app.shape.Shapes
import app.sqlite.OpenHelperFactory
import app.store.ComposeFunctions
import app.store.ValueSaver
import app.store.WorkSpec
import app.strings.StringChecks
import app.tasks.TaskExecutor
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import app.transition.Slide
import app.transition.SlideOffset
import androidx.compose.animation.TransitionData
import app.transition.TransitionFactory
import app.ui.AccentColors
import app.ui.AccentProvider
import app.ui.ButtonColors
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.ColorRoles
import app.ui.Haptics
import app.ui.IconSizes
import app.ui.MotionKind
import app.ui.MotionTokens
import app.ui.PressDepth
import app.ui.PressTokens
import app.ui.Radii
import app.ui.Spacing
import app.ui.TextStyles
import app.ui.Theme
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.unit.UnitErrors
import app.viewmodel.ViewModelOwnerLocal
import com.ixrerio.world.data.remote.dto.AssetDto
import com.ixrerio.world.data.remote.dto.PrismSnapshotDto
import com.ixrerio.world.data.remote.dto.ScoreFactorDto
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.net.Socket
import java.time.Instant
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.Continuation
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.SpacerMeasurePolicy
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.CornerRadius
import kotlin.collections.throwCountOverflow
import kotlin.createFailure
import kotlin.text.checkRadix
import kotlinx.coroutines.launch
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.BackStackEntryIdViewModel
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.savedstate.compose.LocalSavedStateRegistryOwner
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.work.Configuration as WorkConfiguration
import androidx.work.Data
import androidx.work.WorkRequest
import androidx.work.impl.Migration_11_12
import androidx.work.impl.Migration_12_13
import androidx.work.impl.Migration_15_16
import androidx.work.impl.Migration_16_17
import androidx.work.impl.Migration_1_2
import androidx.work.impl.Migration_3_4
import androidx.work.impl.Migration_4_5
import androidx.work.impl.Migration_6_7
import androidx.work.impl.Migration_7_8
import androidx.work.impl.Migration_8_9
import androidx.work.impl.Processor as WorkProcessor
import androidx.work.impl.RescheduleMigration
import androidx.work.impl.WorkContinuationImpl as WorkContinuation
import androidx.work.impl.WorkManagerImpl as WorkManagerCore
import androidx.work.impl.WorkMigration9To10
import app.ui.HapticType
import app.ui.LocalHaptics
import app.ui.compose
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.collections.collectionSizeOrDefault
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import okio.AsyncTimeout
import okio.buffer
import okio.sink
import okio.source
import kotlin.enums.EnumEntriesList
import app.runtime.*
import app.room.*
import app.holder.*
import app.transition.*
import app.animation.*
import app.geometry.*
import app.store.*
import app.graphics.*

abstract class UiSupport {

    abstract fun applyPrimary(enabled: Boolean)

    abstract fun applySecondary(enabled: Boolean)

    // Every helper is a @JvmStatic member of this companion, so Java callers reach them as static
    // methods of UiSupport. The companion holds no fields; composable helpers keep their state
    // only in the composer passed to them.
    companion object {

        // Returns a Boolean state kept in this call's first remembered slot, created as false on
        // the first composition. The collector in the next slot is rebuilt whenever changedObject
        // reports a different source, so the state is always fed by the current source. The
        // remembered reads and the changedObject call must stay in this order and run on every
        // composition, because the slot table matches stored values by position.
        @JvmStatic
        fun collectHoveredAsState(source: InteractionSource, composer: Composer): MutableState {
            val impl = composer as ComposerImpl
            var remembered = impl.rememberedValue()
            val empty = ComposerKeys.EMPTY
            if (remembered === empty) {
                remembered = RuntimeFunctions.mutableStateOf(false)
                impl.updateRememberedValue(remembered)
            }
            val state = remembered as MutableState
            val sourceChanged = impl.changedObject(source)
            var collector = impl.rememberedValue()
            if (sourceChanged || collector === empty) {
                collector = InteractionCollector(source, state, null)
                impl.updateRememberedValue(collector)
            }
            // The effect is keyed on source, so it restarts when a different InteractionSource is
            // passed. The collector object is rebuilt whenever the source changes.
            RuntimeFunctions.launchedEffect(collector as Action2, source, impl)
            return state
        }

        // Builds a Handler whose messages are asynchronous, so they are not held back by sync
        // barriers on the looper. From API 28 the public factory is used. Below that, the hidden
        // three-argument constructor is called by reflection with async set to true.
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                return HandlerApi28.createAsync(looper)
            }
            // If the constructor cannot be found, accessed or instantiated, the method logs a
            // warning and falls back to a plain Handler. Callers still get a working handler, but
            // its messages are ordinary synchronous ones.
            try {
                val parameterTypes = arrayOf<Class<*>>(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                return Handler::class.java.getDeclaredConstructor(*parameterTypes).newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }

        // Creates a coroutine that runs block with receiver and reports to completion, but does
        // not start it. The returned continuation is not intercepted, so resuming it runs block on
        // the resuming thread unless intercepted is applied first.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createUnintercepted(block: Function2<Any?, Any?, Any?>, receiver: Continuation<*>, completion: Continuation<*>): Continuation<*> {
            // The library's own form: a BaseContinuationImpl creates its frame, any other lambda is
            // wrapped.
            return (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion as Continuation<Any?>)
        }

        // Builds the WorkManager core by hand: a task executor over the configuration's executor,
        // a Room WorkDatabase, constraint trackers and a processor. All of them share that one
        // task executor and database. The builder's flags, callbacks and migrations must all be
        // set before build(), because they are read only then.
        @JvmStatic
        fun createWorkManager(context: Context, configuration: WorkConfiguration): WorkManagerCore {
            val executor = configuration.executor
            val taskExecutor = TaskExecutor(executor)
            val applicationContext = context.applicationContext
            val serialExecutor = taskExecutor.serialTaskExecutor
            // A boolean resource chooses between an in-memory database and a file-backed one.
            val useInMemoryDatabase = context.resources.getBoolean(2131034118)
            val clock = configuration.clock
            val builder: DatabaseBuilder
            // The in-memory builder has no file name and allows main-thread queries. The
            // file-backed one is named androidx.work.workdb and gets its open helper from
            // OpenHelperFactory.
            if (useInMemoryDatabase) {
                builder = DatabaseBuilder(applicationContext, WorkDatabase::class.java, null)
                builder.allowMainThreadQueries = true
            } else {
                builder = Room.databaseBuilder(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
                builder.openHelperFactory = OpenHelperFactory(3, applicationContext)
            }
            // Room queries run on the task executor's serialTaskExecutor rather than directly on
            // the configuration's executor.
            builder.queryExecutor = serialExecutor
            // The cleanup callback receives the configuration's clock. It is registered before
            // build so that it is attached to the database build returns.
            val cleanup = CleanupCallback(clock)
            builder.callbacks.add(cleanup)
            // Migrations are added in version order. The Context-taking ContextMigration steps
            // cover 2 to 3, 5 to 6, 10 to 11 and 21 to 22, plus one built from the context alone,
            // and the WorkMigrations entries fill the steps between. An older database whose
            // version has no registered step here cannot be migrated through that step.
            builder.addMigration(WorkMigrations.first)
            builder.addMigration(ContextMigration(applicationContext, 2, 3))
            builder.addMigration(WorkMigrations.third)
            builder.addMigration(WorkMigrations.fourth)
            builder.addMigration(ContextMigration(applicationContext, 5, 6))
            builder.addMigration(WorkMigrations.sixth)
            builder.addMigration(WorkMigrations.seventh)
            builder.addMigration(WorkMigrations.eighth)
            builder.addMigration(ContextMigration(applicationContext))
            builder.addMigration(ContextMigration(applicationContext, 10, 11))
            builder.addMigration(WorkMigrations.eleventh)
            builder.addMigration(WorkMigrations.twelfth)
            builder.addMigration(WorkMigrations.thirteenth)
            builder.addMigration(WorkMigrations.fourteenth)
            builder.addMigration(ContextMigration(applicationContext, 21, 22))
            // With requireMigration off and destructive downgrade allowed, a missing migration
            // path or a lower on-disk version lets Room recreate the database instead of failing
            // to open it.
            builder.requireMigration = false
            builder.allowDestructiveMigrationOnDowngrade = true
            val database = builder.build() as WorkDatabase
            // Trackers and the processor are built from the application context. They share the
            // same task executor and database as the returned instance.
            val trackers = Trackers(context.applicationContext, taskExecutor)
            val processor = WorkProcessor(context.applicationContext, configuration, taskExecutor, database)
            // The default schedulers are the library's own, built by the same factory.
            return WorkManagerCore(context.applicationContext, configuration, taskExecutor, database, trackers, processor)

        }

        // Maps a MotionKind to its enter animation by ordinal. Kinds 0 and 1 fade in while sliding
        // horizontally and differ only in their SlideOffsets argument. Kind 2 only fades, with a
        // tween whose second argument is 70 instead of 0, and kind 3 has no animation. Because the
        // branch is chosen by ordinal, reordering MotionKind's entries changes which transition
        // each kind gets, and any ordinal past 3 throws NoBranchException.
        @JvmStatic
        fun enterTransition(kind: MotionKind): EnterTransition {
            return when (kind.ordinal) {
                0 -> {
                    val fade = TransitionFactory.fadeIn(MotionTokens.tween(240, 0), 2)
                    val spec = MotionTokens.tween<IntOffset>(240, 0)
                    val offset = SlideOffset(SlideOffsets(14), 0)
                    // plus combines the fade and the slide so that both run together. The slide's
                    // tween is typed for IntOffset because it animates a pixel offset.
                    fade.plus(EnterTransition(TransitionData(null, Slide(offset, spec), null, null, null, 61)))
                }
                1 -> {
                    val fade = TransitionFactory.fadeIn(MotionTokens.tween(240, 0), 2)
                    val spec = MotionTokens.tween<IntOffset>(240, 0)
                    val offset = SlideOffset(SlideOffsets(15), 0)
                    fade.plus(EnterTransition(TransitionData(null, Slide(offset, spec), null, null, null, 61)))
                }
                2 -> TransitionFactory.fadeIn(MotionTokens.tween(240, 70), 2)
                3 -> EnterTransition.NONE
                else -> throw NoBranchException()
            }
        }

        // Wraps the array as the read-only list type used for enum entries.
        @JvmStatic
        fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntriesList<E> {
            return EnumEntriesList(entries)
        }

        // Mirrors enterTransition for leaving content and follows the same ordinal rule: kinds 0
        // and 1 fade out and slide, kind 2 only fades, kind 3 has no animation, and anything else
        // throws. The fade's tween gets 140 where the slide's gets 240, so the two parts are timed
        // separately. The slides take SlideOffsets 16 and 17 and pass 1 where the enter slides
        // pass 0.
        @JvmStatic
        fun exitTransition(kind: MotionKind): ExitTransition {
            return when (kind.ordinal) {
                0 -> {
                    val fade = TransitionFactory.fadeOut(MotionTokens.tween(140, 0), 2)
                    val spec = MotionTokens.tween<IntOffset>(240, 0)
                    val offset = SlideOffset(SlideOffsets(16), 1)
                    fade.plus(ExitTransition(TransitionData(null, Slide(offset, spec), null, null, null, 61)))
                }
                1 -> {
                    val fade = TransitionFactory.fadeOut(MotionTokens.tween(140, 0), 2)
                    val spec = MotionTokens.tween<IntOffset>(240, 0)
                    val offset = SlideOffset(SlideOffsets(17), 1)
                    fade.plus(ExitTransition(TransitionData(null, Slide(offset, spec), null, null, null, 61)))
                }
                2 -> TransitionFactory.fadeOut(MotionTokens.tween(140, 0), 2)
                3 -> ExitTransition.NONE
                else -> throw NoBranchException()
            }
        }

        // The draw step reads focused.value at draw time, so a focus change redraws the ring
        // without the caller recomposing. While unfocused, nothing is drawn. A null shape falls
        // back to a rectangle, and the stroke width is converted to pixels with the draw scope's
        // density on every draw.
        @JvmStatic
        fun focusRing(modifier: Modifier, focused: State<Boolean>, shape: Shape?, color: Color): Modifier {
            // A two-unit ring in color around the shape while focused.
            return modifier.drawBehind(fun DrawScope.() {
                if (focused.value) {
                    drawOutline((shape ?: RectangleShape).createOutline(size, layoutDirection, this), color, style = Stroke(2.dp.toPx()))
                }
            })
        }

        // Returns the last value an arithmetic progression from start toward end actually reaches,
        // so a loop over it can stop exactly there. For a positive step it subtracts from end the
        // gap between end and the last value reached, computed from remainders kept in 0 to
        // step-1. For example, start 0, end 10, step 3 gives end mod 3 = 1, start mod 3 = 0 and
        // difference 1, so the last element is 9. When start is not below end, end is returned
        // unchanged.
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            if (step > 0) {
                if (start < end) {
                    val endRemainder = end % step
                    // Java's % keeps the dividend's sign, so a negative remainder is moved up by
                    // step. For start -5, end 5, step 3 the remainders are 2 and 1 (from -2), the
                    // difference is 1, and the last element is 4 (-5, -2, 1, 4).
                    val endMod = if (endRemainder < 0) endRemainder + step else endRemainder
                    val startRemainder = start % step
                    val difference = (endMod - (if (startRemainder < 0) startRemainder + step else startRemainder)) % step
                    return end - (if (difference < 0) difference + step else difference)
                }
            } else {
                // This branch is reached only for a step of zero or below. A zero step throws,
                // because a progression that never advances has no last element.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // For a negative step the same arithmetic runs on the step's magnitude, with start
                // and end swapped. Start 10, end 0, step -3 gives start mod 3 = 1, end mod 3 = 0
                // and difference 1, so the last element is 0 + 1 = 1 (10, 7, 4, 1).
                if (start > end) {
                    val negatedStep = -step
                    val startRemainder = start % negatedStep
                    val startMod = if (startRemainder < 0) startRemainder + negatedStep else startRemainder
                    val endRemainder = end % negatedStep
                    val difference = (startMod - (if (endRemainder < 0) endRemainder + negatedStep else endRemainder)) % negatedStep
                    return (if (difference < 0) difference + negatedStep else difference) + end
                }
            }
            return end
        }

        // Narrows value to Float, which can lose precision. It then packs the result with the same
        // type word, 1 shl 32, that intToSp uses.
        @JvmStatic
        fun doubleToSp(value: Double): Long {
            return packTextUnit(value.toFloat(), 4294967296L)
        }

        // Converts through Float, so Int values above 2 to the 24th lose exactness. For example,
        // 16777217 is packed as 16777216.
        @JvmStatic
        fun intToSp(value: Int): Long {
            return packTextUnit(value.toFloat(), 4294967296L)
        }

        // Only ContinuationImpl instances are intercepted, through their context's interceptor.
        // Any other continuation, or a null result, makes the method return the original
        // continuation, so callers always get a non-null one to resume.
        @JvmStatic
        fun intercepted(continuation: Continuation<*>): Continuation<*> {
            val impl = if (continuation is ContinuationImpl) continuation else null
            if (impl != null) {
                val interceptedContinuation = impl.intercepted()
                if (interceptedContinuation != null) {
                    return interceptedContinuation
                }
            }
            return continuation
        }

        // Returns true only when the error has a cause and its message contains "getsockname
        // failed". A matching message without a cause, or a null message, returns false.
        @JvmStatic
        fun isAndroidGetsocknameError(error: AssertionError): Boolean {
            if (error.cause != null) {
                val message = error.message
                if (if (message != null) StringChecks.contains(message, "getsockname failed", false) else false) {
                    return true
                }
            }
            return false
        }

        // Cache eligibility by status code, then by the no-store directives of response and request.
        @JvmStatic
        fun isCacheable(request: HttpRequest, response: HttpResponse): Boolean {
            // Status codes in the first group go straight to the no-store checks. 302 and 307 pass
            // only when the response has Expires, a max-age, or a public or private directive, and
            // every other code is not cacheable. For example, a 302 with only max-age=60 passes,
            // while a bare 302 returns false.
            when (response.code) {
                200, 410, 414, 501, 203, 204, 308, 404, 405, 300, 301 -> {
                }
                302, 307 -> {
                    if (response.header("Expires") == null && response.cacheControl.maxAgeSeconds == -1 &&
                        !response.cacheControl.isPublic && !response.cacheControl.isPrivate
                    ) {
                        return false
                    }
                }
                else -> return false
            }
            // No-store on either side wins. A response that allows storage is still not cacheable
            // when the request itself asked for no-store.
            if (!response.cacheControl.noStore) {
                val cacheControl = request.cacheControl
                if (!cacheControl.noStore) {
                    return true
                }
            }
            return false
        }

        // A corner radius packs x in its high 32 bits and y in its low 32 bits. The rect counts as
        // uniform when the top-left x and y bit patterns match and the other three corners equal
        // it exactly. The comparison is by bits, so 0.0 and -0.0 count as different radii.
        @JvmStatic
        fun hasUniformCorners(rect: RoundRect): Boolean {
            val radius = rect.topLeftRadius
            return (radius ushr 32) == (0xffffffffL and radius) && radius == rect.topRightRadius &&
                radius == rect.bottomRightRadius && radius == rect.bottomLeftRadius
        }

        // Builds a ValueSaver from a save function, wrapped in SaveLambda, and a restore function.
        // Restored state matches what was saved only when restore reverses save.
        @JvmStatic
        fun saverOf(save: Action2, restore: Action1): ValueSaver {
            return ValueSaver(SaveLambda(save), restore)
        }

        // The unit type sits in the high bits, the float's raw bits in the low 32.
        @JvmStatic
        fun packTextUnit(value: Float, type: Long): Long {
            // Masking with 0xffffffff stops a negative float's sign bit from spreading into the
            // type bits. For -1f the raw bits 0xBF800000 would otherwise extend to all ones in the
            // high word, while 1.5f's bits 0x3FC00000 are or-ed in unchanged either way.
            return type or (value.toRawBits().toLong() and 0xffffffffL)
        }

        // Returns modifier unchanged for PressDepth.None, so flat surfaces get no graphics layer.
        // Otherwise the resting offset and shadow are each capped by PressTokens' maximums, taking
        // the smaller value: a resting offset of 4 against a cap of 3 uses 3. At progress 0.5,
        // with offset 3 and shadow 6, the layer moves down by 1.5dp and casts a 3dp shadow.
        @JvmStatic
        fun pressedSurface(modifier: Modifier, progress: AnimationState, rest: PressDepth, shape: CornerShape?, reducedMotion: Boolean): Modifier {
            if (rest == PressDepth.None) {
                return modifier
            }
            val maxOffset = Dp(PressTokens.maxOffset)
            val restOffset = Dp(rest.offset)
            val offset = if (maxOffset.compareTo(restOffset) > 0) restOffset else maxOffset
            val maxShadow = Dp(PressTokens.maxShadow)
            val restShadow = Dp(rest.shadow)
            val shadow = if (maxShadow.compareTo(restShadow) > 0) restShadow else maxShadow
            // The surface sits raised by offset with a shadow of shadow, and sinks flat as the press
            // progresses; with reduced motion it stays raised.
            return modifier.graphicsLayer(fun GraphicsLayerScope.() {
                val pressed = if (reducedMotion) 0f else progress.value
                translationY = (offset.value * pressed).dp.toPx()
                shadowElevation = (shadow.value * (1f - pressed)).dp.toPx()
                // The layer's shape also outlines the shadow, and a null shape gives a rectangular
                // one.
                this.shape = shape ?: RectangleShape
            })
        }

        // Builds click and hover handling on modifier. It remembers an interaction source, tracks
        // hover with collectHoveredAsState, and wraps onClick so the Press haptic is performed
        // first. It makes the modifier clickable with label as the click label and at least 48dp
        // tall, and fills the bounds with the tint while hovered. Each remembered value sits in
        // its own inner replace group inside one outer group, so the slots keep their positions
        // between compositions.
        @JvmStatic
        fun quietPress(modifier: Modifier, label: String, color: Long, onClick: Action0, composer: Composer, changed: Int, defaults: Int): Modifier {
            var tint = Color(color.toULong())
            val impl = composer as ComposerImpl
            impl.startReplaceGroup(-5371284)
            // Bit 2 of defaults asks for the theme's highlight in place of the color argument;
            // quietPressable always sets it.
            if ((defaults and 2) != 0) {
                tint = Theme.colors(impl).highlight
            }
            impl.startReplaceGroup(-747129218)
            val remembered = impl.rememberedValue()
            val empty = ComposerKeys.EMPTY
            // The slot's source is reused across compositions. newInteractionSource is called with
            // the composer only when the slot is empty.
            val source = (if (remembered === empty) Outlines.newInteractionSource(impl) else remembered) as InteractionSource
            impl.endGroup(false)
            val hovered = collectHoveredAsState(source, impl)
            val haptics = impl.consume(LocalHaptics) as Haptics
            impl.startReplaceGroup(-747121665)
            val hapticsChanged = impl.changedInstance(haptics)
            // The click lambda is rebuilt when haptics changes or onClick is known to differ.
            // onClick counts as different either when the caller's flags for it are uncertain and
            // changedObject reports a new object, or when the caller's flags already mark it
            // different.
            val clickInvalid = hapticsChanged or
                (((changed and 0x1c00 xor 0xc00) > 2048 && impl.changedObject(onClick)) || (changed and 0xc00) == 2048)
            var click = impl.rememberedValue()
            if (clickInvalid || click === empty) {
                click = { haptics.perform(HapticType.Press); onClick() }
                impl.updateRememberedValue(click)
            }
            val clickAction = click as Action0
            impl.endGroup(false)
            // No indication is passed, so pressing shows none. The hover fill is the only feedback
            // this helper draws.
            val clickable = modifier.clickable(source as MutableInteractionSource?, null, onClickLabel = label, onClick = clickAction).heightIn(
                min = 48.dp
            )
            impl.startReplaceGroup(-747117731)
            // The draw block is rebuilt when the hovered state object changes or the tint is known
            // to differ. For the tint, the same uncertain-then-compare rule used for onClick is
            // applied to the color flags.
            val drawInvalid = impl.changedObject(hovered) or
                !(((changed and 0x380 xor 0x180) <= 256 || !impl.changedLong(tint)) && (changed and 0x180) != 256)
            var draw = impl.rememberedValue()
            if (drawInvalid || draw === empty) {
                val hoverTint = tint
                // While hovered, the bounds are filled with the tint.
                draw = fun DrawScope.() { if (hovered.value == true) drawRect(hoverTint) }
                impl.updateRememberedValue(draw)
            }
            val drawBlock = draw as Action1
            impl.endGroup(false)
            // The fill is drawn behind the clickable's content, and hovered.value is read at draw
            // time, so a hover change only triggers a redraw.
            val result = clickable.drawBehind(drawBlock)
            // Closes the outer replace group opened at the start. Every group opened here must be
            // closed before returning, or the composer's group stack is left unbalanced.
            impl.endGroup(false)
            return result
        }

        // Reads reader to its end in 8192-character chunks and returns everything read. The reader
        // is not closed here, so the caller keeps ownership of it. An empty reader gives an empty
        // string, and an IOException from read propagates, discarding the partial text.
        @JvmStatic
        @Throws(IOException::class)
        fun readText(reader: Reader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            // read returns -1 at the end of input and may return fewer characters than the buffer
            // holds, so only the first read characters are written each time.
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        // Returns a launcher that stays the same object across compositions. It registers contract
        // with the activity result registry under a key kept by rememberSaveable, so the key
        // survives recreation and a result delivered afterwards still reaches onResult.
        @JvmStatic
        fun rememberLauncherForActivityResult(
            contract: ActivityResultContract<Any?, Any?>,
            onResult: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int,
        ): ManagedActivityResultLauncher<Any?, Any?> {
            // onResult is read through its updated state when a result arrives, so a new lambda
            // takes effect without re-registering. The launcher reads the contract through
            // currentContract.
            val currentContract = composeValue(composer) { rememberUpdatedState(contract) }
            val currentOnResult = RuntimeFunctions.rememberUpdatedState(onResult, composer)
            val key = composeValue(composer) { rememberSaveable { UUID.randomUUID().toString() } }
            val registryLocal = LocalActivityResultRegistryOwner
            val impl = composer as ComposerImpl
            // The registry owner comes from LocalActivityResultRegistryOwner first. Only when that
            // is null is the context chain searched.
            var owner = composeValue(impl) { registryLocal.current }
            if (owner == null) {
                // Each branch opens a replace group with its own key, so the composer sees the two
                // paths as separate groups.
                impl.startReplaceGroup(1006590171)
                var context: Context? = impl.consume(LocalContext)
                // Unwraps ContextWrapper layers until one implements ResultRegistryOwner. Reaching
                // a context that is not a ContextWrapper ends the search with null.
                while (true) {
                    if (context is ContextWrapper) {
                        if (context !is ResultRegistryOwner) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    owner = context as ResultRegistryOwner?
                    break
                }
            } else {
                impl.startReplaceGroup(1006589303)
            }
            impl.endGroup(false)
            // When neither source gives an owner, no launcher can be built and composition fails
            // with this message.
            if (owner == null) {
                throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            }
            val activityResultRegistry = owner.activityResultRegistry
            var holder = impl.rememberedValue()
            val empty = ComposerKeys.EMPTY
            // The holder and the launcher are each remembered once, so callers keep one launcher
            // object for the life of this composition; only the registration inside the holder
            // changes.
            if (holder === empty) {
                holder = ActivityResultLauncherHolder<Any?>()
                impl.updateRememberedValue(holder)
            }
            @Suppress("UNCHECKED_CAST")
            val launcherHolder = holder as ActivityResultLauncherHolder<Any?>
            var launcher = impl.rememberedValue()
            if (launcher === empty) {
                launcher = ManagedActivityResultLauncher(launcherHolder, currentContract)
                impl.updateRememberedValue(launcher)
            }
            @Suppress("UNCHECKED_CAST")
            val managedLauncher = launcher as ManagedActivityResultLauncher<Any?, Any?>
            // The registration effect is rebuilt when the holder, registry, key, contract or
            // onResult state differs. The effect is keyed on registry, key and contract, so a
            // change in any of them disposes the old registration before registering again.
            val effectInvalid = impl.changedInstance(launcherHolder) or impl.changedInstance(activityResultRegistry) or
                impl.changedObject(key) or impl.changedInstance(contract) or impl.changedObject(currentOnResult)
            var effect = impl.rememberedValue()
            if (effectInvalid || effect === empty) {
                // Registers under key while in composition, and unregisters when it leaves.
                effect = fun DisposableEffectScope.(): DisposableEffectResult {
                    launcherHolder.launcher = activityResultRegistry.register(key, contract) { currentOnResult.value(it) }
                    return onDispose { launcherHolder.unregister() }
                }
                impl.updateRememberedValue(effect)
            }
            RuntimeFunctions.disposableEffect(activityResultRegistry, key, contract, effect as Action1, impl)
            return managedLauncher
        }

        // Returns a 0-to-1 press progress for source. An Animatable starting at 0 is remembered
        // once, and a launched effect keyed on source and reducedMotion collects the source's
        // interactions through pressProgressEffect. Changing either key cancels the running
        // collection and starts a new one, so the effect always matches the current source and
        // motion setting.
        @JvmStatic
        fun animatePressProgress(source: InteractionSource, composer: Composer): AnimationState {
            val impl = composer as ComposerImpl
            impl.startReplaceGroup(1367741560)
            val reducedMotion = MotionTokens.isReducedMotion(impl)
            impl.startReplaceGroup(-1251635200)
            var remembered = impl.rememberedValue()
            val empty = ComposerKeys.EMPTY
            if (remembered === empty) {
                remembered = AnimatableFactory.create(0.0f)
                impl.updateRememberedValue(remembered)
            }
            val animatable = remembered as Animatable
            impl.endGroup(false)
            impl.startReplaceGroup(-1251632597)
            // The effect block captures reducedMotion and animatable, so it is rebuilt when either
            // changes. Otherwise the remembered block is reused, and a fresh lambda instance does
            // not reach the effect.
            val effectInvalid = impl.changedBoolean(reducedMotion) or impl.changedInstance(animatable)
            var effect = impl.rememberedValue()
            if (effectInvalid || effect === empty) {
                effect = pressProgressEffect(source, reducedMotion, animatable)
                impl.updateRememberedValue(effect)
            }
            val effectBlock = effect as Action2
            impl.endGroup(false)
            RuntimeFunctions.launchedEffectWithTwoKeys(source, reducedMotion, effectBlock, impl)
            val progress = animatable.state
            impl.endGroup(false)
            return progress
        }

        // Returns an immutable one-element set. The element may be null, and add or remove on the
        // result throws UnsupportedOperationException.
        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            return Collections.singleton(element)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketSink(socket: Socket): Sink {
            // The library's own form: the socket's output stream under a timeout that closes the socket.
            return socket.sink()
        }

        // Lays out a button's inner row: an optional fadingIcon, then the label. The row is spaced
        // by Spacing.contentGap, centred both ways, and held in one layout node that takes
        // modifier. The body is skipped only when all seven arguments are known to be unchanged
        // and the composer allows skipping. The restart scope reruns the body with the same
        // arguments.
        @JvmStatic
        fun buttonContent(
            modifier: Modifier,
            text: String,
            textStyle: TextStyle,
            icon: ImageVector?,
            iconSize: Float,
            progress: AnimationState,
            colors: ButtonColors,
            composer: Composer,
            changed: Int,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1547352222)
            // Each argument has a three-bit slot in changed. When the caller left a slot empty,
            // the argument is compared with its stored value and the slot gets 4 for different or
            // 2 for same. For example, a changed text sets 32 and an unchanged icon sets 1024.
            var dirty = if ((changed and 6) == 0) (if (impl.changedObject(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedObject(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changedObject(textStyle)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedObject(icon)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.changedFloat(iconSize)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (impl.changedObject(progress)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (impl.changedObject(colors)) 1048576 else 524288)
            }
            // The mask picks bit 0 and each slot's same bit. Matching 0x92492 requires every slot
            // to read same and bit 0, the force bit, to be clear.
            if ((0x92493 and dirty) == 599186 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                val rowPolicy = RowMeasurePolicy(
                    Arrangement.spacedBy(Spacing.contentGap, Alignment.CenterHorizontally), Alignment.CenterVertically,
                )
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap()
                val materialized = ComposeFunctions.materializeModifier(modifier, impl)
                val factory = NodeSetters.CONSTRUCTOR
                // Nodes are emitted in a fixed order. A reusable node is started, then created
                // when inserting or reused otherwise; next its measure policy and locals are set,
                // the compound key hash is updated only when inserting or when the stored hash
                // differs, and finally the modifier is set. The endGroup(true) below closes the
                // node, and every path through the body must reach it.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeFunctions.setNodeProperty(NodeSetters.SET_MEASURE_POLICY, rowPolicy, impl)
                RuntimeFunctions.setNodeProperty(NodeSetters.SET_LOCALS, locals, impl)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    Outlines.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeFunctions.setNodeProperty(NodeSetters.SET_MODIFIER, materialized, impl)
                impl.startReplaceGroup(1164861864)
                // The icon is composed only when one is given, but its replace group is opened
                // either way, so the slots after it keep their positions.
                if (icon != null) {
                    val pressedContent = colors.pressedContent
                    // Colours are passed as their packed Long values. dirty shr 9 and 0x3fe moves
                    // this call's icon, iconSize and progress slots into fadingIcon's first three
                    // slots, so an unchanged icon can skip as well.
                    fadingIcon(icon, iconSize, progress, colors.content.value.toLong(), pressedContent.value.toLong(), impl, dirty shr 9 and 0x3fe)
                }
                impl.endGroup(false)
                impl.startReplaceGroup(1164873221)
                // The producer is rebuilt only when colors or progress is known to differ: 1048576
                // is colors' different bit and 131072 is progress's.
                val producerInvalid = (if ((0x380000 and dirty) == 1048576) 1 else 0) or (if ((0x70000 and dirty) == 131072) 1 else 0)
                var producer = impl.rememberedValue()
                if (producerInvalid != 0 || producer === ComposerKeys.EMPTY) {
                    // The label's colour follows the press from content to pressed content.
                    producer = ColorProducer { lerp(colors.content, colors.pressedContent, progress.value) }
                    impl.updateRememberedValue(producer)
                }
                val colorProducer = producer as ColorProducer
                impl.endGroup(false)
                // The text and style slots are forwarded from dirty to basicText's matching
                // positions, and the other flags are fixed. The colour comes from the producer,
                // which is read when the text draws rather than when it composes.
                SharedHelpers.basicText(
                    text, null, textStyle, null, 2, false, 2, 0, colorProducer, impl,
                    dirty shr 3 and 0xe or 0x186000 or (dirty and 0x380), 682
                )
                impl.endGroup(true)
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The rerun passes changed with bit 0 set, which fails the skip test, so the body
                // always runs again.
                scope.updateScope { c, _ ->
                    buttonContent(modifier, text, textStyle, icon, iconSize, progress, colors, c, updateChangedFlags(changed or 1))
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketSource(socket: Socket): Source {
            // The library's own form: the socket's input stream under a timeout that closes the socket.
            return socket.source()
        }

        // Returns a Density where one dp is one pixel and one sp is one dp, for converting without
        // a real screen. For example, 12.dp.toPx() gives 12f under it.
        @JvmStatic
        fun unitDensity(): Density {
            return Density(1.0f, 1.0f)
        }

        // Turns one AssetDto into a MarketAsset. It normalises ids and enum strings, cleans every
        // free-text field through TextCleaner, and drops score factors that have no label. Missing
        // optional lists become empty lists and a missing price check stays null, so none of the
        // lists it builds are null.
        @JvmStatic
        fun toMarketAsset(dto: AssetDto): MarketAsset {
            // A blank slug falls back to the symbol lowercased with Locale.ROOT, so a blank slug
            // with symbol "ABC" gives the id "abc". ROOT keeps the result the same on devices
            // whose language has special case rules.
            var id = dto.slug
            if (StringChecks.isBlank(id)) {
                id = dto.symbol.lowercase(Locale.ROOT)
            }
            // Matching is case-insensitive because the key is lowercased first. Any other value,
            // including a misspelling, maps to Momentum.Unknown rather than failing.
            val trendKey = dto.momentum.lowercase(Locale.ROOT)
            val momentum = when (trendKey) {
                "confirming" -> Momentum.Confirming
                "reversing" -> Momentum.Reversing
                "mixed" -> Momentum.Mixed
                else -> Momentum.Unknown
            }
            val rawNote = dto.disputedReason
            val note = if (rawNote != null) TextCleaner.clean(rawNote) else null
            val headline = TextCleaner.clean(dto.read)
            val detail = TextCleaner.clean(dto.nextCheck)
            val highlightSource = dto.evidence
            // Each evidence line is cleaned on its own, keeping the original order and count.
            val highlights = ArrayList<String>(CollectionSizes.sizeOrDefault(highlightSource, 10))
            for (highlight in highlightSource) {
                highlights.add(TextCleaner.clean(highlight))
            }
            val emptyList = EmptyList.INSTANCE
            // The seven-day price series is preferred. The sparkline is used when it is absent,
            // and an empty list when both are missing.
            val tags = dto.priceSeries7d ?: dto.sparkline ?: emptyList
            val priceCheckDto = dto.priceCheck
            val priceCheck: PriceCheck?
            if (priceCheckDto != null) {
                val state = priceCheckDto.state
                val label = priceCheckDto.label
                // Price-check states are matched the same case-insensitive way, and unrecognised
                // states become Unchecked. The label and note are carried over as given, without
                // cleaning.
                val priceState = when (state.lowercase(Locale.ROOT)) {
                    "agreed" -> PriceState.Agreed
                    "mirrored" -> PriceState.Mirrored
                    "diverged" -> PriceState.Diverged
                    "differs" -> PriceState.Differs
                    else -> PriceState.Unchecked
                }
                priceCheck = PriceCheck(priceState, label, priceCheckDto.note)
            } else {
                priceCheck = null
            }
            // Factors are filtered before mapping: any factor whose label is blank is dropped, so
            // the result can hold fewer factors than the DTO.
            val factorDtos = dto.scoreFactors ?: emptyList
            val namedFactors = ArrayList<ScoreFactorDto>()
            for (factor in factorDtos) {
                if (!StringChecks.isBlank((factor as ScoreFactorDto).label)) {
                    namedFactors.add(factor)
                }
            }
            val factors = ArrayList<ScoreFactor>(CollectionSizes.sizeOrDefault(namedFactors, 10))
            for (factor in namedFactors) {
                // Math.rint rounds halves to even, so scores of 2.5 and 3.5 become 2 and 4. toInt
                // then clamps a score past Int's range and turns NaN into 0.
                val score = Math.rint(factor.score).toInt()
                factors.add(ScoreFactor(factor.label, score, factor.weight, factor.note))
            }
            // Every argument is positional, so their order must match MarketAsset's constructor
            // exactly.
            return MarketAsset(
                id, dto.symbol, dto.name, dto.chain, dto.category, dto.priceUsd, dto.marketCapUsd, dto.volume24hUsd, dto.turnoverPct,
                dto.change1hPct, dto.change24hPct, dto.change7dPct, dto.prismScore, dto.riskLevel, momentum, dto.anomalyScore, dto.prismRank,
                dto.anomalyRank, note, headline, detail, highlights, dto.href, tags, priceCheck, factors
            )
        }

        // Builds a 48dp square icon button. It remembers an interaction source and derives press
        // progress and focus from it, performs the Press haptic before onClick, draws a focus ring
        // and a highlight fill that grows with the press, and centres an icon that dims while
        // pressed. Bit 0x10 of defaults makes enabled true, bit 0x20 takes the tint from the
        // theme's content colour, and a null modifier becomes the empty Modifier.
        @JvmStatic
        fun iconButton(
            icon: ImageVector,
            label: String,
            onClick: Action0,
            modifier: Modifier?,
            enabled: Boolean,
            tint: Long,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            var currentModifier = modifier
            var isEnabled = enabled
            var currentTint = Color(tint.toULong())
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1082466083)
            var dirtyBase = if ((changed and 6) == 0) (if (impl.changedObject(icon)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirtyBase = dirtyBase or (if (impl.changedObject(label)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirtyBase = dirtyBase or (if (impl.changedInstance(onClick)) 256 else 128)
            }
            // The modifier slot is always marked as same (0xc00), so a new modifier object alone
            // never stops the body from skipping.
            var dirty = dirtyBase or 0xc00
            val enabledDefault = defaults and 0x10
            if (enabledDefault != 0) {
                dirty = dirtyBase or 0x6c00
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.changedBoolean(isEnabled)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                // When the tint comes from the theme, the passed value is not compared and its
                // slot is marked same.
                val tintBits = if ((defaults and 0x20) == 0 && impl.changedLong(currentTint)) 131072 else 65536
                dirty = dirty or tintBits
            }
            // The body skips only when all six slots read same and bit 0 is clear.
            if ((0x12493 and dirty) == 74898 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                impl.startDefaults()
                val emptyModifier = Modifier
                val resolvedModifier: Modifier
                // Bit 0 of changed with valid defaults marks a rerun carrying values that were
                // already resolved. Defaults are not recomputed, and the captured modifier is used
                // as it is.
                if ((changed and 1) != 0 && !impl.areDefaultsInvalid()) {
                    impl.skipToGroupEnd()
                    if ((defaults and 0x20) != 0) {
                        // The tint's slot is cleared whenever the tint came from the theme,
                        // because the body uses the theme colour, not the argument.
                        dirty = dirty and 0x70000.inv()
                    }
                    resolvedModifier = currentModifier!!
                } else {
                    if (enabledDefault != 0) {
                        isEnabled = true
                    }
                    if ((defaults and 0x20) != 0) {
                        currentTint = Theme.colors(impl).content
                        dirty = dirty and 0x70000.inv()
                    }
                    resolvedModifier = currentModifier ?: emptyModifier
                }
                impl.endDefaults()
                impl.startReplaceGroup(1134108020)
                val remembered = impl.rememberedValue()
                val empty = ComposerKeys.EMPTY
                val source = (if (remembered === empty) Outlines.newInteractionSource(impl) else remembered) as InteractionSource
                impl.endGroup(false)
                val progress = animatePressProgress(source, impl)
                val focused = composeValue(impl) { source.collectIsFocusedAsState() }
                val haptics = impl.consume(LocalHaptics) as Haptics
                val reducedMotion = MotionTokens.isReducedMotion(impl)
                val shape = Shapes.rounded(Radii.compact)
                val highlightColor = Theme.colors(impl).highlight
                val sized = resolvedModifier.size(48.dp)
                val role = SemanticRole(0)
                impl.startReplaceGroup(1134126977)
                // The click wrapper is rebuilt when haptics changes or when the onClick slot reads
                // different (256).
                val clickInvalid = impl.changedInstance(haptics) or ((dirty and 0x380) == 256)
                var click = impl.rememberedValue()
                if (clickInvalid || click === empty) {
                    click = { haptics.perform(HapticType.Press); onClick() }
                    impl.updateRememberedValue(click)
                }
                val clickAction = click as Action0
                impl.endGroup(false)
                currentModifier = resolvedModifier
                // The clickable gets SemanticRole(0) as its role and label as its click label,
                // followed by inner padding. The ring uses the accent provider's focus colour.
                val ringed = focusRing(
                    sized.clickable(source as MutableInteractionSource?, null, isEnabled, label, role, clickAction).padding(
                        Spacing.iconButtonPadding
                    ),
                    focused, shape, AccentProvider.current(impl).focus
                )
                impl.startReplaceGroup(1134133578)
                // The fill block is rebuilt when progress, shape or the highlight colour changes.
                // It reads progress.value while drawing, so the fill's alpha follows the press: at
                // progress 0.25 the highlight is a quarter opaque.
                val drawInvalid = impl.changedObject(progress) or impl.changedObject(shape) or impl.changedLong(highlightColor)
                var draw = impl.rememberedValue()
                if (drawInvalid || draw === empty) {
                    // The shape is filled with the highlight as the press progresses.
                    draw = fun DrawScope.() {
                        drawOutline(shape.createOutline(size, layoutDirection, this), highlightColor, alpha = progress.value)
                    }
                    impl.updateRememberedValue(draw)
                }
                val drawBlock = draw as Action1
                impl.endGroup(false)
                val drawn = ringed.drawBehind(drawBlock)
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap()
                val materialized = ComposeFunctions.materializeModifier(drawn, impl)
                val factory = NodeSetters.CONSTRUCTOR
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeFunctions.setNodeProperty(NodeSetters.SET_MEASURE_POLICY, boxPolicy, impl)
                RuntimeFunctions.setNodeProperty(NodeSetters.SET_LOCALS, locals, impl)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    Outlines.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                RuntimeFunctions.setNodeProperty(NodeSetters.SET_MODIFIER, materialized, impl)
                impl.startReplaceGroup(595014897)
                // A disabled button shows the theme's disabledContent, whatever tint was given.
                val iconTint = if (isEnabled) currentTint else Theme.colors(impl).disabledContent
                impl.endGroup(false)
                val iconModifier = emptyModifier.size(IconSizes.iconButton)
                impl.startReplaceGroup(595019743)
                // The layer block is rebuilt when reducedMotion or progress changes. At full press
                // the icon's alpha is 1 - 0.4 = 0.6.
                val alphaInvalid = impl.changedBoolean(reducedMotion) or impl.changedObject(progress)
                var alphaLayer = impl.rememberedValue()
                if (alphaInvalid || alphaLayer === empty) {
                    // The icon dims as the press progresses; with reduced motion it stays opaque.
                    alphaLayer = fun GraphicsLayerScope.() { alpha = if (reducedMotion) 1f else 1f - 0.4f * progress.value }
                    impl.updateRememberedValue(alphaLayer)
                }
                val alphaBlock = alphaLayer as Action1
                impl.endGroup(false)
                // The icon uses label as its content description, the same text as the click
                // label, and takes the resolved tint.
                compose(impl) { Icon(icon, label, iconModifier.graphicsLayer(alphaBlock), iconTint) }
                impl.endGroup(true)
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restart captures the resolved tint, modifier and enabled flag, so a rerun
                // starts from the values this composition settled on.
                val restartTint = currentTint.value.toLong()
                scope.updateScope { c, _ ->
                    iconButton(icon, label, onClick, currentModifier, isEnabled, restartTint, c, updateChangedFlags(changed or 1), defaults)
                }

            }
        }

        // Builds a PrismSnapshot from its DTO, mapping every asset list through toMarketAsset and
        // cleaning the regime's and each insight's text. After the breadth figures, the
        // constructor takes the lists built from movers, anomalyQueue and qualityLeaders in that
        // order, with the board list after the insights. Reordering the locals or the
        // constructor's parameters changes which list lands where.
        @JvmStatic
        fun toPrismSnapshot(dto: PrismSnapshotDto): PrismSnapshot {
            val assetDtos = dto.board
            val assets = ArrayList<MarketAsset>(CollectionSizes.sizeOrDefault(assetDtos, 10))
            for (asset in assetDtos) {
                assets.add(toMarketAsset(asset))
            }
            // An unparseable generatedAt does not fail the whole snapshot; it becomes the current
            // time.
            val generatedAt = parseInstantOrNow(dto.generatedAt)
            val regime = dto.regime
            // The regime's label becomes its id, its cleaned summary becomes the title, and its
            // cleaned disconfirming signal becomes the summary.
            val regimeId = regime.label
            val regimeTitle = TextCleaner.clean(regime.summary)
            val regimeTone = toRegimeTone(regime.tone)
            val regimeSummary = TextCleaner.clean(regime.disconfirmingSignal)
            val breadthDto = dto.breadth
            val breadth = MarketBreadth(
                breadthDto.positive, breadthDto.negative, breadthDto.flat, breadthDto.positivePct,
                breadthDto.median24hPct, breadthDto.medianAbsolute24hPct, breadthDto.totalVolume24hUsd, breadthDto.topTenVolumeSharePct
            )
            val leaderDtos = dto.movers
            val leaders = ArrayList<MarketAsset>(CollectionSizes.sizeOrDefault(leaderDtos, 10))
            for (asset in leaderDtos) {
                leaders.add(toMarketAsset(asset))
            }
            val laggardDtos = dto.anomalyQueue
            val laggards = ArrayList<MarketAsset>(CollectionSizes.sizeOrDefault(laggardDtos, 10))
            for (asset in laggardDtos) {
                laggards.add(toMarketAsset(asset))
            }
            val moverDtos = dto.qualityLeaders
            val movers = ArrayList<MarketAsset>(CollectionSizes.sizeOrDefault(moverDtos, 10))
            for (asset in moverDtos) {
                movers.add(toMarketAsset(asset))
            }
            val insightDtos = dto.insights
            val insights = ArrayList<PrismInsight>(CollectionSizes.sizeOrDefault(insightDtos, 10))
            for (insight in insightDtos) {
                val insightId = insight.id
                val title = TextCleaner.clean(insight.summary)
                val body = TextCleaner.clean(insight.disconfirmingSignal)
                val tone = toRegimeTone(insight.tone)
                // Each insight keeps its id, label, title and evidence as given. Only the summary
                // and the disconfirming signal are cleaned, and the tone goes through
                // toRegimeTone.
                insights.add(PrismInsight(insightId, insight.label, insight.title, title, body, tone, insight.evidence))
            }
            val assetCount = dto.boardTotal
            // When boardTotal is present it wins over the size of the mapped board, so a board of
            // 20 rows with boardTotal 500 reports 500.
            val count = if (assetCount != null) assetCount else assets.size
            // Missing breadth changes become an empty list.
            val alerts = dto.breadthChanges ?: EmptyList.INSTANCE
            return PrismSnapshot(
                generatedAt, dto.source, dto.state, dto.sampleSize, regimeId, regimeTitle, regime.confidence, regimeTone,
                regimeSummary, breadth, leaders, laggards, movers, insights, assets, dto.categories, dto.leadShareOfCapPct, count, alerts
            )
        }

        // Draws painter inside one layout node whose modifier first clips to its bounds. Whatever
        // alignment, contentScale and alpha are passed, the body paints centred, with
        // ContentScale.Fit, fully opaque and with no colour filter, and it hands those resolved
        // values to the restart. When the body is skipped, the given arguments go to the restart
        // instead.
        @JvmStatic
        fun painterImage(
            painter: Painter,
            modifier: Modifier,
            alignment: Alignment,
            contentScale: ContentScale,
            alpha: Float,
            composer: Composer,
            changed: Int,
        ) {
            var currentAlpha = alpha
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1142754848)
            val dirtyPainter = (if (impl.changedInstance(painter)) 4 else 2) or changed
            // Only painter and modifier are compared here. 0x1b6c00 marks four higher slots as
            // same, so those arguments never make the body run.
            val dirty = (if ((changed and 0x180) == 0) dirtyPainter or (if (impl.changedObject(modifier)) 256 else 128) else dirtyPainter) or 0x1b6c00
            val resolvedScale: ContentScale
            val resolvedAlignment: Alignment
            // The body runs when shouldExecute reports that it must, based on bit 0 of dirty and
            // on whether any slot is not same.
            if (impl.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
                resolvedAlignment = Alignment.Center
                resolvedScale = ContentScales.FIT
                // This empty replace group keeps a group at a fixed position in the slot table,
                // even though it holds nothing.
                impl.startReplaceGroup(1040583841)
                impl.endGroup(false)
                val painted = clipToBounds(modifier.then(Modifier)).paint(painter, alignment = Alignment.Center, contentScale = ContentScale.Fit, alpha = 1.0f, colorFilter = null)
                // ImagePolicy measures the node, while the painter itself is drawn by the paint
                // modifier.
                val imagePolicy = ImagePolicy.INSTANCE
                val keyHash = impl.compoundKeyHash
                val materialized = ComposeFunctions.materializeModifier(painted, impl)
                val locals = impl.currentCompositionLocalMap()
                val factory = NodeSetters.CONSTRUCTOR
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                RuntimeFunctions.setNodeProperty(NodeSetters.SET_MEASURE_POLICY, imagePolicy, impl)
                RuntimeFunctions.setNodeProperty(NodeSetters.SET_LOCALS, locals, impl)
                RuntimeFunctions.setNodeProperty(NodeSetters.SET_MODIFIER, materialized, impl)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    Outlines.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                impl.endGroup(true)
                // Alpha is recorded as 1 for the restart, matching what was actually drawn.
                currentAlpha = 1.0f
            } else {
                impl.skipToGroupEnd()
                resolvedAlignment = alignment
                resolvedScale = contentScale
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.block = ImageRestart(painter, modifier, resolvedAlignment, resolvedScale, currentAlpha, changed)
            }
        }

        // Parses value as an ISO-8601 instant. Any failure, including text such as "not-a-date",
        // yields Instant.now(), so two calls with the same bad text return different instants.
        @JvmStatic
        fun parseInstantOrNow(value: String): Instant {
            var result: Any?
            try {
                result = Instant.parse(value)
            } catch (e: Throwable) {
                result = Failures.create(e)
            }
            if (ResultBox.exceptionOrNull(result) != null) {
                result = Instant.now()
            }
            return result as Instant
        }

        // Makes entry the ViewModelStoreOwner, LifecycleOwner and SavedStateRegistryOwner for
        // content, then passes content to saveableStateProvider inside those locals. The provider
        // has to sit inside them so that its view model lookup uses entry's store and the state it
        // saves is scoped to this back-stack entry.
        @JvmStatic
        fun provideEntryLocals(entry: NavBackStackEntry, holder: SaveableStateHolder, content: ComposableLambda, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(233973821)
            // Entry and holder are compared here, while content's slot comes only from changed.
            // The body skips when all three slots read same and bit 0 is clear.
            if ((((if (impl.changedInstance(entry)) 4 else 2) or changed or (if (impl.changedInstance(holder)) 32 else 16)) and 0x93) == 146 &&
                impl.isSkipping()
            ) {
                impl.skipToGroupEnd()
            } else {
                val provided = arrayOf<androidx.compose.runtime.ProvidedValue<*>>(
                    LocalViewModelStoreOwner provides entry,
                    LocalLifecycleOwner provides entry,
                    LocalSavedStateRegistryOwner provides entry,
                )
                // saveableStateProvider is called with 0 as its changed flags, so it compares
                // holder and content itself.
                compose(impl) { CompositionLocalProvider(*provided) { saveableStateProvider(holder, content, currentComposer, 0) } }
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> provideEntryLocals(entry, holder, content, c, updateChangedFlags(changed or 1)) }
            }
        }

        // Maps a tone string case-insensitively, lowercasing with Locale.ROOT. "Risk" and "RISK"
        // both give Risk, and any unknown or misspelt value falls back to Neutral rather than
        // failing.
        @JvmStatic
        fun toRegimeTone(value: String): RegimeTone {
            return when (value.lowercase(Locale.ROOT)) {
                "positive" -> RegimeTone.Positive
                "watch" -> RegimeTone.Watch
                "risk" -> RegimeTone.Risk
                else -> RegimeTone.Neutral
            }
        }

        /** [iconButton] under the name callers use. */
        @JvmStatic
        fun drawStyledButton(
            icon: ImageVector,
            label: String,
            onClick: Action0,
            modifier: Modifier?,
            enabled: Boolean,
            tint: Long,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) = iconButton(icon, label, onClick, modifier, enabled, tint, composer, changed, defaults)

        /** [fadingIcon] under the name callers use, faded by [progress]'s animation state. */
        @JvmStatic
        fun drawProgressBar(
            icon: ImageVector,
            size: Float,
            progress: Animatable,
            restColor: Long,
            pressedColor: Long,
            composer: Composer,
            changed: Int,
        ) = fadingIcon(icon, size, progress.state, restColor, pressedColor, composer, changed)

        /** [buttonContent] under the name callers use, its press following [progress]'s animation state. */
        @JvmStatic
        fun drawButtonLabel(
            modifier: Modifier,
            text: String,
            textStyle: TextStyle,
            icon: ImageVector?,
            iconSize: Float,
            progress: Animatable,
            colors: ButtonColors,
            composer: Composer,
            changed: Int,
        ) = buttonContent(modifier, text, textStyle, icon, iconSize, progress.state, colors, composer, changed)

        // Composes an Icon size dp square, with no content description, tinted between restColor
        // and pressedColor by progress. At progress 0 the tint is restColor and at 1 it is
        // pressedColor. The tint is computed during composition from progress.value, and the
        // restart reruns the icon with bit 0 set.
        @JvmStatic
        fun fadingIcon(
            icon: ImageVector,
            size: Float,
            progress: AnimationState,
            restColor: Long,
            pressedColor: Long,
            composer: Composer,
            changed: Int,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1899789974)
            var dirty = if ((changed and 6) == 0) (if (impl.changedObject(icon)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedFloat(size)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changedObject(progress)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedLong(restColor)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.changedLong(pressedColor)) 16384 else 8192)
            }
            // The mask 0x2493 checks bit 0 and the five same bits. 9362 means all five arguments
            // are the same and no force bit is set.
            if ((dirty and 0x2493) == 9362 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                val tint = lerp(Color(restColor.toULong()), Color(pressedColor.toULong()), progress.value)
                compose(impl) { Icon(icon, null, Modifier.size(size.dp), tint) }
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> fadingIcon(icon, size, progress, restColor, pressedColor, c, updateChangedFlags(changed or 1)) }
            }
        }

        // Reads the bits as an unsigned 64-bit value.
        @JvmStatic
        fun ulongToDouble(value: Long): Double {
            // The top 53 bits are taken with ushr, which fills with zeros, so they are
            // non-negative and fit a double's mantissa exactly. Scaling them by 2048 and adding
            // the low 11 bits restores the full value. For -1L this gives (2^53 - 1) * 2048 + 2047
            // = 2^64 - 1, rounded to the nearest double, 1.8446744073709552E19.
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        // Builds a RoundRect whose four corners all use cornerRadius, which packs x in its high 32
        // bits and y in its low 32 bits. The radius is unpacked and repacked from the same bits,
        // so every corner gets exactly the given value, and hasUniformCorners on the result is
        // true whenever x and y match.
        @JvmStatic
        fun roundRectOf(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): RoundRect {
            val radiusX = Float.fromBits((cornerRadius shr 32).toInt())
            val radiusY = Float.fromBits((cornerRadius and 0xffffffffL).toInt())
            val radius = (radiusX.toRawBits().toLong() shl 32) or (0xffffffffL and radiusY.toRawBits().toLong())
            return RoundRect(left, top, right, bottom, radius, radius, radius, radius)
        }

        // Formats the bits as an unsigned 64-bit value in the given radix.
        @JvmStatic
        fun ulongToString(value: Long, radix: Int): String {
            // Non-negative values read the same signed or unsigned, so Long.toString handles them
            // directly. SharedHelpers.checkRadix checks the radix before any formatting on both
            // paths.
            if (value >= 0L) {
                SharedHelpers.checkRadix(radix)
                return java.lang.Long.toString(value, radix)
            }
            val radixLong = radix.toLong()
            // A negative Long is read as unsigned by halving it with ushr so it becomes positive,
            // dividing by radix and doubling. This gives the true quotient or one less, and the
            // remainder check corrects it. For -1L in radix 10 (2^64 - 1), the first pass gives
            // quotient 1844674407370955160 and remainder 15, corrected to 1844674407370955161 and
            // 5, so the result is 18446744073709551615.
            var quotient = (value ushr 1) / radixLong shl 1
            var remainder = value - quotient * radixLong
            if (remainder >= radixLong) {
                remainder -= radixLong
                quotient += 1L
            }
            SharedHelpers.checkRadix(radix)
            val high = java.lang.Long.toString(quotient, radix)
            SharedHelpers.checkRadix(radix)
            val low = java.lang.Long.toString(remainder, radix)
            // The remainder is below radix, so it is a single digit and plain concatenation is
            // exact.
            return high + low
        }

        // Gets or creates a HolderViewModel in the current ViewModelStoreOwner, points it at
        // holder, and composes content through holder.provide under the view model's key.
        // Content's saved state is therefore keyed by a view model belonging to that owner's
        // store. The method fails with IllegalStateException when no ViewModelStoreOwner is in
        // scope.
        @JvmStatic
        fun saveableStateProvider(holder: SaveableStateHolder, content: ComposableLambda, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(832919318)
            val dirty = (if (impl.changedInstance(holder)) 4 else 2) or changed or (if (impl.changedInstance(content)) 32 else 16)
            if ((dirty and 0x13) == 18 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                var remembered = impl.rememberedValue()
                if (remembered === ComposerKeys.EMPTY) {
                    // The initializer is remembered once, so every composition hands the factory
                    // the same function object.
                    remembered = EntryLambdas(12)
                    impl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val initializer = remembered as Function1<CreationExtras, BackStackEntryIdViewModel>
                val owner: ViewModelStoreOwner = ViewModelOwnerLocal.current(impl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val modelClass = HolderViewModel::class
                // The factory built here knows only HolderViewModel. Its creation extras come from
                // the owner's defaults when the owner offers them, and are empty otherwise.
                val builder = InitializerBuilder(1, false)
                builder.addInitializer(HolderViewModel::class, initializer)
                val viewModel = ComposeFunctions.getViewModel(
                    owner, modelClass, builder.build(),
                    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
                ) as HolderViewModel
                // The holder reference is replaced on every run, so the view model always points
                // at the holder from the latest composition.
                viewModel.holderRef = HolderReference(holder)
                holder.provide(viewModel.key, content, impl, dirty shl 6 and 0x380 or (dirty and 0x70))
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.block = ProviderRestart(changed, 1, holder, content)
            }
        }

        // Turns modifier into a pressable surface without adding a layout node. The surface is at
        // least 48 by 48dp, clickable with onClickLabel and the resolved role, ringed while
        // focused, and raised by depth while enabled. The Press haptic is performed before
        // onClick. Bit 0x10 of defaults forces enabled to true, and bit 0x40 replaces role with
        // SemanticRole(0).
        @JvmStatic
        fun voltagePress(
            modifier: Modifier,
            onClick: Action0,
            onClickLabel: String,
            shape: CornerShape?,
            depth: PressDepth,
            enabled: Boolean,
            color: Color?,
            role: SemanticRole?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ): Modifier {
            var isEnabled = enabled
            val impl = composer as ComposerImpl
            impl.startReplaceGroup(2011214186)
            if ((defaults and 0x10) != 0) {
                isEnabled = true
            }
            val resolvedRole = if ((defaults and 0x40) != 0) SemanticRole(0) else role
            impl.startReplaceGroup(-1951380022)
            val remembered = impl.rememberedValue()
            val empty = ComposerKeys.EMPTY
            val source = (if (remembered === empty) Outlines.newInteractionSource(impl) else remembered) as InteractionSource
            impl.endGroup(false)
            val progress = animatePressProgress(source, impl)
            val focused = composeValue(impl) { source.collectIsFocusedAsState() }
            val haptics = impl.consume(LocalHaptics) as Haptics
            val surface = Theme.colors(impl).surface
            val focusColor = AccentProvider.current(impl).focus
            val reducedMotion = MotionTokens.isReducedMotion(impl)
            val minSize = 48f
            val sized = modifier.sizeIn(minWidth = minSize.dp, minHeight = minSize.dp)
            impl.startReplaceGroup(-1951360181)
            // The click wrapper is rebuilt when haptics changes or onClick is known to differ,
            // judged from onClick's 0x70 slot in changed.
            val clickInvalid = impl.changedInstance(haptics) or
                (((changed and 0x70 xor 0x30) > 32 && impl.changedObject(onClick)) || (changed and 0x30) == 32)
            var click = impl.rememberedValue()
            if (clickInvalid || click === empty) {
                click = { haptics.perform(HapticType.Press); onClick() }
                impl.updateRememberedValue(click)
            }
            val clickAction = click as Action0
            impl.endGroup(false)
            // A disabled surface passes PressDepth.None, so pressedSurface adds no layer and the
            // surface sits flat. Clicks are switched off separately, by the clickable's enabled
            // flag.
            val result = pressedSurface(
                focusRing(sized.clickable(source as MutableInteractionSource?, null, isEnabled, onClickLabel, resolvedRole, clickAction), focused, shape, focusColor),
                progress,
                if (isEnabled) depth else PressDepth.None,
                shape,
                reducedMotion,
            )
            impl.endGroup(false)
            return result
        }

        // Emits a childless layout node measured by SpacerMeasurePolicy, so its size comes only
        // from modifier's constraints. drawBoxContainer and drawDivider use it for empty space.
        // The node steps match the other emitters in this class, and endGroup(true) closes the
        // node.
        @JvmStatic
        fun emptyLayout(modifier: Modifier, composer: Composer) {
            val policy = SpacerMeasurePolicy
            val impl = composer as ComposerImpl
            val keyHash = impl.compoundKeyHash
            val materialized = ComposeFunctions.materializeModifier(modifier, composer)
            val locals = impl.currentCompositionLocalMap()
            val factory = NodeSetters.CONSTRUCTOR
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            RuntimeFunctions.setNodeProperty(NodeSetters.SET_MEASURE_POLICY, policy, composer)
            RuntimeFunctions.setNodeProperty(NodeSetters.SET_LOCALS, locals, composer)
            RuntimeFunctions.setNodeProperty(NodeSetters.SET_MODIFIER, materialized, composer)
            val setKeyHash = NodeSetters.SET_KEY_HASH
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                Outlines.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            impl.endGroup(true)
        }

        // Returns block's result when block finishes without suspending. When block suspends, it
        // returns the coroutine-suspended marker, and continuation is later resumed with the
        // result.
        @JvmStatic
        fun startUninterceptedOrReturn(block: Function2<Any?, Any?, Any?>, receiver: Any?, continuation: Continuation<*>): Any? {
            // The library's own form: block runs on this thread with the continuation wrapped for
            // its context.
            @Suppress("UNCHECKED_CAST")
            return (block as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(receiver, continuation as Continuation<Any?>)
        }

        /** The shared button as a text action: [voltageButton] with the ghost style unless one is given. */
        @JvmStatic
        fun TextActionButton(
            text: String,
            onClick: Action0,
            modifier: Modifier?,
            style: ButtonStyle?,
            size: ButtonSize?,
            enabled: Boolean,
            accent: AccentColors?,
            icon: ImageVector?,
            label: String?,
            haptic: Boolean,
            fillWidth: Boolean,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) = voltageButton(
            text, onClick, modifier, style ?: ButtonStyle.Ghost, size ?: ButtonSize.Regular, enabled, accent, icon,
            label, haptic, fillWidth, composer, changed, changed1, defaults and 8.inv(),
        )

        /** The shared button in the outline style with [icon] before [text]; [color] is left to the style. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun SecondaryButton(
            icon: ImageVector,
            text: String,
            onClick: Action0,
            modifier: Modifier?,
            enabled: Boolean,
            color: Long,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) = voltageButton(
            text, onClick, modifier, ButtonStyle.Outline, ButtonSize.Regular, enabled || (defaults and 16) != 0, null,
            icon, null, false, false, composer, 0, 0, if ((defaults and 8) != 0) 4 else 0,
        )

        // The shared button. It resolves defaults, picks colours from the enabled state and style,
        // and picks padding, corner radius, text style and icon size from size. It then wires
        // press progress, the focus ring, press depth, haptics and a drawn container with a border
        // around buttonContent. Small buttons put the click target on an outer centred box and the
        // drawn surface on the content inside it; other sizes chain click handling and drawing on
        // one modifier.
        @JvmStatic
        fun voltageButton(
            text: String,
            onClick: Action0,
            modifier: Modifier?,
            style: ButtonStyle,
            size: ButtonSize,
            enabled: Boolean,
            accent: AccentColors?,
            icon: ImageVector?,
            label: String?,
            haptic: Boolean,
            fillWidth: Boolean,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            var currentModifier = modifier
            var currentStyle = style
            var currentSize = size
            var isEnabled = enabled
            var currentAccent = accent
            var currentIcon = icon
            var currentLabel = label
            var isHaptic = haptic
            var isFillWidth = fillWidth
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1020138958)
            // Ten arguments share changed at three bits each, and fillWidth spills into changed1.
            // A set default bit in defaults marks that argument's slot static, because the default
            // is used instead of the passed value.
            var dirty = if ((changed and 6) == 0) (if (impl.changedObject(text)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changedInstance(onClick)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changedObject(modifier)) 256 else 128)
            }
            val styleDefault = defaults and 8
            if (styleDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedObject(style)) 2048 else 1024)
            }
            val sizeDefault = defaults and 0x10
            if (sizeDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.changedObject(size)) 16384 else 8192)
            }
            val enabledDefault = defaults and 0x20
            if (enabledDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (impl.changedBoolean(isEnabled)) 131072 else 65536)
            }
            // accent is never compared: unless the caller has set its slot, the slot is marked
            // same (0x80000).
            if ((changed and 0x180000) == 0) {
                dirty = dirty or 0x80000
            }
            val iconDefault = defaults and 0x80
            if (iconDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (impl.changedObject(icon)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                // When label defaults to the text, the label argument is not compared and its slot
                // reads same.
                dirty = dirty or (if ((defaults and 0x100) == 0 && impl.changedObject(label)) 67108864 else 33554432)
            }
            val hapticDefault = defaults and 0x200
            if (hapticDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (impl.changedBoolean(isHaptic)) 536870912 else 268435456)
            }
            val fillDefault = defaults and 0x400
            val dirty1 = if (fillDefault != 0) {
                6
            } else if ((changed1 and 6) == 0) {
                changed1 or (if (impl.changedBoolean(isFillWidth)) 4 else 2)
            } else {
                changed1
            }
            // The body skips only when all ten slots in dirty and fillWidth's slot in dirty1 read
            // same, with neither force bit set.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && impl.isSkipping()) {
                impl.skipToGroupEnd()
            } else {
                impl.startDefaults()
                val emptyModifier = Modifier
                val resolvedDirty: Int
                // On a rerun with valid defaults, the captured values are reused. accent's slot is
                // cleared, and label's slot as well when label was defaulted.
                if ((changed and 1) != 0 && !impl.areDefaultsInvalid()) {
                    impl.skipToGroupEnd()
                    resolvedDirty = if ((defaults and 0x100) != 0) dirty and 0xf1c7ffff.toInt() else dirty and 0x380000.inv()
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = emptyModifier
                    }
                    if (styleDefault != 0) {
                        currentStyle = ButtonStyle.Filled
                    }
                    if (sizeDefault != 0) {
                        currentSize = ButtonSize.Regular
                    }
                    if (enabledDefault != 0) {
                        isEnabled = true
                    }
                    // Whenever defaults are computed, accent is taken from AccentProvider, whether
                    // or not one was passed, and its slot is cleared.
                    currentAccent = AccentProvider.current(impl)
                    var defaultedDirty = dirty and 0x380000.inv()
                    if (iconDefault != 0) {
                        currentIcon = null
                    }
                    if ((defaults and 0x100) != 0) {
                        defaultedDirty = dirty and 0xf1c7ffff.toInt()
                        // A defaulted label becomes the button text, so the click label matches
                        // what is shown.
                        currentLabel = text
                    }
                    if (hapticDefault != 0) {
                        isHaptic = true
                    }
                    if (fillDefault != 0) {
                        isFillWidth = false
                    }
                    resolvedDirty = defaultedDirty
                }
                impl.endDefaults()
                val palette = Theme.colors(impl)
                val accentColors = currentAccent!!
                val colors: ButtonColors
                // A disabled button uses one container colour and one content colour for both
                // states, plus PressDepth.None, so pressing changes nothing visible.
                if (!isEnabled) {
                    val outline = ColorRoles.disabledOutline(palette)
                    val pressedOutline = ColorRoles.disabledOutline(palette)
                    val container = palette.disabledContainer
                    val content = palette.disabledOnContainer
                    colors = ButtonColors(container, container, content, content, outline, pressedOutline, PressDepth.None)
                } else {
                    // Style is chosen by ordinal, so ButtonStyle's entry order is part of this
                    // mapping. Ordinal 0 uses the accent, with an on-colour derived for its
                    // pressed shade; 1 uses the secondary palette; 2 uses a transparent container
                    // that takes the highlight when pressed and has no depth; and 3 uses the
                    // palette's own accent, unchanged on press.
                    colors = when (currentStyle.ordinal) {
                        0 -> {
                            val onPressed = ColorRoles.onColor(accentColors.pressed)
                            val border = palette.surface
                            ButtonColors(accentColors.base, accentColors.pressed, accentColors.onBase, onPressed, border, border, PressDepth.One)
                        }
                        1 -> {
                            val border = palette.surface
                            ButtonColors(
                                palette.secondaryBase, palette.secondaryContainer, palette.content, palette.secondaryBorder,
                                border, border, PressDepth.One
                            )
                        }
                        2 -> {
                            val transparent = Color.TRANSPARENT
                            val outline = ColorRoles.disabledOutline(palette)
                            val content = palette.content
                            ButtonColors(transparent, palette.highlight, content, content, outline, palette.surface, PressDepth.None)
                        }
                        3 -> {
                            val paletteAccent = palette.accent
                            val border = palette.surface
                            ButtonColors(
                                paletteAccent.base, paletteAccent.base, paletteAccent.onBase, paletteAccent.onBase,
                                border, border, PressDepth.One
                            )
                        }
                        else -> throw NoBranchException()
                    }
                }
                // Only Pill gets the pill radius. Padding is chosen by size ordinal: 0 and 2 use
                // 14dp vertically with their own horizontal spacing, and 1 uses 14dp horizontally
                // and 10dp vertically.
                val cornerRadius = if (currentSize == ButtonSize.Pill) Radii.pill else Radii.regular
                val shape = Shapes.rounded(cornerRadius)
                val padding = when (currentSize.ordinal) {
                    0 -> {
                        val horizontal = Spacing.buttonPadding
                        val vertical = 14.dp
                        PaddingValues(horizontal, vertical, horizontal, vertical)
                    }
                    1 -> {
                        val horizontal = 14.dp
                        val vertical = 10.dp
                        PaddingValues(horizontal, vertical, horizontal, vertical)
                    }
                    2 -> {
                        val horizontal = Spacing.pillPadding
                        val vertical = 14.dp
                        PaddingValues(horizontal, vertical, horizontal, vertical)
                    }
                    else -> throw NoBranchException()
                }
                val regularSize = ButtonSize.Regular
                // Every size other than Regular, Pill included, uses the small label style and the
                // small icon.
                val textStyle = if (currentSize == regularSize) TextStyles.buttonLabel else TextStyles.smallButtonLabel
                val iconSize = if (currentSize == regularSize) IconSizes.regular else IconSizes.small
                impl.startReplaceGroup(-1198449447)
                val remembered = impl.rememberedValue()
                val empty = ComposerKeys.EMPTY
                val source = (if (remembered === empty) Outlines.newInteractionSource(impl) else remembered) as InteractionSource
                impl.endGroup(false)
                val progress = animatePressProgress(source, impl)
                val focused = composeValue(impl) { source.collectIsFocusedAsState() }
                val haptics = impl.consume(LocalHaptics) as Haptics
                val reducedMotion = MotionTokens.isReducedMotion(impl)
                val surface = Theme.colors(impl).surface
                val minSize = 48f
                // The 48dp minimum is built from the empty Modifier, not from the caller's
                // modifier, and goes on the click target.
                val sized = emptyModifier.sizeIn(minWidth = minSize.dp, minHeight = minSize.dp)
                val role = SemanticRole(0)
                impl.startReplaceGroup(-1198430268)
                // The click wrapper is rebuilt when the haptic flag, haptics or onClick is known
                // to differ. The haptic flag is copied into a local so the lambda keeps the value
                // it was built with.
                val clickInvalid = ((resolvedDirty and 0x70000000) == 536870912) or impl.changedInstance(haptics) or
                    ((resolvedDirty and 0x70) == 32)
                var click = impl.rememberedValue()
                if (clickInvalid || click === empty) {
                    val playHaptic = isHaptic
                    // The click plays the press haptic first unless haptic is off.
                    click = {
                        if (playHaptic) haptics.perform(HapticType.Press)
                        onClick()
                    }
                    impl.updateRememberedValue(click)
                }
                val clickAction = click as Action0
                impl.endGroup(false)
                val clickable = sized.clickable(source as MutableInteractionSource?, null, isEnabled, currentLabel, role, clickAction)
                // The focus ring and press layer are built on a fresh modifier, separate from the
                // click target, so for Small buttons they decorate only the inner content.
                val surfaceModifier = pressedSurface(
                    focusRing(emptyModifier, focused, shape, accentColors.focus), progress, colors.depth, shape, reducedMotion
                )
                impl.startReplaceGroup(-1198419989)
                // The block is rebuilt when progress, shape, colours or the radius changes.
                // Because progress.value is read while drawing, at progress 0.5 both the fill and
                // the 1dp border sit halfway along the blend from their resting to their pressed
                // colours.
                val backgroundInvalid = impl.changedObject(progress) or impl.changedObject(shape) or impl.changedObject(colors) or
                    impl.changedFloat(cornerRadius)
                var background = impl.rememberedValue()
                if (backgroundInvalid || background === empty) {
                    // The container and its one-unit border, each moving to its pressed colour as the
                    // press progresses.
                    background = fun DrawScope.() {
                        val outline = shape.createOutline(this.size, layoutDirection, this)
                        drawOutline(outline, lerp(colors.container, colors.pressedContainer, progress.value))
                        drawOutline(outline, lerp(colors.outline, colors.pressedOutline, progress.value), style = Stroke(1.dp.toPx()))
                    }
                    impl.updateRememberedValue(background)
                }
                val backgroundBlock = background as Action1
                impl.endGroup(false)
                // Padding comes after the drawing step, so the container and border cover the
                // padded area and the content sits inside it.
                val decorated = surfaceModifier.drawBehind(backgroundBlock).padding(padding)
                if (currentSize == ButtonSize.Small) {
                    impl.startReplaceGroup(1504152371)
                    // The box takes the caller's modifier and the click target. fillWidth applies
                    // only in this branch, where it stretches the inner content to the box's
                    // width.
                    val boxModifier = currentModifier!!.then(clickable)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentCompositionLocalMap()
                    val materialized = ComposeFunctions.materializeModifier(boxModifier, impl)
                    val factory = NodeSetters.CONSTRUCTOR
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeFunctions.setNodeProperty(NodeSetters.SET_MEASURE_POLICY, boxPolicy, impl)
                    RuntimeFunctions.setNodeProperty(NodeSetters.SET_LOCALS, locals, impl)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        Outlines.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeFunctions.setNodeProperty(NodeSetters.SET_MODIFIER, materialized, impl)
                    // The flags forward text's slot to buttonContent's text position and icon's
                    // slot to its icon position; buttonContent compares the rest itself.
                    buttonContent(
                        if (isFillWidth) emptyModifier.fillMaxWidth(1.0f).then(decorated) else decorated,
                        text, textStyle, currentIcon, iconSize.value, progress, colors, impl,
                        resolvedDirty shl 3 and 0x70 or (resolvedDirty shr 12 and 0x1c00)
                    )
                    // Closes the box node first, then the Small replace group.
                    impl.endGroup(true)
                    impl.endGroup(false)
                } else {
                    impl.startReplaceGroup(1504530757)
                    // In this branch fillWidth has no effect. The caller's modifier, the click
                    // target and the drawn surface are chained onto buttonContent's own row.
                    buttonContent(
                        currentModifier!!.then(clickable).then(decorated), text, textStyle, currentIcon, iconSize.value, progress, colors, impl,
                        resolvedDirty shl 3 and 0x70 or (resolvedDirty shr 12 and 0x1c00)
                    )
                    impl.endGroup(false)
                }
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The rerun uses the values resolved in this composition and refreshes both
                // changed words, with bit 0 set in the first.
                scope.updateScope { c, _ ->
                    voltageButton(
                        text, onClick, currentModifier, currentStyle, currentSize, isEnabled, currentAccent, currentIcon,
                        currentLabel, isHaptic, isFillWidth, c, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults
                    )
                }

            }
        }

        // Rewrites a work spec meant for a remote worker that has not been wrapped yet. When the
        // input names a package and a class but has no delegating worker name, the input is copied
        // with the original worker class name added under that key, and the worker class becomes
        // RemoteListenableDelegatingWorker. Any other spec, including one already rewritten, is
        // returned unchanged, so calling this twice has the same effect as calling it once.
        @JvmStatic
        fun tryDelegateRemoteWorker(schedulers: List<*>, workSpec: WorkSpec): WorkSpec {
            val hasRemoteWorkerName =
                workSpec.input.hasKey<Any>("androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME")
            val hasPackageName = workSpec.input.hasKey<Any>("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME")
            val hasClassName = workSpec.input.hasKey<Any>("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME")
            if (!hasRemoteWorkerName && hasPackageName && hasClassName) {
                val builder = Data.Builder()
                val input = workSpec.input
                // All existing input entries are copied before the new key is added, so none of
                // the worker's earlier input is lost.
                builder.putAll(input.keyValueMap)
                val workerClassName = workSpec.workerClassName
                builder.putString(
                    "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
                    workerClassName
                )
                return WorkSpec.copy(
                    workSpec, null, null, "androidx.work.multiprocess.RemoteListenableDelegatingWorker", builder.build(),
                    0, 0L, 0, 0, 0L, 0, 16777195
                )
            }
            return workSpec
        }

        @JvmStatic
        fun bufferSink(sink: Sink): BufferedSink {
            return BufferedSink(sink)
        }

        @JvmStatic
        fun bufferSource(source: Source): BufferedSource {
            return BufferedSource(source)
        }

        @JvmStatic
        fun buildSet(builder: kotlin.collections.builders.SetBuilder<Any?>): Set<Any?> {
            // The library's own form: checks the builder is still mutable, and returns the shared
            // empty set when nothing was added, the builder itself otherwise.
            return builder.build()
        }

        // Throws IllegalArgumentException with no message when condition is false.
        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        // A null message becomes the text "null", because toString on a null String? returns that.
        @JvmStatic
        fun checkArgument(condition: Boolean, message: String?) {
            if (!condition) {
                throw IllegalArgumentException(message.toString())
            }
        }

        // Both bounds are inclusive: value 3 in [0, 3] passes, 4 throws with "(too high)", and -1
        // throws with "(too low)".
        @JvmStatic
        fun checkArgumentInRange(value: Int, lower: Int, upper: Int, valueName: String?) {
            if (value < lower) {
                throw IllegalArgumentException("$valueName is out of range of [$lower, $upper] (too low)")
            }
            if (value > upper) {
                throw IllegalArgumentException("$valueName is out of range of [$lower, $upper] (too high)")
            }
        }

        // Fails through UnitErrors.fail when bits 32 to 39, where packTextUnit puts the type, are
        // all zero. A value packed by intToSp has bit 32 set and passes.
        @JvmStatic
        fun checkArithmetic(textUnit: Long) {
            if ((textUnit and 0xff00000000L) == 0L) {
                UnitErrors.fail("Cannot perform operation for Unspecified type.")
            }
        }

        // Index errors are checked before order. A start of -1 or an end past size throws
        // IndexOutOfBoundsException even if start also lies after end, while start 3, end 2 and
        // size 5 throws IllegalArgumentException.
        @JvmStatic
        fun checkBoundsIndexes(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex < 0 || endIndex > size) {
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
            }
            if (startIndex > endIndex) {
                throw IllegalArgumentException(Outlines.rangeMessage(startIndex, endIndex, "startIndex: ", " > endIndex: "))
            }
        }

        // Names the missing requirement by the type's canonical name. A type without one, such as
        // an anonymous class, gives "null must be set".
        @JvmStatic
        fun checkBuilderRequirement(type: Class<*>, requirement: Any?) {
            if (requirement == null) {
                throw IllegalStateException(type.canonicalName + " must be set")
            }
        }

        // Refuses an enqueue when the content-URI-triggered work in continuation and its
        // ancestors, added to the count already stored in the database, would exceed the
        // configuration's limit. With a limit of 8, six such workers stored and three requested,
        // the total of 9 exceeds 8 and IllegalArgumentException is thrown. When none are
        // requested, the database is not queried.
        @JvmStatic
        fun checkContentUriTriggerWorkersLimits(workDatabase: WorkDatabase, configuration: WorkConfiguration, continuation: WorkContinuation) {
            val pending = ListFactories.arrayListOf(arrayOf(continuation))
            var alreadyEnqueued = 0
            var requested = 0
            // Walks the continuation graph depth-first with an explicit stack, pushing each
            // continuation's parents as it is taken off.
            while (!pending.isEmpty()) {
                val current = ListOps.removeLast(pending) as WorkContinuation
                val parents = current.parents
                if (parents != null) {
                    pending.addAll(parents)
                }
                val work = current.work
                var count: Int
                if (work.isEmpty()) {
                    count = 0
                } else {
                    count = 0
                    for (request in work) {
                        // The ++count < 0 check catches the counter overflowing past Int.MAX_VALUE
                        // and throws instead of letting it wrap.
                        if ((request as WorkRequest).workSpec.constraints.hasContentUriTriggers() && ++count < 0) {
                            ListFactories.throwCountOverflow()
                        }
                    }
                }
                requested += count
            }
            if (requested != 0) {
                val dao = workDatabase.workSpecDao()
                val query = RoomQuery.acquire(
                    0, "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
                )
                val database = workDatabase
                // This query blocks, so it must not run inside a suspending Room transaction; the
                // assert enforces that.
                database.assertNotSuspendingTransaction()
                val cursor: Cursor = SharedHelpers.query(database, query, false)
                // The cursor and the pooled query are released in finally, so a failed read does
                // not leak them. An empty result leaves the stored count at 0.
                try {
                    if (cursor.moveToFirst()) {
                        alreadyEnqueued = cursor.getInt(0)
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                val limit = configuration.contentUriTriggerWorkersLimit
                if (alreadyEnqueued + requested > limit) {
                    throw IllegalArgumentException(
                        Outlines.appendCountMessage(
                            StringBuilder("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ")
                                .append(limit).append(";\nalready enqueued count: ").append(alreadyEnqueued)
                                .append(";\ncurrent enqueue operation count: "),
                            requested,
                            ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
                        )
                    )
                }
            }
        }

        // Throws NullPointerException rather than IllegalArgumentException, and a null message
        // becomes the text "null".
        @JvmStatic
        fun checkNotNull(reference: Any?, message: String?) {
            if (reference == null) {
                throw NullPointerException(message.toString())
            }
        }

        @JvmStatic
        fun checkNotNullFromProvides(reference: Any?) {
            if (reference == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        // Follows the same order of checks as checkBoundsIndexes, with from and to names in the
        // messages.
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(Outlines.rangeMessage(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
            }
        }

        // Unlike checkArgument, this passes message as it is, so a null message leaves the
        // exception without one.
        @JvmStatic
        fun checkState(condition: Boolean, message: String?) {
            if (!condition) {
                throw IllegalStateException(message)
            }
        }

        // Clips drawing to shape through a graphics layer, which also puts the content in its own
        // layer.
        @JvmStatic
        fun clipToShape(modifier: Modifier, shape: OutlineShape): Modifier {
            return modifier.graphicsLayer(shape = shape, clip = true)
        }

        /**
         * Runs a source-form composable that returns a value from code that holds [composer], and
         * hands the value back.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> composeValue(composer: Composer, block: @Composable () -> T): T {
            var result: Any? = null
            // The value is captured in the local result while compose runs block, then cast back
            // to T.
            compose(composer) { result = block() }
            return result as T
        }

        /**
         * The effect of [animatePressProgress]: moves [animatable] to 1 while [source] is pressed
         * and back to 0 on release or cancel, at once when [reducedMotion] is set.
         */
        private fun pressProgressEffect(
            source: InteractionSource,
            reducedMotion: Boolean,
            animatable: androidx.compose.animation.core.Animatable<Float, AnimationVector1D>,
        ): suspend CoroutineScope.() -> Unit = {
            source.interactions.collect { interaction ->
                val target = when (interaction) {
                    is PressInteraction.Press -> 1f
                    is PressInteraction.Release, is PressInteraction.Cancel -> 0f
                    else -> null
                }
                // With reduced motion the Animatable snaps inside the collector itself. Otherwise
                // each animation is launched in a child coroutine so collection is not held up,
                // and a new animateTo on the same Animatable cancels the one in flight, so a quick
                // release reverses a press midway.
                if (target != null) {
                    if (reducedMotion) animatable.snapTo(target) else launch { animatable.animateTo(target, MotionTokens.tween(140, 0)) }
                }
            }
        }


        // Clips to the node's bounds with a rectangular graphics layer. painterImage applies it
        // before painting, so an oversized painter does not draw outside the node.
        @JvmStatic
        fun clipToBounds(modifier: Modifier): Modifier {
            return modifier.graphicsLayer(clip = true)
        }

        // The names callers use on UiSupport for the buttons and helpers above, in the forms they call
        // them (source form with named parameters, or compiled form): each passes its arguments on.

        /** [voltageButton] under the names callers use, in compiled form. */
        @JvmStatic
        fun button(
            text: String,
            onClick: Function0<Unit>,
            modifier: Modifier?,
            style: ButtonStyle?,
            size: ButtonSize?,
            enabled: Boolean,
            accent: AccentColors?,
            icon: ImageVector?,
            label: String?,
            haptic: Boolean,
            fillWidth: Boolean,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) = voltageButton(
            text, onClick, modifier, style ?: ButtonStyle.Filled, size ?: ButtonSize.Regular, enabled, accent, icon, label,
            haptic, fillWidth, composer, changed, changed1, defaults,
        )

        // Same as button, which replaces a null style or size with Filled and Regular.
        @JvmStatic
        fun drawTextButton(
            text: String,
            onClick: Function0<Unit>,
            modifier: Modifier?,
            style: ButtonStyle?,
            size: ButtonSize?,
            enabled: Boolean,
            accent: AccentColors?,
            icon: ImageVector?,
            label: String?,
            haptic: Boolean,
            fillWidth: Boolean,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) = button(text, onClick, modifier, style, size, enabled, accent, icon, label, haptic, fillWidth, composer, changed, changed1, defaults)

        /** [voltageButton] in source form; [contentDescription] is read out in place of the text. */
        @Composable
        fun drawTextButton(
            text: String,
            onClick: () -> Unit,
            modifier: Modifier = Modifier,
            style: ButtonStyle = ButtonStyle.Filled,
            size: ButtonSize = ButtonSize.Regular,
            enabled: Boolean = true,
            icon: ImageVector? = null,
            contentDescription: String? = null,
        ) = app.ui.components.voltageButton(text, onClick, modifier, style, size, enabled, icon, contentDescription)

        // Another name for the composable drawTextButton, taking the same arguments and defaults.
        @Composable
        fun ActionButton(
            text: String,
            onClick: () -> Unit,
            modifier: Modifier = Modifier,
            style: ButtonStyle = ButtonStyle.Filled,
            size: ButtonSize = ButtonSize.Regular,
            enabled: Boolean = true,
            icon: ImageVector? = null,
            contentDescription: String? = null,
        ) = drawTextButton(text, onClick, modifier, style, size, enabled, icon, contentDescription)

        /** [iconButton] under the names callers use; [tint] is a colour value. */
        @JvmStatic
        fun drawIconButton(
            icon: ImageVector,
            label: String,
            onClick: Function0<Unit>,
            modifier: Modifier?,
            enabled: Boolean,
            tint: Color,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) = iconButton(icon, label, onClick, modifier, enabled, tint.value.toLong(), composer, changed, defaults)

        // Passes straight to IconAction with its four arguments, the default modifier included.
        @Composable
        fun drawStyledButton(icon: ImageVector, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
            app.ui.components.IconAction(icon, label, onClick, modifier)

        /** [quietPress] in source form, with the theme's highlight; an action's value (a [app.prism.tasks.TaskDispatcher]'s) is dropped. */
        @Composable
        fun quietPressable(modifier: Modifier, actionDescription: String, onClick: () -> Any?): Modifier =
            quietPress(modifier, actionDescription, 0L, { onClick() }, currentComposer, 0, 2)

        /** An empty box taking [modifier]'s space, under the names callers use for a gap. */
        @Composable
        fun drawBoxContainer(modifier: Modifier) = emptyLayout(modifier, currentComposer)

        // Emits the same node as drawBoxContainer: an empty layout that only takes up modifier's
        // space.
        @Composable
        fun drawDivider(modifier: Modifier) = emptyLayout(modifier, currentComposer)

        /** [clipToShape] under the name callers use. */
        @JvmStatic
        fun drawBoxContainer(modifier: Modifier, shape: Shape): Modifier = clipToShape(modifier, shape)

        /** [provideEntryLocals] under the name callers use. */
        @JvmStatic
        fun provideServices(entry: NavBackStackEntry, holder: SaveableStateHolder, content: ComposableLambda, composer: Composer, changed: Int) =
            provideEntryLocals(entry, holder, content, composer, changed)
    }
}
