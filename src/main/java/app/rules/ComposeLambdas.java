package app.rules;

public abstract class ComposeLambdas {
    public static final D0.g_2 lambda_440548111;
    public static final D0.g_2 lambda_1913852332;

    static {
        // Each holder is built with the same number its field is named after, paired with the
        // matching CursorChangeObserver lambda.
        D0.g_2 composableLambda = new D0.g_2(440548111, CursorChangeObserver.LAMBDA_440548111, false);
        lambda_440548111 = composableLambda;
        D0.g_2 composableLambda2 = new D0.g_2(1913852332, CursorChangeObserver.LAMBDA_1913852332, false);
        lambda_1913852332 = composableLambda2;
    }
}
