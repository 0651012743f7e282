package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.WineImageBackend;

/**
 * A winery's sponsorship as the backend sends it.
 */
public class WinerySponsorshipBackend {
    public Long id;
    public Long wineryId;
    public WineImageBackend image;
    public String language;
    public String extract;
    public String content;
}
