package app.ui;

/**
 * Runs ProvideSkeleton again. $$changed feeds the flags, and $count is passed through as
 * ProvideSkeleton's last argument.
 */
public final class LabelledFieldContent implements V5.e_2 {
    public final H0.r_2 $content;
    public final String $text;
    public final V5.f_2 $onInput;
    public final int $$changed;
    public final int $count;

    public LabelledFieldContent(H0.r_2 $content, String $text, V5.f_2 $onInput, int $$changed, int $count) {
        this.$content = $content;
        this.$text = $text;
        this.$onInput = $onInput;
        this.$$changed = $$changed;
        this.$count = $count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        v0.l_2 $composer = (v0.l_2) composer;
        // Bit 1 is ORed onto $$changed, so 4 becomes 5.
        int $dirty = v0.v_2.A(this.$$changed | 1);
        H0.r_2 content = this.$content;
        String about = this.$text;
        V5.f_2 onInput = this.$onInput;
        int $changed = this.$count;
        SkeletonComponents.ProvideSkeleton(content, about, onInput, $composer, $dirty, $changed);
        return G5.D_2.a;
    }
}
