package com.soltator.marketsection;

import androidx.fragment.app.Fragment;

import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * The market tab; its cart button opens the user's cart (cartData, null until a cart is known).
 */
public class MarketSectionFragment extends Fragment {
    public CartBackend cartData;
    /** The market picked, null before any. */
    public Long marketId;

    /** Keeps the market the user picked. */
    public void onMarketSelected(Long marketId) {
        this.marketId = marketId;
    }
}
