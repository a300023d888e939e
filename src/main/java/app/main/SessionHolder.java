/*
 * A mutable holder for a single SealState, which stays null until it is assigned.
 */
package app.main;

public final class SessionHolder {
    public SealState session;
}
