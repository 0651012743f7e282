package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * One answer a quiz question offers.
 */
public class Option implements Serializable {
    public long id;
    public String text;
}
