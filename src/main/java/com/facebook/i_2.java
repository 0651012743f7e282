package com.facebook;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab set-ups of the app's pagers, chosen by a: 9 is the taste profile's tabs, which the card
 * titles itself once it is bound, so a new tab is left as it is.
 */
public final class i_2 implements TabLayoutMediator.TabConfigurationStrategy {
    public final int a;

    public i_2(int kind) {
        this.a = kind;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
