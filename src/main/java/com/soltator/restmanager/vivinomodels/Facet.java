package com.soltator.restmanager.vivinomodels;

import java.util.List;

/**
 * One facet of explore results: the ids of its values and, at the same positions, how many results
 * each value has.
 */
public class Facet {
    public List<String> ids;
    public List<Integer> results;
}
