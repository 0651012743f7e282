package com.soltator.databasemanager.othermodels;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a challenge's quiz and the options to answer it with.
 */
public class Question implements Serializable {
    public long id;
    public String text;
    public List<Option> options;
}
