package com.soltator.restmanager.jsonModels;

/**
 * A winery's sponsorship as the backend sends it.
 */
public class WinerySponsorshipBackend {
}
