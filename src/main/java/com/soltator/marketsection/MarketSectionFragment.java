package com.soltator.marketsection;

import androidx.fragment.app.Fragment;

import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * The market tab; its cart button opens the user's cart (cartData, null until a cart is known).
 */
public class MarketSectionFragment extends Fragment {
    public static int classInitTrigger;
    public CartBackend cartData;
}
