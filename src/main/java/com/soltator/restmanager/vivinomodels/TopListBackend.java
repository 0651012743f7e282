package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.TopList;

/**
 * A top list of vintages as the backend sends it: the stored row's columns plus its image and
 * author.
 */
public class TopListBackend extends TopList {
    public WineImageBackend image;
    public UserBackend author;
}
