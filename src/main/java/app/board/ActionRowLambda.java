/*
 * Draws one small action button, chosen by `$r8$classId`, with the stored onAction callback as its
 * click handler. Ids 0, 1 and 3, and any id outside 0 to 4, draw a text button with a fixed label.
 * Ids 2 and 4 draw the same secondary paste button with an icon. Every branch first checks the
 * changed mask given as the second argument and may skip the whole group instead of drawing.
 */
package app.board;

import app.export.PasteIcons;
import app.ui.ButtonSize;
import app.uikit.UiSupport;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class ActionRowLambda implements Function2 {
    public final int $r8$classId;
    /**
     * Click handler passed unchanged to whichever button the id selects; it is never called here.
     */
    public final Function0 onAction;

    public ActionRowLambda(int classId, Function0 onAction) {
        this.$r8$classId = classId;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2;
        ComposerImpl composerImpl;
        // The id is fixed at construction and picks the branch. Any value other than 0 to 4 falls
        // to the default "Open the Board" button.
        switch (this.$r8$classId) {
            case 0:
                // Only the low two bits of the mask count: 2 or 6 give 2 and allow a skip, while
                // 0, 1 or 3 always draw the button. The && short-circuits, so the ComposerImpl
                // cast runs only when the bits give 2.
                composer2 = (Composer) composer;
                // Nothing changed and the composer may skip: jump past this group.
                if ((((Number) num).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                } else {
                    UiSupport.TextActionButton("Show every row", this.onAction, null, null, ButtonSize.Small, false, null, null, null, false, false, composer2, 24582, 0, 2028);
                    break;
                }
            case 1:
                composer2 = (Composer) composer;
                if ((((Number) num).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                } else {
                    UiSupport.TextActionButton("Back", this.onAction, null, null, ButtonSize.Small, false, null, null, null, false, false, composer2, 24582, 0, 2028);
                    break;
                }
            case 2:
                composer2 = (Composer) composer;
                if ((((Number) num).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                } else {
                    // This branch and id 4 draw the identical paste button, with the icon given
                    // before the label.
                    UiSupport.SecondaryButton(PasteIcons.paste(), "Paste an address", this.onAction, null, false, 0L, composer2, 48, 56);
                    break;
                }
            case 3:
                composer2 = (Composer) composer;
                if ((((Number) num).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                } else {
                    UiSupport.TextActionButton("Open the watch list", this.onAction, null, null, ButtonSize.Small, false, null, null, null, false, false, composer2, 24582, 0, 2028);
                    break;
                }
            case 4:
                composer2 = (Composer) composer;
                if ((((Number) num).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                } else {
                    UiSupport.SecondaryButton(PasteIcons.paste(), "Paste an address", this.onAction, null, false, 0L, composer2, 48, 56);
                    break;
                }
            default:
                composer2 = (Composer) composer;
                if ((((Number) num).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                } else {
                    UiSupport.TextActionButton("Open the Board", this.onAction, null, null, ButtonSize.Small, false, null, null, null, false, false, composer2, 24582, 0, 2028);
                    break;
                }
        }
        // Returns Unit whether the group was skipped or drawn.
        return Unit.INSTANCE;
    }
}
