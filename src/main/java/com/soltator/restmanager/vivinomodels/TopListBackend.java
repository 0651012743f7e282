package com.soltator.restmanager.vivinomodels;

/**
 * A top list of vintages as the backend sends it.
 */
public class TopListBackend {
}
