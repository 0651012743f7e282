package com.soltator.jsonModels;

/**
 * A page of user rankings.
 */
public class Ranks {
}
