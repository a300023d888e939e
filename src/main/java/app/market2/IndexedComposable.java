/*
 * Composable lambda that shows a one-based number label for a stored zero-based index, skipping
 * its group when nothing changed.
 */
package app.market2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedComposable implements Function2 {
    public final int index;

    public IndexedComposable(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // When the low two changed bits equal 2 and the composer is skipping, the previous output
        // is kept and the label is not redrawn.
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The label is one-based: index 0 is shown as 1 and index 4 as 5.
            AppComponents.NumberLabel(this.index + 1, 0, null, composer);
        }

        return Unit.INSTANCE;
    }
}
