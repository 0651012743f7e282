package com.soltator.requestbodies;

/**
 * Moves an entry of the user's list to another vintage of the same wine.
 */
public class ChangeVintageUserVintageBody {
    public final long vintage_id;

    public ChangeVintageUserVintageBody(long vintageId) {
        this.vintage_id = vintageId;
    }
}
