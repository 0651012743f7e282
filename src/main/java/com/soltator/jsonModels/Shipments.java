package com.soltator.jsonModels;

/**
 * The shipments of an order.
 */
public class Shipments {
}
