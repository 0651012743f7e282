package com.soltator.jsonModels.address;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How a shipping address is shown (its lines), and whether it must be validated before use.
 */
public class Shipping implements Serializable {
    public boolean must_validate;

    public ArrayList<Group> groups;
}
