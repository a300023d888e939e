/*
 * Builds four font families once, when the class is first loaded. Each family is a list of Font
 * entries fetched through FontResources.get with a resource id and a weight. The families differ
 * in the weights they cover: the first has five, from normal to extra bold, the second three, the
 * third two (bold and extra bold), and the fourth four. Callers read the public static fields, and
 * nothing here changes them afterwards.
 */
package app.ui;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import app.fonts.FontResources;
import kotlin.collections.ArraysKt;

public abstract class ButtonStyleSets {
    public static final FontListFontFamily primaryStyle;
    public static final FontListFontFamily secondaryStyle;
    public static final FontListFontFamily tertiaryStyle;
    public static final FontListFontFamily outlineStyle;

    static {
        // Each weight appears at most once per family, so a text style that asks for a weight not
        // listed is resolved by Compose's font matching among the listed entries.
        primaryStyle = new FontListFontFamily(ArraysKt.asList(new Font[]{FontResources.get(2131296268, FontWeight.Companion.getNormal()), FontResources.get(2131296267, FontWeight.Companion.getMedium()), FontResources.get(2131296269, FontWeight.Companion.getSemiBold()), FontResources.get(2131296260, FontWeight.Companion.getBold()), FontResources.get(2131296266, FontWeight.Companion.getExtraBold())}));
        secondaryStyle = new FontListFontFamily(ArraysKt.asList(new Font[]{FontResources.get(2131296262, FontWeight.Companion.getNormal()), FontResources.get(2131296263, FontWeight.Companion.getSemiBold()), FontResources.get(2131296261, FontWeight.Companion.getBold())}));
        tertiaryStyle = new FontListFontFamily(ArraysKt.asList(new Font[]{FontResources.get(2131296264, FontWeight.Companion.getBold()), FontResources.get(2131296265, FontWeight.Companion.getExtraBold())}));
        outlineStyle = new FontListFontFamily(ArraysKt.asList(new Font[]{FontResources.get(2131296258, FontWeight.Companion.getNormal()), FontResources.get(2131296257, FontWeight.Companion.getMedium()), FontResources.get(2131296259, FontWeight.Companion.getSemiBold()), FontResources.get(2131296256, FontWeight.Companion.getBold())}));
    }
}
