package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A reason a wine club gives to join it, or one a subscriber gives to skip a box or cancel.
 */
public class WineClubReason implements Serializable {
    public String title;
    public String description;
}
