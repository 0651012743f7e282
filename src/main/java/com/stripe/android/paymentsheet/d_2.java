package com.stripe.android.paymentsheet;

import androidx.lifecycle.Observer;

import app.dalrorel.MyWinesAdapter;
import app.dalrorel.PriceHeaderAdapter;
import app.friends.ReviewSharingFragment;

import com.soltator.activities.BaseWineListActivity;

import filters.SearchFilter;
import filters.SortKind;

import java.util.List;
import java.util.Map;

/**
 * Observers of the app's screens, chosen by a: 7 shows a wine list's filter bubbles (b is the list
 * screen) and keeps the list to the first active country and region among them; 17 shows the
 * review sharing screen's share switches as its view model holds them (b is the
 * ReviewSharingFragment).
 */
public final class d_2 implements Observer<Object> {
    public final Object b;
    public final int a;

    public d_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (a == 17) {
            PriceHeaderAdapter shareRows = ((ReviewSharingFragment) b).adapter;
            shareRows.checked.putAll((Map<PriceHeaderAdapter.ShareTarget, Boolean>) value);
            shareRows.notifyDataSetChanged();
            return;
        }
        BaseWineListActivity activity = (BaseWineListActivity) this.b;
        List<SearchFilter> bubbles = (List<SearchFilter>) value;
        if (activity.filterAdapter.filters != bubbles) {
            activity.filterAdapter.filters.clear();
            activity.filterAdapter.filters.addAll(bubbles);
        }
        activity.filterAdapter.notifyDataSetChanged();
        activity.updateFilterPickerVisibility();
        MyWinesAdapter adapter = activity.fragment.adapter;
        adapter.countryFilter = "";
        adapter.regionFilter = "";
        for (SearchFilter bubble : bubbles) {
            if (!bubble.active) {
                continue;
            }
            if (bubble.type == SortKind.COUNTRY && adapter.countryFilter.isEmpty()) {
                adapter.countryFilter = bubble.value;
            } else if (bubble.type == SortKind.REGION && adapter.regionFilter.isEmpty()) {
                adapter.regionFilter = bubble.value;
            }
        }
    }
}
