package com.soltator.restmanager.vivinomodels;

/**
 * A merchant as the backend sends it.
 */
public class MerchantBackend {
}
