/*
 * Serializable tally of ratings per star level, read from JSON whose keys are the strings "1" to
 * "5"; each key maps to one int field through @SerializedName, with plain getters and setters
 * around them.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rates implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -7750805752605487686L;

    /**
     * The counts are primitive ints, so a star level absent from the JSON reads as 0 rather than
     * null.
     */
    @SerializedName("1")
    private int ratingsOne;

    @SerializedName("2")
    private int ratingsTwo;

    @SerializedName("3")
    private int ratingsThree;

    @SerializedName("4")
    private int ratingsFour;

    @SerializedName("5")
    private int ratingsFive;

    public int getRatingsFive() {
        return ratingsFive;
    }

    public int getRatingsFour() {
        return ratingsFour;
    }

    public int getRatingsOne() {
        return ratingsOne;
    }

    public int getRatingsThree() {
        return ratingsThree;
    }

    public int getRatingsTwo() {
        return ratingsTwo;
    }

    public void setRatingsFive(int ratingsFive) {
        this.ratingsFive = ratingsFive;
    }

    public void setRatingsFour(int ratingsFour) {
        this.ratingsFour = ratingsFour;
    }

    public void setRatingsOne(int ratingsOne) {
        this.ratingsOne = ratingsOne;
    }

    public void setRatingsThree(int ratingsThree) {
        this.ratingsThree = ratingsThree;
    }

    public void setRatingsTwo(int ratingsTwo) {
        this.ratingsTwo = ratingsTwo;
    }

    @Override
    public String toString() {
        // Lists the counts from one star to five stars, whatever order the getters and setters are
        // declared in.
        return "Rates [" + "ratingsOne=" + ratingsOne + ", ratingsTwo=" + ratingsTwo + ", ratingsThree=" + ratingsThree + ", ratingsFour=" + ratingsFour + ", ratingsFive=" + ratingsFive
                + "]";
    }
}
