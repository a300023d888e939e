/*
 * Serves several flow stages from one FlowCollector class: the integer kind picks the behaviour,
 * and the untyped first and second fields hold that stage's downstream collector, predicate,
 * action, result holder, dispatcher or context. Each emit casts the fields according to kind, so
 * fields that don't fit the kind fail on the first value. The secondary constructors fix kind and
 * field order for kinds 2 to 4. Any unlisted kind dispatches the value as a Runnable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Collector shared by several flow stages; [kind] selects which one:
 * 0 maps stored preferences to [IxrerioPreferences], 1 records a downstream
 * failure, 2 forwards while a predicate holds, 3 stops at the first match,
 * 4 runs an action before forwarding, any other value hands off to a [CoroutineDispatcher].
 */
class PreferencesCollector(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : FlowCollector<Any?> {

    constructor(downstream: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(4, downstream, action)

    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(3, predicate, result)

    /**
     * The argument order is the reverse of storage: downstream goes into first and the predicate
     * into second, unlike kind 3.
     */
    constructor(predicate: suspend (Any?) -> Boolean, downstream: FlowCollector<Any?>) : this(2, downstream, predicate)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Every field has a fallback, so an empty store yields System appearance, haptics
                // on, digest hour 8, the sentinel channel set and welcomeSeen false.
                val prefs = value as Preferences
                val appearanceName = prefs.get(AppPreferences.appearanceKey)
                val appearance = if (appearanceName == null) {
                    AppearanceMode.System
                } else {
                    // A stored name matching no AppearanceMode entry falls back to Daylight, not
                    // System.
                    AppearanceMode.entries.firstOrNull { it.name == appearanceName } ?: AppearanceMode.Daylight
                }
                val trueBlack = prefs.get(AppPreferences.trueBlackKey) ?: false
                val hapticsEnabled = prefs.get(AppPreferences.hapticsKey) ?: true
                val digestHour = prefs.get(AppPreferences.digestHourKey) ?: 8
                val channelsRaw = prefs.get(AppPreferences.pushChannelsKey)
                val pushChannels = if (channelsRaw == null) {
                    AppPreferences.SENTINEL_CHANNELS
                } else {
                    // Blank items are dropped, so "news,,promo" becomes {news, promo}, and a
                    // stored empty string gives an empty set rather than the sentinel set.
                    channelsRaw.split(',').filter { it.isNotBlank() }.toSet()
                }
                val dismissedClipAt = prefs.get(AppPreferences.dismissedClipAtKey)
                val askName = prefs.get(AppPreferences.notificationAskKey)
                val notificationAsk = NotificationAsk.entries.firstOrNull { it.name == askName } ?: NotificationAsk.Never
                val channelMutes = PreferenceUtils.parseChannelMap(prefs.get(AppPreferences.channelMutesKey))
                val digestPostedDay = prefs.get(AppPreferences.digestPostedDayKey)
                // Without the flag, the welcome counts as seen whenever any other preference is
                // stored.
                val welcomeSeen = prefs.get(AppPreferences.welcomeSeenKey) ?: !prefs.asMap().isEmpty()
                val preferences = IxrerioPreferences(
                    appearance,
                    trueBlack,
                    hapticsEnabled,
                    digestHour,
                    pushChannels,
                    dismissedClipAt,
                    notificationAsk,
                    channelMutes,
                    digestPostedDay,
                    welcomeSeen,
                )
                (first as FlowCollector<Any?>).emit(preferences)
            }
            1 -> try {
                (first as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                (second as Ref.ObjectRef<Throwable?>).element = e
                // The failure is recorded for the caller and still rethrown, so collection stops
                // as usual.
                throw e
            }
            2 -> {
                if ((second as suspend (Any?) -> Boolean)(value)) {
                    (first as FlowCollector<Any?>).emit(value)
                } else {
                    // The first value failing the predicate ends collection, and that value is not
                    // forwarded; this collector is passed as the abort's owner.
                    throw AbortFlowException(this)
                }
            }
            3 -> {
                if ((first as suspend (Any?) -> Boolean)(value)) {
                    (second as Ref.ObjectRef<Any?>).element = value
                    // Non-matching values are skipped; only the first match is kept before
                    // collection stops.
                    throw AbortFlowException(this)
                }
            }
            4 -> {
                (second as suspend (Any?) -> Unit)(value)
                (first as FlowCollector<Any?>).emit(value)
            }
            else -> {
                (first as CoroutineDispatcher).dispatch(second as CoroutineContext, value as Runnable)
            }
        }
    }
}
