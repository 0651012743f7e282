package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.Context;

import java.util.Date;

/**
 * One activity of the social feed: who (subject) did what (verb) to which object, when, and in
 * which context.
 */
public class ActivityItem extends ActivityItemBase {
    public Long subject_id;
    public Long object_id;
    public Date occurred_at;
    public ActivityVerb verb;
    public Context context;
}
