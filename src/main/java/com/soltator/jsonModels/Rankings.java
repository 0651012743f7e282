package com.soltator.jsonModels;

/**
 * The rankings a rank screen shows.
 */
public class Rankings {
}
