package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINE".
 */
public class Wine {

    public Long id;
    public String name;
    public String description;
    public String image_id;
    public Boolean non_vintage;
    public Long region_id;
    public Long style_id;
    public Long sweetness_id;
    public Integer type_id;
    public String vintage_mask;
    public Long winery_id;

    public Wine() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage_id() {
        return image_id;
    }

    public Boolean getNon_vintage() {
        return non_vintage;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public Long getStyle_id() {
        return style_id;
    }

    public Long getSweetness_id() {
        return sweetness_id;
    }

    public Integer getType_id() {
        return type_id;
    }

    public String getVintage_mask() {
        return vintage_mask;
    }

    public Long getWinery_id() {
        return winery_id;
    }

}
