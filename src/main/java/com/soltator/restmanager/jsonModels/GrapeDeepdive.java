package com.soltator.restmanager.jsonModels;

/**
 * A grape with what the backend tells about it.
 */
public class GrapeDeepdive {
}
