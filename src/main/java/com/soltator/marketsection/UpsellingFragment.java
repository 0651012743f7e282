package com.soltator.marketsection;

import com.soltator.jsonModels.PlusSubscription;

import ip.UpsellingPresenter;
import ip.UpsellingSheet;

/**
 * The Plus upselling list: knows whether the user's Plus is active and with which subscription,
 * and the info text and link its info button shows.
 */
public class UpsellingFragment extends LazyLoadingListFragment implements UpsellingSheet.Host {
    public String infoText;
    public String infoLink;
    public boolean plusActive;
    public PlusSubscription plusSubscription;
    public UpsellingPresenter presenter;

    @Override
    public void addBinders() {
    }
}
