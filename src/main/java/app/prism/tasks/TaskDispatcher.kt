/*
 * Runs one action picked by an integer kind, casting the untyped payload to the type that branch
 * expects, so a payload of the wrong type throws ClassCastException. Kinds 0 and 1 return
 * iterators, several branches run a side effect and return Unit, and kinds 11, 12 and any
 * unmatched kind build serialization descriptors. The secondary constructor fixes kind 2.
 */
package app.prism.tasks

import app.board.BoardScope
import app.board.WatchViewModel
import app.cards.CardScope
import app.database.DatabaseOpener
import app.descriptors.BuiltDescriptor
import app.descriptors.ContextualDescriptor
import app.descriptors.PolyKind
import app.descriptors.StructKind
import app.descriptors.parameters
import app.entity.LinkOpener
import app.export.DescriptorFactory
import app.holders.ValueHolder
import app.onboarding.WelcomeViewModel
import app.permissions.PermissionLauncher
import app.serialization.PolySerializer
import app.serializers.EmptySerializers
import app.serializers.SortMode
import app.ui.components.AppComponents
import app.views.Composables
import app.views.ValueSource
import app.window.RoomDetailResponseDtoCompanion
import kotlinx.serialization.descriptors.SerialDescriptor

class TaskDispatcher : Function0<Any?> {
    val kind: Int
    val payload: Any?

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    // Only the handler is kept; the scope is not used.
    constructor(scope: CardScope, handler: RoomDetailResponseDtoCompanion) : this(2, payload = handler)

    override fun invoke(): Any? = when (kind) {
        0 -> (payload as Array<*>).iterator()
        1 -> (payload as List<*>).iterator()
        2 -> {
            val handler = payload as RoomDetailResponseDtoCompanion
            // Any failure from openUri goes to AppComponents.wrapFailure instead of being thrown,
            // and the branch returns Unit either way.
            try {
                handler.openUri("https://vendor.example/prism/data")
            } catch (e: Throwable) {
                AppComponents.wrapFailure(e)
            }
            Unit
        }
        3 -> { (payload as app.ui.DispatchLambda).invoke(); Unit }
        // The chain filter is set to BoardScope.All first, and then the selected source is
        // cleared.
        4 -> { (payload as WatchViewModel).also { it.chainFilterSource.value = BoardScope.All }.selectedSource.value = null; Unit }
        5 -> Composables.create(payload as String)
        6 -> { (payload as PermissionLauncher).launch("android.permission.CAMERA"); Unit }
        7 -> { (payload as LinkOpener).openLink("mailto:support@vendor.example?subject=Prism%20label", "mail"); Unit }
        8 -> (payload as DatabaseOpener).open(":memory:")
        // The holder's entry value must be a ValueSource, and its current() result is returned.
        9 -> ((payload as ValueHolder).entry.value as ValueSource).current()
        10 -> { (payload as WelcomeViewModel).goBack(); Unit }
        // The payload serves twice: wrapped in a DispatchLambda of kind 22 for the descriptor
        // builder, and as the source of baseClass for the contextual wrapper.
        11 -> DescriptorFactory.build("kotlinx.serialization.Polymorphic", PolyKind.DEFAULT, arrayOf<SerialDescriptor>(), DispatchLambda(22, payload as PolySerializer)).let { descriptor -> ContextualDescriptor(descriptor, (payload as PolySerializer).baseClass) }
        // The descriptor is passed together with its own parameters.
        12 -> (payload as BuiltDescriptor).let { obj -> EmptySerializers.compute(obj, obj.parameters) }
        else -> DescriptorFactory.build("kotlin.Unit", StructKind.SINGLETON, arrayOf<SerialDescriptor>(), DispatchLambda(24, payload as SortMode))
    }
}
