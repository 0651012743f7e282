package com.soltator.models;

/**
 * One show of the explore screen: the search it opens is given by its link.
 */
public class ExploreShowDetail {
    public String url;
}
