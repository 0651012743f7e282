package com.soltator.jsonModels.address;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How a billing address is shown: its lines.
 */
public class Billing implements Serializable {
    public ArrayList<Group> groups;
}
