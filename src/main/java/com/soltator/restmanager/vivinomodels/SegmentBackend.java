package com.soltator.restmanager.vivinomodels;

/**
 * The segments the backend puts a user in.
 */
public class SegmentBackend {
    /** The names of the segments, e.g. "wishlister". */
    public java.util.List<String> segments;
}
