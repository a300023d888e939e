/*
 * Deferred call to InputField.renderInputField that captures seventeen input values and three flag
 * words, then replays them in one call once a Composer is supplied.
 */
package app.ui;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final String tag;
    public final kotlin.jvm.functions.Function1 lambda;
    public final String label;
    public final androidx.compose.ui.Modifier style;
    public final boolean enabled;
    public final int count;
    public final androidx.compose.ui.text.TextStyle shape;
    public final androidx.compose.foundation.text.KeyboardOptions fieldStyle;
    public final androidx.compose.foundation.text.KeyboardActions typography;
    public final androidx.compose.ui.text.input.VisualTransformation dimens;
    public final String subtitle;
    public final boolean selected;
    public final boolean checked;
    public final androidx.compose.ui.autofill.ContentType icon;
    public final androidx.compose.runtime.internal.ComposableLambda modifier;
    public final String hint;
    public final boolean active;
    /**
     * firstSize, secondSize and thirdSize are not sizes in the call below. They fill the three int
     * slots after the Composer, in that order.
     */
    public final int firstSize;
    public final int secondSize;
    public final int thirdSize;

    /**
     * Arguments are stored one to one in the order renderInputField takes them, so adding a
     * parameter to that function means adding it here and in invoke at the same position.
     */
    public ContentLambda(String tag, kotlin.jvm.functions.Function1 lambda, String label, androidx.compose.ui.Modifier style, boolean enabled, int count, androidx.compose.ui.text.TextStyle shape, androidx.compose.foundation.text.KeyboardOptions fieldStyle, androidx.compose.foundation.text.KeyboardActions typography, androidx.compose.ui.text.input.VisualTransformation dimens, String subtitle, boolean selected, boolean checked, androidx.compose.ui.autofill.ContentType icon, androidx.compose.runtime.internal.ComposableLambda modifier, String hint, boolean active, int firstSize, int secondSize, int thirdSize) {
        this.tag = tag;
        this.lambda = lambda;
        this.label = label;
        this.style = style;
        this.enabled = enabled;
        this.count = count;
        this.shape = shape;
        this.fieldStyle = fieldStyle;
        this.typography = typography;
        this.dimens = dimens;
        this.subtitle = subtitle;
        this.selected = selected;
        this.checked = checked;
        this.icon = icon;
        this.modifier = modifier;
        this.hint = hint;
        this.active = active;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.thirdSize = thirdSize;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a androidx.compose.runtime.Composer and p2 an Integer, or the casts throw ClassCastException. The value
        // of p2 is not used.
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer)p1;
        ((Integer)p2).intValue();
        // Only firstSize has its low bit forced on. secondSize goes through updateChangedFlags as it is, and
        // thirdSize is passed raw. Keep these three in this order at the end of the call.
        int a = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.firstSize | 1);
        // modifier is a ComposableLambda passed where a Function2 is expected. With firstSize 8
        // the first flag word is updateChangedFlags(9), secondSize 8 goes in as
        // updateChangedFlags(8), and thirdSize 8 stays 8.
        InputField.renderInputField(this.tag, this.lambda, this.label, this.style, this.enabled, this.count, this.shape, this.fieldStyle, this.typography, this.dimens, this.subtitle, this.selected, this.checked, this.icon, (kotlin.jvm.functions.Function2) this.modifier, this.hint, this.active, c, a, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.secondSize), this.thirdSize);
        return kotlin.Unit.INSTANCE;
    }
}
