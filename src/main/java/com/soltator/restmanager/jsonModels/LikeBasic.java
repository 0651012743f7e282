package com.soltator.restmanager.jsonModels;

import com.soltator.databasemanager.vivinomodels.User;

import java.io.Serializable;

/**
 * A like as the backend lists it: the user who gave it.
 */
public class LikeBasic implements Serializable {
    public User user;
}
