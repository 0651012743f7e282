package com.soltator.restmanager.jsonModels;

/**
 * A previewed mixed case together with what it costs.
 */
public class MixedCaseWithCosts extends MixedCase {
}
