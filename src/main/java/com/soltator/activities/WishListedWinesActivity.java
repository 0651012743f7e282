package com.soltator.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import java.util.ArrayList;
import java.util.List;

import api.CountryCodeHelper;
import app.support.FeedSource;
import dalrorel.VintageListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Another user's wishlist; extra "arg_user_id" names the user. The server answers the wines that
 * user wishlisted, listed as rows of a {@link VintageListAdapter} as the own wishlist is; a row
 * opens the wine page, and its wishlist button wishlists the wine for the signed-in user.
 */
public class WishListedWinesActivity extends BaseActivity {
    public long userId;
    public RecyclerView recyclerView;
    public VintageListAdapter adapter;
    public final List<Object> vintages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("arg_user_id", 0L);
        setTitle(R.string.wishlist);
        adapter = new VintageListAdapter(this, userId, FeedSource.PROFILE, true,
                getSupportFragmentManager(), getString(R.string.wishlist), null, vintages, false, null);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        CountryCodeHelper.getRestInterface().getUserVintages(userId).enqueue(new Callback<List<UserVintageBackend>>() {
            @Override
            public void onResponse(Call<List<UserVintageBackend>> call, Response<List<UserVintageBackend>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    for (UserVintageBackend userVintage : response.body()) {
                        if (userVintage.vintage != null) {
                            UserVintageUnifiedBackend row = new UserVintageUnifiedBackend();
                            row.vintage = userVintage.vintage;
                            vintages.add(row);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<UserVintageBackend>> call, Throwable t) {
            }
        });
    }
}
