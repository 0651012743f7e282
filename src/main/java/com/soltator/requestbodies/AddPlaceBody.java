package com.soltator.requestbodies;

/**
 * A new place for the backend: a shop or venue at an address, or an online shop (no address or
 * country). An external reference (e.g. a foursquare id) may be added.
 */
public class AddPlaceBody {
    /** The kinds of place. */
    public enum Type {
        onlineshop,
        location
    }

    public final String type;
    public final Double lat;
    public final Double lng;
    public final String category;
    public final String address;
    public final String country;
    public final String website;
    public final String name;
    public String external_reference_type;
    public String external_reference_id;

    private AddPlaceBody(Type type, Double lat, Double lng, String category, String address, String country,
                         String website, String name) {
        this.type = type.name();
        this.lat = lat;
        this.lng = lng;
        this.category = category;
        this.address = address;
        this.country = country;
        this.website = website;
        this.name = name;
    }

    public static AddPlaceBody newOnlineShop(Double lat, Double lng, String category, String website, String name) {
        return new AddPlaceBody(Type.onlineshop, lat, lng, category, null, null, website, name);
    }

    public static AddPlaceBody newLocation(Double lat, Double lng, String category, String address, String country,
                                           String website, String name) {
        return new AddPlaceBody(Type.location, lat, lng, category, address, country, website, name);
    }
}
