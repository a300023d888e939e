package app.desk;

public abstract class Palette {
    public static final D0.g_2 primaryPalette;
    public static final D0.g_2 secondaryPalette;

    static {
        // Both palettes are built once when the class loads and are shared by every use.
        ComposeSlotLambda itemLambda = ComposeSlotLambda.ITEM_LAMBDA;
        primaryPalette = new D0.g_2(786855967, itemLambda, false);
        ComposeSlotLambda skeletonLambda = ComposeSlotLambda.SKELETON_GROUP_LAMBDA;
        secondaryPalette = new D0.g_2(-6911220, skeletonLambda, false);
    }
}
