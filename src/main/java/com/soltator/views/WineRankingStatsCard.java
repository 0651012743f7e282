package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A card showing a wine's rank in the world and in its region.
 */
public class WineRankingStatsCard extends LinearLayout {

    private final TextView worldRank;
    private final TextView regionRank;

    public WineRankingStatsCard(Context context) {
        this(context, null);
    }

    public WineRankingStatsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        worldRank = new TextView(context);
        regionRank = new TextView(context);
        addView(worldRank);
        addView(regionRank);
    }

    public void setValueWorldRank(String rank) {
        worldRank.setText(rank);
    }

    public void setValueRegionRank(String rank) {
        regionRank.setText(rank);
    }
}
