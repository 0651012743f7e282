package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;

/**
 * What every activity of the social feed has: its id, the kind of its object and its likes and
 * comments counts.
 */
public class ActivityItemBase {
    public long id;
    public ActivityObjectType object_type;
    public ActivityStatistics statistics;

    public long getId() {
        return id;
    }
}
