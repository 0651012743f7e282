package com.soltator.jsonModels;

/**
 * One activity of the social feed.
 */
public class ActivityItem extends ActivityItemBase {
}
