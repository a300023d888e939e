package app.preferences

import abort.StopCollectingException
import dispatch.DispatchRequest
import dispatch.Dispatcher
import flow.FailureInfo
import kotlin.jvm.internal.Ref
import prefs.PrefsState
import routing.DispatchTarget
import util.ExportDefaults

/**
 * Collector shared by several flow stages; [kind] selects which one:
 * 0 maps stored preferences to [IxrerioPreferences], 1 records a downstream
 * failure, 2 forwards while a predicate holds, 3 stops at the first match,
 * 4 runs an action before forwarding, any other value hands off to a [Dispatcher].
 */
class PreferencesCollector(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : FailureInfo<Any?> {

    constructor(downstream: FailureInfo<Any?>, action: suspend (Any?) -> Unit) : this(4, downstream, action)

    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(3, predicate, result)

    /**
     * Kind 2 stores the downstream first and the predicate second, the reverse of kind 3.
     */
    constructor(predicate: suspend (Any?) -> Boolean, downstream: FailureInfo<Any?>) : this(2, downstream, predicate)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val prefs = value as PrefsState
                val appearanceName = prefs.get(AppPreferences.KEY_APPEARANCE)
                // A missing key gives System, but a stored name matching no entry gives Daylight.
                val appearance = if (appearanceName == null) {
                    AppearanceMode.System
                } else {
                    AppearanceMode.entries.firstOrNull { it.name == appearanceName } ?: AppearanceMode.Daylight
                }
                val trueBlack = prefs.get(AppPreferences.KEY_TRUE_BLACK) ?: false
                val hapticsEnabled = prefs.get(AppPreferences.KEY_HAPTICS_ENABLED) ?: true
                val digestHour = prefs.get(AppPreferences.KEY_DIGEST_HOUR) ?: 8
                val channelsRaw = prefs.get(AppPreferences.KEY_PUSH_CHANNELS)
                val pushChannels = if (channelsRaw == null) {
                    AppPreferences.DEFAULT_PUSH_CHANNELS
                } else {
                    // For example "a,,b, " gives {a, b}; an empty stored string gives an empty
                    // set, not the defaults.
                    channelsRaw.split(',').filter { it.isNotBlank() }.toSet()
                }
                val dismissedClipAt = prefs.get(AppPreferences.KEY_DISMISSED_CLIP_AT)
                val askName = prefs.get(AppPreferences.KEY_NOTIFICATION_ASK)
                // A missing key also lands on Never, since null matches no entry name.
                val notificationAsk = NotificationAsk.entries.firstOrNull { it.name == askName } ?: NotificationAsk.Never
                val channelMutes = PreferenceUtils.parseChannelMap(prefs.get(AppPreferences.KEY_CHANNEL_MUTES))
                val digestPostedDay = prefs.get(AppPreferences.KEY_DIGEST_POSTED_DAY)
                // The second argument is true whenever any preference key is stored.
                val welcomeSeen = ExportDefaults.orDefault(prefs.get(AppPreferences.KEY_WELCOME_SEEN), !prefs.asMap().isEmpty())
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
                (first as FailureInfo<Any?>).emit(preferences)
            }
            1 -> try {
                (first as FailureInfo<Any?>).emit(value)
            } catch (e: Throwable) {
                (second as Ref.ObjectRef<Throwable?>).element = e
                // The failure is recorded and then rethrown, so collection still ends with it.
                throw e
            }
            2 -> {
                if ((second as suspend (Any?) -> Boolean)(value)) {
                    (first as FailureInfo<Any?>).emit(value)
                } else {
                    // The first value failing the predicate ends collection and is not forwarded.
                    throw StopCollectingException(this)
                }
            }
            3 -> {
                if ((first as suspend (Any?) -> Boolean)(value)) {
                    (second as Ref.ObjectRef<Any?>).element = value
                    // Only the first match is stored; with no match the result keeps its earlier
                    // value.
                    throw StopCollectingException(this)
                }
            }
            // The action finishes before the value is forwarded.
            4 -> {
                (second as suspend (Any?) -> Unit)(value)
                (first as FailureInfo<Any?>).emit(value)
            }
            else -> {
                (first as Dispatcher).dispatch(second as DispatchTarget<Any?>, value as DispatchRequest<Any?>)
            }
        }
    }
}
