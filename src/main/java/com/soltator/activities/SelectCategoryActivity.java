/*
 * Shows a list of place categories split into two sections, private places and wine-selling
 * places, each filled from a string-array resource and handled on click by CategoryClickListener.
 * The window slides content in and back out, and the up button is shown as a close icon. Friends
 * results are ignored.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.transition.Slide;
import android.widget.ListView;

import adapters.InjectingActivity;
import adapters.SectionedAdapter;
import callbacks.CategoryClickListener;

import com.soltator.views.ViewUtils;

import org.json.JSONObject;

import soltator.web.app.R;

public class SelectCategoryActivity extends com.soltator.activities.BaseFragmentActivity
{
    public SectionedAdapter categoryAdapter;
    public ListView categoryList;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Enter and return each get their own Slide with the same settings, and the system bar
        // backgrounds are excluded so only the content moves.
        Slide slide = new Slide(80);
        slide.excludeTarget(android.R.id.statusBarBackground, true);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);
        this.getWindow().setEnterTransition(slide);
        slide = new Slide(80);
        slide.excludeTarget(android.R.id.statusBarBackground, true);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);
        this.getWindow().setReturnTransition(slide);

        this.setContentView(R.layout.select_category);
        this.categoryList = (ListView) this.findViewById(R.id.listViewCategory);
        this.categoryAdapter = new SectionedAdapter(this);
        this.categoryList.setOnItemClickListener(new CategoryClickListener(this));
        // Private places are added first, so they come before the wine-selling places in the list
        // and in item positions.
        this.categoryAdapter.addSection(this.getString(R.string.private_places_caps), new InjectingActivity(this, this.getResources().getStringArray(R.array.category_private_list)));
        this.categoryAdapter.addSection(this.getString(R.string.wine_sellings_places_caps), new InjectingActivity(this, this.getResources().getStringArray(R.array.category_public_list)));
        this.categoryList.setAdapter(this.categoryAdapter);
        // Called after setAdapter, once both sections are in place.
        this.categoryAdapter.notifyDataSetChanged();
        // Assumes the theme provides a support action bar; the home button is shown with a close
        // icon instead of an arrow.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        ViewUtils.setActionBarTypeface(this);
    }

    /**
     * Friends results are not used on this screen.
     */
    @Override
    public void onFriendsResult(JSONObject result, boolean error) {

    }
}
