package com.soltator.checkout;

import com.soltator.activities.BaseActivity;

/**
 * The user's saved delivery addresses, to choose one for the cart given (ARG_SHOPPING_CART_ID).
 */
public class AddressesActivity extends BaseActivity {
}
