/*
 * Loads the wine's reviews once, keeps them in reviews, and lets showKeywords filter them into
 * reviewAdapter. The filter is first run from the load callback with every keyword of the flavour
 * group. Both adapters are built before the request is queued, because the callback reads
 * keywordAdapter and showKeywords writes to reviewAdapter. A keyword tap goes through
 * MultiClickListener, which receives the keyword and its holder.
 */
package com.soltator.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.CountryCodeHelper;
import app.callbacks4.ClickDispatcher;
import app.callbacks4.MultiClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The reviews of a wine (extra "wine_id") that mention the keywords of one flavour group (extra
 * "selected_flavor"). Tapping keywords narrows the reviews to the selected ones.
 */
public class ReviewsByTasteActivity extends BaseActivity {
    /** The review last opened in the comment feed. */
    public ReviewBackend selectedReview;
    public KeywordAdapter keywordAdapter;
    public ReviewAdapter reviewAdapter;
    /** The wine's reviews as loaded, before any keyword narrows them. */
    public final List<ReviewBackend> reviews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews_by_taste);
        long wineId = getIntent().getLongExtra("wine_id", 0L);
        Flavor flavor = (Flavor) getIntent().getSerializableExtra("selected_flavor");
        // A missing flavour or keyword list gives an empty list, so showKeywords matches no review
        // and the review list stays empty.
        List<FlavorKeyword> keywords = flavor != null && flavor.primary_keywords != null ? flavor.primary_keywords : new ArrayList<>();

        keywordAdapter = new KeywordAdapter(this, keywords);
        RecyclerView keywordList = findViewById(R.id.keywords);
        keywordList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        keywordList.setAdapter(keywordAdapter);

        reviewAdapter = new ReviewAdapter(this);
        RecyclerView reviewList = findViewById(R.id.reviews);
        reviewList.setLayoutManager(new LinearLayoutManager(this));
        reviewList.setAdapter(reviewAdapter);

        // A missing "wine_id" extra falls back to 0; the request asks for 10 reviews. Retrofit on
        // Android delivers this callback on the main thread, so the adapters can be changed
        // directly.
        CountryCodeHelper.getRestInterface().getHelpfulCommunityWineReviews(wineId, null, 10).enqueue(new Callback<List<ReviewBackend>>() {
            @Override
            public void onResponse(Call<List<ReviewBackend>> call, Response<List<ReviewBackend>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Clearing first means a repeated response replaces the stored reviews instead
                    // of doubling them.
                    reviews.clear();
                    reviews.addAll(response.body());
                    // This passes the whole group's keywords, not the selected ones, so the first
                    // list holds every review that mentions any keyword of the group.
                    showKeywords(keywordAdapter.keywords);
                }
            }

            // On failure nothing is shown and no message appears; the review list stays empty.
            @Override
            public void onFailure(Call<List<ReviewBackend>> call, Throwable t) {
            }
        });
    }

    /** Lists the loaded reviews whose note mentions one of the keywords, in their loaded order. */
    public void showKeywords(List<FlavorKeyword> keywords) {
        ArrayList<ReviewBackend> matching = new ArrayList<>();
        for (ReviewBackend review : reviews) {
            // Both the note and the keyword are lowercased with Locale.ROOT, so "Cherry" in a note
            // matches the keyword "cherry" whatever the device language is. A null note is treated
            // as empty text.
            String note = review.getNote() == null ? "" : review.getNote().toLowerCase(Locale.ROOT);
            for (FlavorKeyword keyword : keywords) {
                // This is a substring test, so the keyword "oak" also matches "oaky". The break
                // adds a review only once, even when several keywords match it.
                if (keyword.name != null && note.contains(keyword.name.toLowerCase(Locale.ROOT))) {
                    matching.add(review);
                    break;
                }
            }
        }
        // The copy keeps shownKeywords fixed even if the caller's list changes later. Each row's
        // click listener receives it, so the comment feed gets the keywords the reviews were
        // matched on.
        reviewAdapter.shownKeywords = new ArrayList<>(keywords);
        // The list is replaced as a whole rather than changed in place, and the full redraw
        // rebinds every row with the new shownKeywords.
        reviewAdapter.reviews = matching;
        reviewAdapter.notifyDataSetChanged();
    }

    /** The flavour group's keywords; a tap selects or deselects one. */
    public static class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.KeywordHolder> {
        public final ReviewsByTasteActivity owner;
        public final List<FlavorKeyword> keywords;
        /**
         * Starts empty. Each bind reads a row's selected look from this list.
         */
        public final List<FlavorKeyword> selectedKeywords = new ArrayList<>();

        public KeywordAdapter(ReviewsByTasteActivity owner, List<FlavorKeyword> keywords) {
            this.owner = owner;
            this.keywords = keywords;
        }

        @Override
        public KeywordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KeywordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.taste_keyword_item, parent, false));
        }

        @Override
        public void onBindViewHolder(KeywordHolder holder, int position) {
            FlavorKeyword keyword = keywords.get(position);
            holder.name.setText(keyword.name);
            // The selected state is set again on every bind, so a recycled row does not keep the
            // look of the keyword it showed before.
            holder.name.setSelected(selectedKeywords.contains(keyword));
            // A new listener is made on each bind, so it always carries the keyword and holder now
            // shown in this row.
            holder.itemView.setOnClickListener(new MultiClickListener(0, this, keyword, holder));
        }

        @Override
        public int getItemCount() {
            return keywords.size();
        }

        public static class KeywordHolder extends RecyclerView.ViewHolder {
            public final TextView name;

            public KeywordHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
            }
        }
    }

    /** The reviews shown; a tap opens the review's comment feed. */
    public static class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewHolder> {
        public final ReviewsByTasteActivity outer;
        public final Context context;
        public List<ReviewBackend> reviews = new ArrayList<>();
        /** The keywords the shown reviews were matched on, handed to the comment feed. */
        public ArrayList<FlavorKeyword> shownKeywords = new ArrayList<>();

        public ReviewAdapter(ReviewsByTasteActivity outer) {
            this.outer = outer;
            this.context = outer;
        }

        @Override
        public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.taste_review_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ReviewHolder holder, int position) {
            ReviewBackend review = reviews.get(position);
            holder.note.setText(review.getNote());
            // The listener holds the shownKeywords list of the time of binding. showKeywords
            // replaces that list and then redraws, which rebinds the rows with the new list.
            holder.itemView.setOnClickListener(new ClickDispatcher(0, this, review, shownKeywords));
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }

        public static class ReviewHolder extends RecyclerView.ViewHolder {
            public final TextView note;

            public ReviewHolder(View view) {
                super(view);
                note = view.findViewById(R.id.note);
            }
        }
    }
}
