package com.soltator.activities;

import android.os.Bundle;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.fragments.FilterSpecialFragment;

import soltator.web.app.R;

/**
 * The filter screen: holds the explore search its filter pages edit and shows the special
 * filters page.
 */
public class FilterSelectActivity extends BaseActivity {
    public WineExplorerSearch search = new WineExplorerSearch();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_select);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new FilterSpecialFragment())
                    .commitNow();
        }
    }

    public WineExplorerSearch getSearch() {
        return search;
    }
}
