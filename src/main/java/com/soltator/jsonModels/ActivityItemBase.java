package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.ActivityObjectType;

/**
 * What every activity of the social feed has: its id and the kind of its object.
 */
public class ActivityItemBase {
    public long id;
    public ActivityObjectType object_type;

    public long getId() {
        return id;
    }
}
