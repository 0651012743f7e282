package com.soltator.jsonModels;

import java.util.List;

/**
 * A page of user rankings with the line that says what they rank.
 */
public class Ranks {
    private String description;

    private List<Rank> rankings;

    public String getDescription() {
        return description;
    }

    public List<Rank> getRankings() {
        return rankings;
    }
}
