/*
 * A no-argument handler that reports a chosen integer. When $value differs from $registers, it
 * first emits a Press haptic through the CommitEventSink. In every case it then passes $value,
 * boxed, to the onValueChanged callback. Both classId branches run the same steps, so the id does
 * not change behaviour.
 */
package app.ui;

public final class ValueChangeCallback implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final int $value;
    public final int $registers;
    public final CommitEventSink $eventDispatcher;
    public final kotlin.jvm.functions.Function1 $onValueChanged;

    public ValueChangeCallback(int value, int $registers, CommitEventSink $eventDispatcher, kotlin.jvm.functions.Function1 $onValueChanged, int classId) {
        this.$r8$classId = classId;
        this.$value = value;
        this.$registers = $registers;
        this.$eventDispatcher = $eventDispatcher;
        this.$onValueChanged = $onValueChanged;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Choosing the value already held skips the haptic but still notifies: with value
                // 3 and $registers 3, onValueChanged receives 3 and no event is emitted.
                if (this.$value != this.$registers) {
                    HapticType haptic = HapticType.Press;
                    this.$eventDispatcher.emit(haptic);
                }
                Integer currentValue = Integer.valueOf(this.$value);
                this.$onValueChanged.invoke(currentValue);
                break;
            default:
                if (this.$value != this.$registers) {
                    HapticType haptic2 = HapticType.Press;
                    this.$eventDispatcher.emit(haptic2);
                }
                Integer currentValue2 = Integer.valueOf(this.$value);
                this.$onValueChanged.invoke(currentValue2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
