package com.soltator.jsonModels.address;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The choices of a list field (such as the country): each entry maps a value to the name shown.
 */
public class FieldListEntry implements Serializable {
    public ArrayList<HashMap<String, String>> entries;
}
