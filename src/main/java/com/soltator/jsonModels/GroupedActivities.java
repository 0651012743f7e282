package com.soltator.jsonModels;

/**
 * The object of a grouped feed item: the story the group opens, when it has one.
 */
public class GroupedActivities {
    public ActivityItemBase story;
}
