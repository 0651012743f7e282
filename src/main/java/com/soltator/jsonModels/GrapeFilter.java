package com.soltator.jsonModels;

/** Which grapes an explore query counts: VARIETAL keeps the wines named after their grape. */
public enum GrapeFilter {
    VARIETAL
}
