/*
 * Holds one shared snapshot integer state starting at 0; composables that read it recompose when
 * it changes.
 */
package app.ui;

public abstract class DefaultSpacing {
    public static final androidx.compose.runtime.MutableIntState spacing = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
}
