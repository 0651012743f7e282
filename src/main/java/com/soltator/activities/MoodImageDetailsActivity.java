package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator3;
import soltator.web.app.R;

/**
 * Mood images paged one at a time, with a page indicator (R.id.indicator) under them; answers
 * the screen that opened it with the action its user asks for ("action_request").
 */
public class MoodImageDetailsActivity extends BaseActivity {

    /** What the screen's user asks the caller to do next. */
    public enum ActionRequest {
        RATE_NOW,
        SEE_REVIEW
    }

    public ViewPager2 viewPager;
    public MoodImageAdapter adapter = new MoodImageAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        viewPager = new ViewPager2(this);
        viewPager.setAdapter(adapter);
        layout.addView(viewPager);
        CircleIndicator3 indicator = new CircleIndicator3(this);
        indicator.setId(R.id.indicator);
        indicator.setVisibility(android.view.View.VISIBLE);
        layout.addView(indicator);
        indicator.setViewPager(viewPager);
        setContentView(layout);
    }

    /** One page: a mood image. */
    public static final class MoodImageAdapterListener {
        public final Uri image;

        public MoodImageAdapterListener(Uri image) {
            this.image = image;
        }
    }

    /** The pages, each an image filling the pager. */
    public static final class MoodImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<MoodImageAdapterListener> pages = new ArrayList<>();

        public int positionOf(MoodImageAdapterListener page) {
            return Math.max(0, pages.indexOf(page));
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Picasso.get().load(pages.get(position).image).into((ImageView) holder.itemView);
        }
    }
}
