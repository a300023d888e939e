/*
 * Adds no members to Haptics; code in this package sends it HapticType events through onEvent.
 */
package app.ui;

public interface CommitEventSink extends Haptics {
}
