package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.FlavorGroup;

import java.io.Serializable;
import java.util.List;

/**
 * One flavour group of a wine's taste characteristics: the group, how often reviews mention it
 * and its most mentioned keywords.
 */
public class Flavor implements Serializable {
    public FlavorGroup group;
    public Stats stats;
    public List<FlavorKeyword> primary_keywords;

    /**
     * How many reviews mention the group.
     */
    public static class Stats implements Serializable {
        public Integer count;

        public Integer getCount() {
            return count;
        }
    }
}
