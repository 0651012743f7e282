/*
 * Builds the list once, in onCreate, from the local database, so wishlist changes made elsewhere
 * show only when the screen is created again.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.List;

import app.support.FeedSource;
import database.DatabaseHelper;
import dalrorel.VintageListAdapter;
import soltator.web.app.R;

/**
 * The signed-in user's own wishlist, opened from their profile: the wines the user wishlisted, the
 * latest first, as rows of a {@link VintageListAdapter}; a row opens the wine page.
 */
public class MyWishlistActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public VintageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.wishlist);
        // Only the signed-in user's entries that have a wishlist time are kept, ordered by that
        // time with the newest first.
        List<UserVintage> wishlisted = DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                        UserVintageDao.Properties.Wishlisted_at.isNotNull())
                .orderDesc(UserVintageDao.Properties.Wishlisted_at)
                .list();
        List<Vintage> vintages = new ArrayList<>();
        for (UserVintage userVintage : wishlisted) {
            // Entries without a vintage id, or whose wine isn't stored locally, are skipped, so
            // the list can be shorter than the query result.
            if (userVintage.getVintage_id() != null && userVintage.getLocal_vintage() != null) {
                vintages.add(userVintage.getLocal_vintage());
            }
        }
        // The wishlist title and the profile feed source go to the adapter together with the
        // signed-in user's id.
        adapter = new VintageListAdapter(this, CoreApplication.getUserId(), FeedSource.PROFILE, false,
                getSupportFragmentManager(), getString(R.string.wishlist), null, vintages, false, null);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }
}
