package com.soltator.jsonModels;

/**
 * What the backend tells about selling in a country (or one of its states).
 */
public class CountryManager {
}
