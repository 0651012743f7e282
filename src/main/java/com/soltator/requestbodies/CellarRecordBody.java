package com.soltator.requestbodies;

import java.util.Date;

/**
 * A change to the bottles of a vintage in the user's cellar: bottles added or drunk, when, and,
 * when the user set the count by hand, the number of bottles now kept (cellar_count).
 */
public class CellarRecordBody {
    public final String type;
    public final Integer count;
    public final Date created_at;
    public final Integer cellar_count;

    public CellarRecordBody(String type, Integer count, Date createdAt, Integer cellarCount) {
        this.type = type;
        this.count = count;
        this.created_at = createdAt;
        this.cellar_count = cellarCount;
    }
}
