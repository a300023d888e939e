/*
 * Builds two composable lambdas once, when the class loads, wrapping slot lambdas taken from
 * ComposeSlotLambda; each is keyed by a fixed integer and created with tracking off, so every
 * caller shares the same two instances.
 */
package app.desk;

public abstract class Palette {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl primaryPalette;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondaryPalette;

    static {
        Object itemLambda = ComposeSlotLambda.INSTANCE.getITEM_LAMBDA();
        primaryPalette = new androidx.compose.runtime.internal.ComposableLambdaImpl(786855967, false, itemLambda);
        Object skeletonLambda = ComposeSlotLambda.INSTANCE.getSKELETON_GROUP_LAMBDA();
        secondaryPalette = new androidx.compose.runtime.internal.ComposableLambdaImpl(-6911220, false, skeletonLambda);
    }
}
