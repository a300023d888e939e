package app.board;

public final class SetIntIfChanged implements V5.a_2 {
    public final int kind;
    public final Object target;
    public final int value;

    public SetIntIfChanged(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kind 0 writes the state only when the value differs, so an equal value never triggers a
        // write.
        switch (this.kind) {
            case 0:
                v0.d0_2 state = (v0.d0_2) this.target;
                int current = state.h();
                int newValue = this.value;
                if (current != newValue) {
                    state.i(newValue);
                }
                return G5.D_2.a;
            // Any other kind passes value to the callback as a boxed Integer.
            default:
                Integer position = Integer.valueOf(this.value);
                V5.c_2 iTapItem = (V5.c_2) this.target;
                iTapItem.invoke(position);
                return G5.D_2.a;
        }
    }
}
