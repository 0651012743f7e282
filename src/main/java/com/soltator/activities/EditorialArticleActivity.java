package com.soltator.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.EditorialScrollListener;
import app.chapters.ChapterAdapter;
import app.state.LoadState;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.viewModels.EditorialArticleViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

import analytics.Analytics;

/**
 * An editorial article of the market (a merchandizing campaign), read as a scrolling list of its
 * content items. Tracks whether the reader scrolled a page and reached the bottom.
 */
public class EditorialArticleActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    /** The article shown, or null while none was returned. */
    public MerchandizingCampaign article;
    public Analytics analytics = Analytics.getInstance();
    public Analytics tracker = analytics;
    public LinearLayoutManager layoutManager;
    public final AtomicBoolean scrolledOnePage = new AtomicBoolean(false);
    public final AtomicBoolean reachedBottom = new AtomicBoolean(false);
    /** The article's content items. */
    public final ChapterAdapter adapter = new ChapterAdapter();

    /**
     * Loads the article its link path ("arg_uri_path") or campaign names, titled with its name and
     * listing its items; the loading's end (o_2 9) closes the screen when no article came.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        setContentView(list);
        EditorialArticleViewModel viewModel = new ViewModelProvider(this).get(EditorialArticleViewModel.class);
        viewModel.campaign.observe(this, campaign -> {
            article = campaign;
            setTitle(campaign != null ? campaign.cmsCampaignName : null);
            if (campaign != null && campaign.items != null) {
                adapter.setItems(campaign.items);
                list.addOnScrollListener(new EditorialScrollListener(this, getResources().getDisplayMetrics(), campaign));
            }
            viewModel.loading.setValue(true);
        });
        viewModel.status.observe(this, state -> {
            if (state == LoadState.FAILED) {
                viewModel.loading.setValue(true);
            }
        });
        viewModel.loading.observe(this, new o_2(this, 9));
    }
}
