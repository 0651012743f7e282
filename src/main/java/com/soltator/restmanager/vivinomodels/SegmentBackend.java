package com.soltator.restmanager.vivinomodels;

/**
 * The segments the backend puts a user in.
 */
public class SegmentBackend {
}
