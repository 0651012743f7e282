package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * One ranking of a wine within a scope (region, country, world ...), stored as JSON.
 */
public class RankingItem implements Serializable {
    /** The wine's place in the scope, 1 being the best. */
    public Integer rank;
}
