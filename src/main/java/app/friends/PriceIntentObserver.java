/*
 * Routes each LiveData value to a ReviewSharingFragment according to type: 0 treats the value as a
 * Price, and any other type treats it as an Intent.
 */
package app.friends;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.Price;

import app.dalrorel.PriceHeaderAdapter;

public final class PriceIntentObserver implements Observer {
    public final int type;
    public final ReviewSharingFragment fragment;

    public PriceIntentObserver(ReviewSharingFragment reviewSharingFragment, int type) {
        this.type = type;
        this.fragment = reviewSharingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                ReviewSharingFragment sharingFragment = this.fragment;
                Price price = (Price) value;
                PriceHeaderAdapter priceAdapter = sharingFragment.adapter;
                priceAdapter.price = price;
                // Rebinds only row 1 of the price adapter rather than the whole list.
                priceAdapter.notifyItemChanged(1);
                return;
            }
            default: {
                ReviewSharingFragment sharingFragment = this.fragment;
                Intent intent = (Intent) value;
                mm.e_2 resultHandler = sharingFragment.twitterConnector;
                // Does nothing when the fragment has no twitterConnector; otherwise the intent is
                // passed on with 140 and -1.
                if (resultHandler != null) {
                    resultHandler.b(140, -1, intent);
                }
                return;
            }
        }
    }
}
