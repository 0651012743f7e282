package com.soltator.requestbodies;

import java.util.List;

/**
 * A wine the user describes by hand (name, winery, type, country, region, grapes and a comment)
 * when it cannot be found.
 */
public class LightWineBody {
    public String name;
    public String light_winery;
    public Long type_id;
    public String light_country;
    public String light_region;
    public String comments;
    public List<Long> grapes;
}
