/*
 * Haptics whose performHaptic ignores every request.
 */
package app.ui

/**
 * Haptics implementation that does nothing.
 */
object NoOpHaptic : CommitEventSink {
    override fun performHaptic(haptic: HapticType) {
    }
}
