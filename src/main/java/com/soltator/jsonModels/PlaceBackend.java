package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.Address;

/**
 * A place (shop, venue or online shop) as the backend sends it; local_id is the local row it
 * belongs to.
 */
public class PlaceBackend {
    public Long id;
    public Long local_id;
    public String name;
    public String category;
    public String website;
    public Double lat;
    public Double lng;
    public Address address;

    public Long getLocal_id() {
        return local_id;
    }
}
