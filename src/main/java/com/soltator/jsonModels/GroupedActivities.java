package com.soltator.jsonModels;

import java.util.ArrayList;
import java.util.List;

/**
 * The object of a grouped feed item: the story the group opens, when it has one, and the
 * activities it groups.
 */
public class GroupedActivities {
    public ActivityItemBase story;
    public List<ActivityItem> activityItems = new ArrayList<>();
}
