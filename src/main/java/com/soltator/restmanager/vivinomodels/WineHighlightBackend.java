package com.soltator.restmanager.vivinomodels;

/**
 * One highlight of a wine as the server sends it.
 */
public class WineHighlightBackend {
}
