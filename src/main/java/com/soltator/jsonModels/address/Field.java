package com.soltator.jsonModels.address;

import java.io.Serializable;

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
}
