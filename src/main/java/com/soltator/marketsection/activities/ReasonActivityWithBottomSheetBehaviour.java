package com.soltator.marketsection.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.WineClubReason;

import api.CountryCodeHelper;
import app.wineclub.ReasonAdapter;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A bottom sheet listing a wine club's reasons (why a box is skipped or a subscription
 * cancelled); the chosen reason goes back to the caller with the reason type it was opened with.
 */
public class ReasonActivityWithBottomSheetBehaviour extends BaseActivity {
    public enum ReasonType {
        CANCEL,
        SKIP
    }

    public ReasonType reasonType;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reasonType = (ReasonType) getIntent().getSerializableExtra("WINE_CLUB_REASON_TYPE");
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        // The reasons of the type asked about come from the server.
        CountryCodeHelper.getRestInterface().getWineClubReasons(reasonType.name().toLowerCase(Locale.ROOT)).enqueue(new Callback<List<WineClubReason>>() {
            @Override
            public void onResponse(Call<List<WineClubReason>> call, Response<List<WineClubReason>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    recyclerView.setAdapter(new ReasonAdapter(response.body(), ReasonActivityWithBottomSheetBehaviour.this));
                }
            }

            @Override
            public void onFailure(Call<List<WineClubReason>> call, Throwable t) {
            }
        });
    }
}
