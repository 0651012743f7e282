package com.soltator.jsonModels.address;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One line of an address as it is shown: of type "fields", the keys of the fields on that line.
 */
public class Group implements Serializable {
    public String type;

    public ArrayList<String> fields;
}
