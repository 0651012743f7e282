package com.soltator.activities;

import android.os.Bundle;

import androidx.appcompat.widget.SearchView;

/**
 * Finds friends to follow: a search field whose text goes to {@link #queryTextListener}.
 * Extras: "screen" (which source to show first), "from" (the caller's name), "with_animation".
 */
public class FindFriendsActivity extends BaseActivity {
    public static final int REQUEST_CODE = 2001;

    public SearchView searchView;
    /** Gets the search text as it changes; null until a list is attached. */
    public SearchView.OnQueryTextListener queryTextListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchView = new SearchView(this);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return queryTextListener != null && queryTextListener.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return queryTextListener != null && queryTextListener.onQueryTextChange(newText);
            }
        });
        setContentView(searchView);
    }
}
