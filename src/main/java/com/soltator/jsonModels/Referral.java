package com.soltator.jsonModels;

/**
 * The answer to a referral: who was referred and what it gives.
 */
public class Referral {
}
