package com.soltator.requestbodies;

/**
 * The body of a request that adds a new year of a wine; it carries nothing more than the path says.
 */
public class CreateNewVintageBody {
}
