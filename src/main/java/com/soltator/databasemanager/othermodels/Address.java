package com.soltator.databasemanager.othermodels;

import android.content.res.Resources;

import soltator.web.app.R;

/**
 * A postal address, stored as JSON.
 */
public class Address {
    /** Country code of the address. */
    public String country;
    /** Street and number. */
    public String street;
    /** Second street line. */
    public String street2;
    /** Who lives there. */
    public String name;
    public String city;
    /** State or region, where the country has them. */
    public String state;
    /** Postal code. */
    public String zip;

    /** Brazilian postal codes (CEP) are sent as digits only; running it again changes nothing. */
    public void applyBrazilStripping() {
        if ("br".equalsIgnoreCase(country) && zip != null) {
            zip = zip.replaceAll("[^0-9]", "");
        }
    }

    /**
     * The code of a US state given by its name (one of R.array.us_states, any case), e.g.
     * "California" gives "CA"; any other value, such as a code already, is given back as it is.
     */
    public static String getStateCode(String state, Resources resources) {
        if (state == null) {
            return null;
        }
        String[] names = resources.getStringArray(R.array.us_states);
        String[] codes = resources.getStringArray(R.array.us_state_codes);
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(state)) {
                return codes[i];
            }
        }
        return state;
    }
}
