package com.soltator.restmanager.vivinomodels;

/**
 * A piece of editorial content as the backend sends it.
 */
public class ContentWidget {
}
