package com.soltator.activities;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.fragments.TopListsDetailsFragment;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import api.CountryCodeHelper;
import app.callbacks4.TopListLiveDataObserver;
import app.databinding.TopListsDetailsBinding;
import app.support.OrderResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * One top list (extra "TopListId"): loads it from the backend, then shows its wines in the
 * container and its image and description in the header. A failed load closes the screen.
 */
public class TopListsDetailsActivity extends BaseActivity {
    public TopListsDetailsBinding binding;
    public TopListsDetailsFragment detailsFragment;
    /** The loaded top list, or the error the load ended in. */
    public final MutableLiveData<OrderResult<TopListBackend>> topList = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_top_lists_details, null);
        binding = new TopListsDetailsBinding(root);
        setContentView(root);
        topList.observe(this, new TopListLiveDataObserver(this, 0));
        topList.observe(this, new TopListLiveDataObserver(this, 1));
        long id = getIntent().getLongExtra("TopListId", 0);
        CountryCodeHelper.getRestInterface().getTopList(String.valueOf(id)).enqueue(new Callback<TopListBackend>() {
            @Override
            public void onResponse(Call<TopListBackend> call, Response<TopListBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    topList.postValue(new OrderResult.OrderSuccess<>(response.body()));
                } else {
                    topList.postValue(new OrderResult.OrderError(response.message(), null));
                }
            }

            @Override
            public void onFailure(Call<TopListBackend> call, Throwable t) {
                topList.postValue(new OrderResult.OrderError(t.getMessage(), t));
            }
        });
    }

    /** Shows the list's description under its image. */
    public void bindTopList(TopList topList) {
        binding.header.description.setText(topList.getDescription());
    }
}
