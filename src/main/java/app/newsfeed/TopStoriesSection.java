/*
 * Binds one top story into a list row. The holder is a bare TextView created in code, and binding
 * writes the tracking name of the story's type into it. The story and vintage id are fixed at
 * construction, and getItem returns the story.
 */
package app.newsfeed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.TopStory;

import analytics.Analytics;
import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

/**
 * A top story of the news feed about one vintage; a tap opens that vintage.
 */
public final class TopStoriesSection extends ItemBinder {
    /**
     * Taken from the analytics singleton when the section is built.
     */
    public final Analytics analytics = Analytics.getInstance();
    public final TopStory story;
    public final long vintageId;

    public TopStoriesSection(AdapterHost host, TopStory story, long vintageId) {
        super(host);
        this.story = story;
        this.vintageId = vintageId;
    }

    public Object getItem() {
        return story;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(story.type.getTrackingTypeName());
    }
}
