package com.soltator.jsonModels;

/**
 * The answer to a referral: the link the invited person claims it with, and its short code.
 */
public class Referral {
    public String claim_link;

    public String short_link_code;
}
