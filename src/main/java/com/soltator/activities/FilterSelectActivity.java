package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.fragments.FilterSpecialFragment;

import soltator.web.app.R;

/**
 * The filter screen: holds the explore search its filter pages edit (the "we_search" extra it is
 * opened with, else a new one) and shows the special filters page. Leaving it returns the edited
 * search as "we_search" with RESULT_OK.
 */
public class FilterSelectActivity extends BaseActivity {
    public WineExplorerSearch search = new WineExplorerSearch();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getSerializableExtra("we_search") instanceof WineExplorerSearch) {
            search = (WineExplorerSearch) getIntent().getSerializableExtra("we_search");
        }
        setContentView(R.layout.activity_filter_select);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new FilterSpecialFragment())
                    .commitNow();
        }
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("we_search", search));
        super.finish();
    }

    public WineExplorerSearch getSearch() {
        return search;
    }
}
