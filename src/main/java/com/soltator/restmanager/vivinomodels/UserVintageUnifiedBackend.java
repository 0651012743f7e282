package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;

/**
 * A user's wine in a list as the backend sends it: the vintage with its review, the user's own
 * label picture and the label scan's id, and the user it belongs to.
 */
public class UserVintageUnifiedBackend extends UserVintageUnified {
    public VintageBackend vintage;
    public WineImageBackend image;
    public Long label_id;
    public ReviewBackend review;
    public User user;
}
