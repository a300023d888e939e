/*
 * Builds two Compose lambda wrappers once, in the static initializer. Each pairs a numeric key
 * with the matching body from CursorChangeObserver. Callers share these fields, so every use
 * refers to the same instance.
 */
package app.rules;

public abstract class ComposeLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda_440548111;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda_1913852332;

    static {
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(440548111, false, CursorChangeObserver.LAMBDA_440548111);
        lambda_440548111 = composableLambda;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1913852332, false, CursorChangeObserver.LAMBDA_1913852332);
        lambda_1913852332 = composableLambda2;
    }
}
