/*
 * DataSetObserver that passes data changes on to one target. A SuggestionsAdapter target gets its
 * valid flag updated and its own listeners notified. A DropdownPopup target is shown again on
 * change and dismissed on invalidation.
 */
package app.suggest;

import android.database.DataSetObserver;

import widget.DropdownPopup;
import widget.SuggestionsAdapter;

// kind 0 observes a SuggestionsAdapter, any other kind a DropdownPopup.
public final class ApiException extends DataSetObserver {
    public final Object target;
    public final int kind;

    public ApiException(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                SuggestionsAdapter adapter = (SuggestionsAdapter) target;
                // dataValid is set before listeners are notified, so any listener that queries the
                // adapter sees it as valid.
                adapter.dataValid = true;
                adapter.notifyDataSetChanged();
                break;
            default:
                DropdownPopup popup = (DropdownPopup) target;
                // Only a popup that is already showing is shown again, so a data change never
                // opens a closed popup.
                if (popup.popupWindow.isShowing()) {
                    popup.show();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onInvalidated() {
        switch (kind) {
            case 0:
                SuggestionsAdapter adapter = (SuggestionsAdapter) target;
                // The adapter is marked invalid first, then its own observers are told the data is
                // gone.
                adapter.dataValid = false;
                adapter.notifyDataSetInvalidated();
                break;
            default:
                ((DropdownPopup) target).dismiss();
                break;
        }
    }
}
