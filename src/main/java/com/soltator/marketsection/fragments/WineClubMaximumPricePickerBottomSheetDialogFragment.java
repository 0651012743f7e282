package com.soltator.marketsection.fragments;

import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

/**
 * Picker of the highest price per box of a wine club subscription (arguments "wine_club_id" and
 * "wine club sub info").
 */
public class WineClubMaximumPricePickerBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public long wineClubId;
    public WineClubSubscriptionInfo subscriptionInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        wineClubId = arguments.getLong("wine_club_id");
        subscriptionInfo = (WineClubSubscriptionInfo) arguments.getSerializable("wine club sub info");
    }
}
