package com.soltator.jsonModels.address;

import java.io.Serializable;

/**
 * The service that finds addresses for the address finder.
 */
public class AddressProvider implements Serializable {
    /** URL of the service's logo, shown beside the search results. */
    public String service_logo;
}
