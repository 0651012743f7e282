/*
 * Supplies one MixedCaseFragment page per entry in the mixed case's contents. Each page's
 * arguments hold the whole mixed case plus its own position, the source and the tracking data. The
 * adapter keeps a position-to-fragment map of the attached pages, filled in instantiateItem and
 * cleared in destroyItem.
 */
package app.market;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;

import analytics.Analytics;

import java.io.Serializable;
import java.util.ArrayList;

public final class MixedCasePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final MixedCase mixedCase;
    public final String source;
    public final SparseArray<Fragment> fragments = new SparseArray<>();
    public final ArrayList<Serializable> trackingArgs;
    public final Analytics.AnalyticsEvent trackingAction;

    public MixedCasePagerAdapter(FragmentManager fm, MixedCase mixedCase, String source, Analytics.AnalyticsEvent trackingAction, ArrayList<Serializable> trackingArgs) {
        super(fm);
        this.mixedCase = mixedCase;
        this.source = source;
        this.trackingAction = trackingAction;
        this.trackingArgs = trackingArgs;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mixed_case", mixedCase);
        bundle.putInt("position", position);
        bundle.putString("source", source);
        bundle.putSerializable("TRACKING_EVENT_ACTION", trackingAction);
        bundle.putSerializable("EXTRA_TRACKING_ARGS", trackingArgs);
        Fragment fragment = new MixedCaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mixedCase.contents.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Recording here rather than in getItem also captures fragments the manager re-attached
        // without calling getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    /** Redraws the pages. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
