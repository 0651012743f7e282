package com.soltator.restmanager.jsonModels;

/**
 * The backend's temperature-controlled shipping departure for a wine page.
 */
public class TemperatureControlDeparture {
}
