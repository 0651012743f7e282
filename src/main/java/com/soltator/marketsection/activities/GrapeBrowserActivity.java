/*
 * Hosts a grape list fragment that calls back through loadGrapes, onGrapeToggled and isSelected.
 * The activity answers from the grape table and opens detail screens instead of selecting. The
 * toolbar's done item gets its listener at creation, and the region callback opens explore results
 * for a single region.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.fragments.GrapeFragment;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.MenuItemClickListener;
import app.dalrorel.GrapeIndexAdapter;
import app.market.GrapeBrowserList;
import database.DatabaseHelper;
import soltator.web.app.R;
import regions.RegionData;

/**
 * Browser of the grapes (extra "object_type", the kind of object browsed): the stored grapes A to
 * Z (GrapeFragment, all grapes); a tap opens the grape's page, done closes the browser.
 */
public class GrapeBrowserActivity extends BaseActivity implements GrapeBrowserList.Listener, GrapeIndexAdapter.GrapeAdapterCallbacks {
    public ObjectTypeId objectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");
        setContentView(R.layout.activity_grape_browser);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_done).setOnMenuItemClickListener(new MenuItemClickListener(this, 0));
        // The fragment is added only on a first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putSerializable("BUNDLE_KEY_TYPE", GrapeFragment.GrapeListType.ALL);
            GrapeFragment fragment = new GrapeFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        }
    }

    @Override
    public ArrayList<Grape> loadGrapes(GrapeFragment.GrapeListType type) {
        // Grapes without a name are left out, and the rest come sorted by name into a new list,
        // whatever type is asked for.
        return new ArrayList<>(DatabaseHelper.getGrapeDao().queryBuilder()
                .where(GrapeDao.Properties.Name.isNotNull()).orderAsc(GrapeDao.Properties.Name).list());
    }

    @Override
    public void onGrapeToggled(Grape grape) {
        startActivity(new Intent(this, GrapePageDetailActivity.class).putExtra("object_id", grape.getId()));
    }

    @Override
    public boolean isSelected(Grape grape) {
        // Always false, so the list marks no grape as selected.
        return false;
    }

    /** Opens the explore results of the tapped region. */
    @Override
    public void onEntryClicked(RegionData.Region region, long regionId) {
        Intent intent = new Intent(this, ExploreResultsActivity.class);
        // The region id is wrapped in a one-element list under "regions"; for example, region 7
        // becomes [7].
        intent.putExtra("regions", new ArrayList<>(Collections.singletonList(regionId)));
        startActivity(intent);
    }
}
