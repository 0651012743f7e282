/*
 * Passes the field's whole text to the listener after each edit. Only afterTextChanged acts, so
 * the listener sees the settled text rather than a change in progress.
 */
package helpers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches a search field; its listener is told the query that was typed.
 */
public final class SearchWatcher implements TextWatcher {

    public interface Listener {
        void onSearch(String query);
    }

    public final Listener listener;

    public SearchWatcher(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The full current text is sent on every change, so clearing the field sends an empty
        // query too.
        listener.onSearch(s.toString());
    }
}
