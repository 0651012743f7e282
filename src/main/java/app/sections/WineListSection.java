/*
 * Section that, on refresh, puts title into the view's child with id android.R.id.title and hands
 * adapter to its ViewPager with id android.R.id.list. It then makes the view visible.
 */
package app.sections;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.dalrorel.WinePagerAdapter;

/**
 * Page section of the object's top wines: its title over a pager of the wines.
 */
public final class WineListSection {
    public final FragmentActivity activity;
    public final View view;
    public String title;
    public WinePagerAdapter adapter;

    public WineListSection(FragmentActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Set title and adapter before calling; the view must contain both children with those ids.
     */
    public void refresh() {
        ((TextView) view.findViewById(android.R.id.title)).setText(title);
        ((ViewPager) view.findViewById(android.R.id.list)).setAdapter(adapter);
        view.setVisibility(View.VISIBLE);
    }
}
