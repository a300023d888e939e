package app.ui;

/**
 * Receives events from this package, such as RiskRaised and RefreshCommitted.
 */
public interface CommitEventSink {
    void onEvent(SinkEvent sinkEvent);
}
