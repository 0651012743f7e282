package com.soltator.jsonModels;

/**
 * What every activity of the social feed has: its id.
 */
public class ActivityItemBase {
    public long id;

    public long getId() {
        return id;
    }
}
