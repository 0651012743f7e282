package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.soltator.fragments.FindFriendsFragment;

/**
 * Finds friends to follow: a search field whose text goes to {@link #queryTextListener}, the find
 * friends list's own listener unless another is set.
 * Extras: "screen" (which source to show first), "from" (the caller's name), "with_animation".
 */
public class FindFriendsActivity extends BaseActivity {
    public static final int REQUEST_CODE = 2001;

    public SearchView searchView;
    /** Gets the search text as it changes; null until a list is attached. */
    public SearchView.OnQueryTextListener queryTextListener;
    private int containerId = View.NO_ID;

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
        // The list of people to follow sits under the search field and gets its text.
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(searchView);
        FrameLayout listContainer = new FrameLayout(this);
        // A recreated screen keeps the container id its restored list was added under.
        containerId = savedInstanceState != null ? savedInstanceState.getInt("containerId", View.NO_ID) : View.NO_ID;
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId();
        }
        listContainer.setId(containerId);
        content.addView(listContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
        FindFriendsFragment restored = (FindFriendsFragment) getSupportFragmentManager().findFragmentById(listContainer.getId());
        FindFriendsFragment list = restored != null ? restored : new FindFriendsFragment();
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(listContainer.getId(), list).commitNow();
        }
        queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                list.onQueryTextChange(newText);
                return true;
            }
        };
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("containerId", containerId);
    }
}
