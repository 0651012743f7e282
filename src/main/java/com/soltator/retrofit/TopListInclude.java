package com.soltator.retrofit;

/**
 * How much of the top lists a vintage is on comes with the vintage.
 */
public enum TopListInclude {
    reference
}
