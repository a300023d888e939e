package app.ui;

public final class CounterDecrementObserver implements v0.F_2 {
    @Override
    public final void a() {
        v0.d0_2 counter = DefaultSpacing.defaultSpacing;
        int current = counter.h();
        // Every call lowers the shared counter by one. The code sets no lower bound.
        counter.i(current - 1);
    }
}
