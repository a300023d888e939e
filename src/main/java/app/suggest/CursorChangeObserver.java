/*
 * ContentObserver that requeries a SuggestionsAdapter's cursor when its content changes, but only
 * while automatic requery is on and the cursor is open.
 */
package app.suggest;

import android.database.ContentObserver;
import android.os.Handler;

import widget.SuggestionsAdapter;

public final class CursorChangeObserver extends ContentObserver {
    public final SuggestionsAdapter owner;

    public CursorChangeObserver(SuggestionsAdapter owner) {
        // new Handler() binds to the constructing thread's looper, so this must be built on a
        // thread with a Looper, and onChange runs there.
        super(new Handler());
        this.owner = owner;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        // Changes the adapter causes itself are delivered as well, so they also trigger a requery.
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        SuggestionCursorOwner adapter = this.owner;
        // Nothing happens when autoRequery is off or the cursor is null or closed.
        if (adapter.autoRequery && adapter.cursor != null && !adapter.cursor.isClosed()) {
            // A failed requery returns false, which marks the adapter data as invalid.
            adapter.dataValid = adapter.cursor.requery();
        }
    }
}
