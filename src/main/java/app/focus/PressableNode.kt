/*
 * Makes an element clickable by pointer, key and accessibility action, reports press and hover
 * interactions to an InteractionSource, and shows an indication built by indicationFactory.
 * ensureInteraction builds the indication, and the source when none was supplied. It runs at
 * attach unless needsSource is true, on focus gain, and on every key and pointer event. A key
 * press is held in pressedKeys by key code from its type 2 event until its type 1 event removes it
 * and calls onClick. Detach, disabling and a source change all call disposePresses, which closes
 * open presses and hover.
 */
package app.focus

import android.view.KeyEvent
import androidx.compose.foundation.a_2
import app.collect.HoverInteraction
import app.collect.InteractionSource
import app.collect.PressInteraction
import app.collections.ScatterMap
import app.common.PointerInputHandler
import app.coroutine.launch
import app.input.sameKeyType
import app.key.KeyInputNode
import app.key.keyCodeOf
import app.key.keyTypeOf
import app.pointer.PointerDelegate
import app.pointer.PointerEvent
import app.pointer.PointerEventPass
import app.semantics.AccessibilityAction
import app.semantics.Role
import app.semantics.SemanticsActions
import app.semantics.SemanticsProperties
import app.semantics.SemanticsReceiver
import app.semantics.setRole
import app.view.DelegatableNode
import app.view.ModifierNodeBase
import app.view.PointerInputNode
import app.view.SemanticsNode
import app.view.TraversableNode
import app.view.invalidateSemantics

