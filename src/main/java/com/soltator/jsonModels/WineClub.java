package com.soltator.jsonModels;

import java.util.List;

/**
 * A wine club as the backend sends it.
 */
public class WineClub {
    public long id;

    public List<WineClubOptions> options;
}
