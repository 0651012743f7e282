/*
 * Declares the order summary screen; all of its behaviour comes from NotificationBuilder.
 */
package com.soltator.checkout.activities;

import app.checkout.NotificationBuilder;

public class OrderSummaryActivity extends NotificationBuilder {}
