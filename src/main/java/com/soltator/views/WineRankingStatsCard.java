/*
 * Stacks two text lines vertically, world rank above region rank, both created in code by the
 * constructor, so the card needs no layout file. Each setter puts the given rank into its own
 * string resource as the format argument.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import soltator.web.app.R;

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
        setOrientation(VERTICAL);
        worldRank = new TextView(context);
        regionRank = new TextView(context);
        addView(worldRank);
        addView(regionRank);
    }

    /**
     * The rank arrives as a string and is inserted unchanged, so any number formatting must be
     * done by the caller.
     */
    public void setValueWorldRank(String rank) {
        worldRank.setText(getContext().getString(R.string.rank_x_in_the_world, rank));
    }

    public void setValueRegionRank(String rank) {
        regionRank.setText(getContext().getString(R.string.rank_x_in_its_region, rank));
    }
}
