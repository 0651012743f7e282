/*
 * Style page screen whose behaviour comes entirely from StylePageDetailInjectable.
 */
package com.soltator.marketsection.activities;

import app.callbacks.StylePageDetailInjectable;

public class StylePageDetailActivity extends StylePageDetailInjectable {
}
