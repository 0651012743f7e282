package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINE_EXPLORER_SEARCH".
 */
public class WineExplorerSearch {

    public Long id;
    public Float average_rating;
    public String bottle_size_ids;
    public String country_codes;
    public String currency;
    public String food_pairing_ids;
    public String grape_ids;
    public Boolean natural;
    public Float price_range_maximum;
    public Float price_range_minimum;
    public String region_ids;
    public String wine_style_ids;
    public String wine_types;
    public String wine_years;
    public Boolean wsa;
    public Integer wsa_year;

    public WineExplorerSearch() {
    }

    public Long getId() {
        return id;
    }

    public Float getAverage_rating() {
        return average_rating;
    }

    public String getBottle_size_ids() {
        return bottle_size_ids;
    }

    public String getCountry_codes() {
        return country_codes;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFood_pairing_ids() {
        return food_pairing_ids;
    }

    public String getGrape_ids() {
        return grape_ids;
    }

    public Boolean getNatural() {
        return natural;
    }

    public void setNatural(Boolean natural) {
        this.natural = natural;
    }

    public Float getPrice_range_maximum() {
        return price_range_maximum;
    }

    public Float getPrice_range_minimum() {
        return price_range_minimum;
    }

    public String getRegion_ids() {
        return region_ids;
    }

    public String getWine_style_ids() {
        return wine_style_ids;
    }

    public String getWine_types() {
        return wine_types;
    }

    public String getWine_years() {
        return wine_years;
    }

    public Boolean getWsa() {
        return wsa;
    }

    public void setWsa(Boolean wsa) {
        this.wsa = wsa;
    }

    public Integer getWsa_year() {
        return wsa_year;
    }

    public void setWsa_year(Integer wsa_year) {
        this.wsa_year = wsa_year;
    }

}
