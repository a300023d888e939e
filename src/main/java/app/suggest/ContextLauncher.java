/*
 * Filter that runs the suggestion query for a SuggestionsAdapter and hands the resulting cursor
 * back to it. Android runs performFiltering on a worker thread and publishResults afterwards on
 * the UI thread. owner must therefore be set, and must be a SuggestionsAdapter, before filtering
 * starts.
 */
package app.suggest;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import widget.SuggestionsAdapter;

public final class ContextLauncher extends Filter {
    /**
     * Cast to SuggestionsAdapter in every method, so assigning any other owner type fails at run
     * time.
     */
    public SuggestionCursorOwner owner;

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        // Turns a chosen cursor row into the text placed in the query field, using the adapter's
        // own rule.
        return ((SuggestionsAdapter) owner).cursorToString((Cursor) resultValue);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) owner;
        // A null constraint is queried as an empty string.
        String query = constraint == null ? "" : constraint.toString();
        Cursor cursor = null;
        // Only query while the anchor view is actually visible on screen.
        if (adapter.anchorView.getVisibility() == View.VISIBLE && adapter.anchorView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = adapter.runQuery(adapter.query, query);
                if (cursor != null) {
                    // getCount is called inside the try, so any query work or RuntimeException it
                    // triggers happens here on the filter thread.
                    cursor.getCount();
                }
            } catch (RuntimeException exception) {
                // A failed query is logged and treated as no cursor, which gives an empty result
                // instead of a crash.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", exception);
                cursor = null;
            }
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            // With no cursor, because the view was hidden or the query failed, the result is count
            // 0 with null values.
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        SuggestionCursorOwner owner = this.owner;
        Cursor oldCursor = owner.cursor;
        // Null values leave the current cursor in place, and a cursor identical to the current one
        // is not set again.
        if (results.values != null && results.values != oldCursor) {
            ((SuggestionsAdapter) owner).changeCursor((Cursor) results.values);
        }
    }
}
