package com.soltator.jsonModels.address;

/**
 * The addresses the backend offers to fill a checkout's forms with.
 */
public class Prefill {
}
