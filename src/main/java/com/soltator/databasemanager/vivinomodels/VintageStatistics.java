/*
 * Holds a VINTAGE_STATISTICS row with a nullable id, average rating and rating count, mapped by
 * VintageStatisticsDao; the two rating fields have no setters and are set through their public
 * fields.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "VINTAGE_STATISTICS".
 */
public class VintageStatistics {

    public Long id;
    public Float ratings_average;
    public Integer ratings_count;

    public VintageStatistics() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getRatings_average() {
        return ratings_average;
    }

    public Integer getRatings_count() {
        return ratings_count;
    }

}
