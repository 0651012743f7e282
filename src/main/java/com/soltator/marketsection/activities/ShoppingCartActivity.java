/*
 * Concrete shopping cart screen, with all behaviour inherited.
 */
package com.soltator.marketsection.activities;

import app.callbacks.ShoppingCartBaseActivity;

public class ShoppingCartActivity extends ShoppingCartBaseActivity {
}
