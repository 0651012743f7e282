package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.jsonModels.TopListItem;

import java.util.ArrayList;

/**
 * A top list of vintages as the backend sends it: the stored row's columns plus its image, author
 * and ranked items.
 */
public class TopListBackend extends TopList {
    public WineImageBackend image;
    public UserBackend author;
    public ArrayList<TopListItem> items;
}
