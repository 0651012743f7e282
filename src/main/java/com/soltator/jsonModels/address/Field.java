package com.soltator.jsonModels.address;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of a country's address form.
 */
public class Field implements Serializable {
    /** What the field holds, whatever the form calls it. */
    public AddressMappingField mapping;

    /** Whether an address needs this field filled. */
    public boolean required;

    /** The choices of a list field, or null. */
    public FieldListEntry list;
    /** The input's expected format; an entry must be as long as it. */
    public String mask;

    /** The field is enabled only when each of these fields holds one of its values. */
    public ArrayList<FieldValue> enable_by_fields_and_values;

    /** A field key and the (lower-case) values that enable another field. */
    public static class FieldValue implements Serializable {
        public String field;
        public ArrayList<String> values;
    }
}
