/*
 * Feed item that groups one or more activities under a story type, acting as an ItemAdapter item
 * whose id is the id of its first activity. The nested enum gives each story type a fixed label
 * that getTrackingTypeName returns.
 */
package com.soltator.jsonModels;

import com.soltator.databasemanager.vivinomodels.Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.dalrorel.ItemAdapter;

public class TopStory implements Serializable, ItemAdapter.Item {

    public List<Activity> activityItems;
    public Type type;

    public TopStory(Type type, Activity activityItem) {
        activityItems = new ArrayList<Activity>(1);
        this.type = type;
        activityItems.add(activityItem);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in this
     * story.
     */
    public TopStory(Type type, List<Activity> activityItems) {
        this.activityItems = new ArrayList<Activity>(1);
        this.type = type;
        this.activityItems = activityItems;
    }

    @Override
    public long getItemId() {
        // Needs at least one activity; an empty list makes get(0) throw IndexOutOfBoundsException.
        return activityItems.get(0).getId();
    }

    public enum Type {
        AMAZING_WINE("High rating"),
        CELEBRATE_USER("Milestone"),
        RATED_SAME_WINE("Same wines"),
        POPULAR_REVIEW("Popular review"),
        CRAZY("Scan crazy");

        private final String trackingTypeName;

        Type(String trackingTypeName) {
            this.trackingTypeName = trackingTypeName;
        }

        public String getTrackingTypeName() {
            return this.trackingTypeName;
        }
    }
}
