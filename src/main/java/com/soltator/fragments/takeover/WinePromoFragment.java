package com.soltator.fragments.takeover;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.othermodels.Promotion;
import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * A takeover screen promoting one wine: the vintage with its best community review and the country
 * manager's word; its button opens the promoted wine.
 */
public class WinePromoFragment extends Fragment {
    public static final int REQUEST_CODE = 0;

    public Vintage vintage;
    public Promotion promotion;

    /** Opens the wine page of the promoted vintage. */
    public void openPromotion(Promotion promotion) {
        Intent intent = new Intent(getActivity(), VintageDetailsActivity.class);
        intent.putExtra("VINTAGE_ID", vintage.getId());
        startActivity(intent);
    }
}
