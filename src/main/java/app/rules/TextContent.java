/*
 * Compose content lambda that draws one icon. It picks the dark or light watch icon by the isDark
 * flag, tints it with the accent ink and sizes it by SizeTokens.padding.
 */
package app.rules;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import app.export.WatchIcons;
import app.export.WatchIconsLight;
import app.ui.AccentColors;
import app.ui.ComposeCalls;
import app.ui.SizeTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class TextContent implements Function2<Composer, Integer, Unit> {
    public final boolean $isDark;
    public final AccentColors $accent;

    public TextContent(boolean z, AccentColors accentColors) {
        this.$isDark = z;
        this.$accent = accentColors;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        ComposerImpl composerImpl;
        // When the low two bits of the changed flags equal 2 and the composer reports it may skip,
        // the body is skipped and the icon from the previous composition stays.
        if ((i & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ImageVector imageVectorIcon = this.$isDark ? WatchIcons.icon() : WatchIconsLight.icon();
            long ink = this.$accent.getInk();
            Modifier modifierG = ComposeCalls.size(Modifier.Companion, SizeTokens.padding);
            // No content description is given.
            ComposeCalls.icon(imageVectorIcon, null, modifierG, ink, composer, 48);
        }
    }
}