open class PressableNode(
    var interactionSource: InteractionSource?,
    var indicationFactory: IndicationFactory?,
    var enabled: Boolean,
    var label: String?,
    var role: Role?,
    var onClick: () -> Unit,
) : ModifierNodeBase(), PointerInputNode, KeyInputNode, SemanticsNode, TraversableNode {
    var pointerDelegate: PointerDelegate? = null
    /**
     * Stays null until ensureInteraction builds it from the factory. update and onDetach
     * undelegate it and set it back to null.
     */
    var indicationNode: DelegatableNode? = null
    var currentPress: PressInteraction.Press? = null
    var currentHover: HoverInteraction.Enter? = null
    /**
     * Built once with the initial source, which update keeps current. Gaining focus runs
     * onFocusChange, and that builds the indication.
     */
    val focusableNode = FocusableNode(interactionSource, 0, ::onFocusChange)

    // Presses started by keys, keyed by key code
    val pressedKeys = ScatterMap(6)
    /**
     * Holds the float bits of the center of the last pointer event's bounds and is used as the
     * position of presses started by keys. It stays 0 until a pointer event arrives.
     */
    var pressPosition: Long = 0L

    // The source handed in from outside; interactionSource may also be created here
    var previousSource: InteractionSource? = interactionSource

    // True while the indication is only created once an interaction needs it
    var needsSource: Boolean = previousSource == null && indicationFactory != null
    override val traverseKey: Any = TraverseKey

    /**
     * update calls invalidateSemantics itself when enabled, label or role changes.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    /**
     * The focusable child is delegated only while enabled, the same rule update follows.
     */
    override fun onAttach() {
        if (!needsSource) {
            ensureInteraction()
        }
        if (enabled) {
            delegate(focusableNode)
        }
    }

    /**
     * A source this node created (previousSource null) is dropped so the next attach starts fresh.
     * A supplied source is kept. The indication is removed so it can be rebuilt.
     */
    override fun onDetach() {
        disposePresses()
        if (previousSource == null) {
            interactionSource = null
        }
        val node = indicationNode
        if (node != null) {
            undelegate(node)
        }
        indicationNode = null
    }

    private fun onFocusChange(focused: Boolean) {
        if (focused) {
            ensureInteraction()
        }
    }

    /**
     * Runs last in applySemantics, so a subclass adds its entries after the click action, role and
     * focus semantics.
     */
    open fun applyAdditionalSemantics(receiver: SemanticsReceiver) {}

    /**
     * Cancel and Exit are emitted only when a source exists, but the press, hover and key map are
     * cleared in every case.
     */
    fun disposePresses() {
        val source = interactionSource
        val pressedKeys = pressedKeys
        if (source != null) {
            val press = currentPress
            if (press != null) {
                source.tryEmit(PressInteraction.Cancel(press))
            }
            val hover = currentHover
            if (hover != null) {
                source.tryEmit(HoverInteraction.Exit(hover))
            }
            // Cancel every press still held by a key: walk the full slots of the map
            val values = pressedKeys.values
            val metadata = pressedKeys.metadata
            // With fewer than two metadata words, lastIndex is negative and no slot is visited.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var group = metadata[i]
                    if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // slots is 8 for each word before lastIndex and 7 for the word at
                        // lastIndex. With lastIndex 1, word 0 yields 8 slots and word 1 yields 7,
                        // and then the loop stops.
                        val slots = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until slots) {
                            // Slots are read lowest byte first, one byte per slot, and slot j of
                            // word i holds the value at index i*8+j.
                            if ((group and 0xffL) < 128L) {
                                val keyPress = values[(i shl 3) + j] as PressInteraction.Press
                                source.tryEmit(PressInteraction.Cancel(keyPress))
                            }
                            group = group shr 8
                        }
                        if (slots != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
        }
        currentPress = null
        currentHover = null
        pressedKeys.clear()
    }

    /**
     * Does nothing once the indication exists or when there is no factory. A missing source is
     * created first and given to focusableNode, so the focus child and the indication share one
     * source.
     */
    fun ensureInteraction() {
        if (indicationNode == null) {
            val factory = indicationFactory
            if (factory != null) {
                if (interactionSource == null) {
                    interactionSource = InteractionSource()
                }
                focusableNode.update(interactionSource)
                val node = factory.create(interactionSource!!)
                delegate(node)
                indicationNode = node
            }
        }
    }

    /**
     * disposePresses runs before the source is swapped, so open presses and hover are closed on
     * the old source.
     */
    fun update(
        source: InteractionSource?,
        factory: IndicationFactory?,
        enabled: Boolean,
        label: String?,
        role: Role?,
        onClick: () -> Unit,
    ) {
        var changed = false
        if (previousSource != source) {
            disposePresses()
            previousSource = source
            interactionSource = source
            changed = true
        }
        if (indicationFactory != factory) {
            indicationFactory = factory
            changed = true
        }
        if (this.enabled != enabled) {
            if (enabled) {
                delegate(focusableNode)
            } else {
                // Disabling removes focus handling and then cancels every press, so a key still
                // held cannot click later.
                undelegate(focusableNode)
                disposePresses()
            }
            invalidateSemantics()
            this.enabled = enabled
        }
        if (this.label != label) {
            this.label = label
            invalidateSemantics()
        }
        if (this.role != role) {
            this.role = role
            invalidateSemantics()
        }
        this.onClick = onClick
        var recreate = changed
        val lazily = previousSource == null && indicationFactory != null
        if (needsSource != lazily) {
            needsSource = lazily
            // No longer lazy and nothing created yet: create the indication now
            if (!lazily && indicationNode == null) {
                recreate = true
            }
        }
        // Rebuilds when the source or factory changed or when laziness just ended. Example: with a
        // factory present, changing a supplied source to null undelegates the old indication, and
        // ensureInteraction at once creates a new source and indication.
        if (recreate) {
            val node = indicationNode
            if (node != null || !needsSource) {
                if (node != null) {
                    undelegate(node)
                }
                indicationNode = null
                ensureInteraction()
            }
        }
        // Runs on every update, even when nothing changed.
        focusableNode.update(interactionSource)
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        ensureInteraction()
        val keyCode = keyCodeOf(event)
        val pressedKeys = pressedKeys
        // Key type 2 starts a press, key type 1 ends it with a click
        if (!enabled || !sameKeyType(keyTypeOf(event), 2) || !a_2.g(event)) {
            if (enabled && sameKeyType(keyTypeOf(event), 1) && a_2.g(event)) {
                // Look up the slot of this key in the map
                val hash = keyCode.hashCode() * -862048943
                val spread = hash xor (hash shl 16)
                val hashLow = spread and 0x7f
                val capacity = pressedKeys.capacity
                var probe = (spread ushr 7) and capacity
                var probeOffset = 0
                var index = -1
                search@ while (true) {
                    val metadata = pressedKeys.metadata
                    val slotIndex = probe shr 3
                    val bitOffset = (probe and 7) shl 3
                    val low = metadata[slotIndex] ushr bitOffset
                    // A group may span two words, and with bitOffset 0 the second word is masked
                    // out. For probe 10, slotIndex is 1 and bitOffset is 16, so the bytes come
                    // from word 1 shifted right by 16 and word 2 shifted left by 48.
                    val group = ((-bitOffset.toLong() shr 63) and (metadata[slotIndex + 1] shl (64 - bitOffset))) or low
                    val matchBits = hashLow * 72340172838076673L xor group
                    var matches = matchBits.inv() and (matchBits - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
                    while (true) {
                        if (matches != 0L) {
                            val candidate = (probe + (matches.countTrailingZeroBits() shr 3)) and capacity
                            // A hash match can belong to another key, so the lowest match bit is
                            // cleared and the next candidate is tried.
                            if (pressedKeys.keys[candidate] != keyCode) {
                                matches = matches and (matches - 1L)
                                continue
                            }
                            index = candidate
                        } else {
                            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) == 0L) {
                                probeOffset += 8
                                probe = (probe + probeOffset) and capacity
                                continue@search
                            }
                            index = -1
                        }
                        break@search
                    }
                }
                val press: PressInteraction.Press?
                if (index >= 0) {
                    // Remove the entry and mark its slot deleted, also in the cloned trailing group
                    pressedKeys.size--
                    val metadata = pressedKeys.metadata
                    val currentCapacity = pressedKeys.capacity
                    val slotIndex = index shr 3
                    val bitOffset = (index and 7) shl 3
                    val slot = (metadata[slotIndex] and (255L shl bitOffset).inv()) or (254L shl bitOffset)
                    metadata[slotIndex] = slot
                    metadata[(((index - 7) and currentCapacity) + (currentCapacity and 7)) shr 3] = slot
                    val values = pressedKeys.values
                    press = values[index] as PressInteraction.Press?
                    values[index] = null
                } else {
                    press = null
                }
                // Only a press recorded by an earlier type 2 event for this key leads to a click.
                // Release is emitted in a coroutine while onClick runs at once, and the event
                // counts as handled only in this case.
                if (press != null) {
                    if (interactionSource != null) {
                        coroutineScope.launch {
                            interactionSource?.emit(PressInteraction.Release(press))
                        }
                    }
                    onClick()
                }
                return press != null
            }
            return false
        }
        // A repeated type 2 event for a key already held is not handled, so each key has one Press
        // until its type 1 event.
        if (pressedKeys.containsKey(keyCode)) {
            return false
        }
        val press = PressInteraction.Press(pressPosition)
        pressedKeys.set(keyCode, press)
        if (interactionSource != null) {
            coroutineScope.launch {
                interactionSource?.emit(press)
            }
            return true
        }
        return true
    }

    /**
     * Ends hover but leaves key presses in pressedKeys.
     */
    override fun onReset() {
        val source = interactionSource
        if (source != null) {
            val hover = currentHover
            if (hover != null) {
                source.tryEmit(HoverInteraction.Exit(hover))
            }
        }
        currentHover = null
        pointerDelegate?.onReset()
    }

    override fun onPreKeyEvent(event: KeyEvent): Boolean = false

    override val shouldMergeDescendantSemantics: Boolean
        get() = true

    /**
     * The click action is set even when disabled and calls the current onClick. A disabled node
     * gets the Disabled property instead of focus semantics.
     */
    override fun applySemantics(receiver: SemanticsReceiver) {
        val currentRole = role
        if (currentRole != null) {
            setRole(receiver, currentRole.value)
        }
        receiver.set(SemanticsActions.OnClick, AccessibilityAction(label) { onClick(); true })
        if (enabled) {
            focusableNode.applySemantics(receiver)
        } else {
            receiver.set(SemanticsProperties.Disabled, Unit)
        }
        applyAdditionalSemantics(receiver)
    }

    override fun onPointerEvent(event: PointerEvent, pass: PointerEventPass, bounds: Long) {
        // Center of the bounds, stored as a packed pair of floats
        val center = ((bounds shr 33) shl 32) or (((bounds shl 32) shr 33) and 0xffffffffL)
        // Bounds packing 200 and 100 give a center of 100 and 50, stored as the float bits of 100f
        // and 50f. The shifts round down, so 201 also gives 100.
        pressPosition = ((center shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
            ((center and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL)
        ensureInteraction()
        // Hover is handled only when enabled and only in the Main pass. ensureInteraction and the
        // forwarding below run for every pass.
        if (enabled && pass == PointerEventPass.Main) {
            // Event types 4 and 5 start and end hovering
            val type = event.type
            if (type == 4) {
                coroutineScope.launch {
                    // The null check runs inside the coroutine, so several type 4 events before an
                    // exit emit one Enter.
                    if (currentHover == null) {
                        val enter = HoverInteraction.Enter()
                        interactionSource?.emit(enter)
                        currentHover = enter
                    }
                }
            } else if (type == 5) {
                coroutineScope.launch {
                    val enter = currentHover
                    if (enter != null) {
                        interactionSource?.emit(HoverInteraction.Exit(enter))
                        currentHover = null
                    }
                }
            }
        }
        // Built on the first event with a PointerInputHandler tied to this node. Every event of
        // any pass is then forwarded to it.
        if (pointerDelegate == null) {
            val node = PointerDelegate(null, null, null, PointerInputHandler(1, this))
            delegate(node)
            pointerDelegate = node
        }
        pointerDelegate?.onPointerEvent(event, pass, bounds)
    }

    companion object {
        @JvmField
        val TraverseKey = PressableTraverseKey()
    }
}
