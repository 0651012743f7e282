package com.soltator.restmanager.vivinomodels;

/**
 * A winery as the backend sends it.
 */
public class WineryBackend {
    public Long id;
    public String name;

    public String seo_name;
}
