/*
 * Lowers the shared counter DefaultSpacing.spacing by one whenever the owning disposable effect
 * ends; no lower bound is applied.
 */
package app.ui;

public final class CounterDecrementObserver implements androidx.compose.runtime.DisposableEffectResult {
    @Override
    public final void dispose() {
        androidx.compose.runtime.MutableIntState counter = DefaultSpacing.spacing;
        int current = counter.getIntValue();
        counter.setIntValue(current - 1);
    }
}
