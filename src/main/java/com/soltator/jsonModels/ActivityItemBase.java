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

    /** What the activity is about: a user, style, top list, web page or group, by object_type. */
    public Object object;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public long getId() {
        return id;
    }
}
