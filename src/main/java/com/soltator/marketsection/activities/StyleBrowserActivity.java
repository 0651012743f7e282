/*
 * Shows a searchable list of wine styles grouped under country headers, and opens a style screen
 * when an item is tapped. onCreate leaves at once unless the intent's "object_type" extra is
 * STYLE. Otherwise it builds a cursor from a database query and hands it, with the stored style
 * entries, to the ShippingLocationsActivity adapter. Two item decorations read that shared cursor
 * to draw the headers and dividers. Search text goes to the adapter's filter, and a data observer
 * switches between the list and the no-results group. The query text is saved and restored across
 * recreation.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.models.ColorSet;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import database.DatabaseHelper;

import dp.WineProfile;

import app.callbacks.StyleBrowserCloseListener;

import app.market.ShippingLocationsActivity;

import app.tasks.DispatchRunnable;

import analytics.Analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.signals.SearchSignalHolder;

import op.DalroRelStore;

import androidx.core.content.ContextCompat;

import app.support.CountryMapper;

import decoration.DividerDecoration;
import wq.SectionHeaderDecoration;

public class StyleBrowserActivity extends BaseActivity implements ShippingLocationsActivity.ItemClickListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Adapter that owns the result cursor; the section callbacks below move that same cursor, so
     * they restore its position after reading.
     */
    public ShippingLocationsActivity mAdapter;
    public RecyclerView mRecyclerView;
    public ObjectTypeId mObjectType;
    public TextView mSubtitle;
    public SearchView mSearchView;
    public Group mNoResults;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_browser);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        final MenuItem item = toolbar.getMenu().findItem(R.id.action_done);
        item.setOnMenuItemClickListener(new StyleBrowserCloseListener(this));

        ViewUtils.setActionBarTypeface(this, toolbar);

        // Any other object type, or a missing extra, finishes the screen before the views or
        // fields below are set up.
        mObjectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");

        if (!ObjectTypeId.STYLE.equals(mObjectType)) {
            supportFinishAfterTransition();
            return;
        }

        Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_TASTE_ACTION,
                new Serializable[]{"Action", "See all", "Tab", "Styles"});

        // Clears the adapter's static cached selection so a value left from an earlier use is not
        // carried over.
        ShippingLocationsActivity.cachedSelection = null;
        final ArrayList styles = DalroRelStore.getStyleEntries(CoreApplication.getInstance());
        // The list holds only WINE_STYLE, so the GRAPE branch is not taken and rows sort by
        // country count (descending), then ordering, then name.
        final List<SearchSignalHolder> signals = Collections.singletonList(SearchSignalHolder.WINE_STYLE);
        final String orderBy;
        if (signals.contains(SearchSignalHolder.GRAPE)) {
            orderBy = "ORDER BY ordering, name";
        } else {
            orderBy = "ORDER BY countrycount desc, ordering, name";
        }
        // The three boolean flags are passed through to buildQuery as given; its result is run
        // raw, with no selection arguments.
        final String baseQuery = ShippingLocationsActivity.buildQuery(signals, orderBy, true, false, true);
        final Cursor cursor = DatabaseHelper.rawQuery(baseQuery, null);
        mAdapter = new ShippingLocationsActivity(cursor, this, styles);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setAdapter(mAdapter);

        // Header height comes from a dimension resource; the callback decides which rows start a
        // section and what each header shows.
        SectionHeaderDecoration decoration = new SectionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.section_header_top_height), new SectionHeaderDecoration.SectionCallback() {

            @Override
            public boolean isSection(int holderPosition) {
                // Returns true when a row's country code (cursor column 6) differs from the row
                // above it; row 0 always starts a section. For codes [fr, fr, it], rows 0 and 2
                // get headers.
                if (holderPosition == RecyclerView.NO_POSITION) return false;
                Cursor cursor = mAdapter.cursor;
                // Remembers where the cursor was so the adapter's own reads are not disturbed by
                // this lookup.
                final int oldCursorPosition = cursor.getPosition();
                cursor.moveToPosition(holderPosition);
                String countryCode = cursor.getString(6);
                String previousCountryCode;
                if (!cursor.isFirst()) {
                    cursor.moveToPrevious();
                    previousCountryCode = cursor.getString(6);
                } else {
                    // The first row has no predecessor, so it compares equal to itself; the
                    // position-0 check in the return still makes it a section.
                    previousCountryCode = countryCode;
                }
                // Restores the adapter's cursor position before returning.
                cursor.moveToPosition(oldCursorPosition);
                return holderPosition == 0 || !TextUtils.equals(countryCode, previousCountryCode);
            }

            @Override
            public SpannableString getSectionHeader(int holderPosition) {
                // Rows without a position get an empty header.
                if (holderPosition == RecyclerView.NO_POSITION) return new SpannableString("");
                Cursor cursor = mAdapter.cursor;
                final int oldCursorPosition = cursor.getPosition();
                cursor.moveToPosition(holderPosition);
                String countryCode = cursor.getString(6);
                cursor.moveToPosition(oldCursorPosition);
                SpannableString formattedCountryName = new SpannableString("");
                if (countryCode != null) {

                    if (mObjectType == ObjectTypeId.STYLE) {
                        String countryName = CountryMapper.getCountryName(countryCode);
                        // The two leading spaces leave room for the flag: the ImageSpan below
                        // replaces the first character, and the second keeps a gap before the
                        // text.
                        formattedCountryName = new SpannableString("  " + getString(R.string.styles_from_country, countryName));
                    }
                    Drawable flag = ViewUtils.getCountryFlagDrawable(getBaseContext(), countryCode);
                    // Explicit bounds are needed for an ImageSpan to draw its drawable; intrinsic
                    // size keeps the flag at its natural dimensions.
                    flag.setBounds(0, 0, flag.getIntrinsicWidth(), flag.getIntrinsicHeight());
                    formattedCountryName.setSpan(new ImageSpan(flag, DynamicDrawableSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                return formattedCountryName;
            }

            @Override
            public void reset() {
            }

            @Override
            public ColorSet getSectionColors(int position) {
                // No per-section colours; the decoration gets null.
                return null;
            }
        }, R.layout.list_item_taste_profile_search_section_text);
        mRecyclerView.addItemDecoration(decoration);

        DividerDecoration divider = new DividerDecoration(this);
        // The divider uses the glass backdrop drawable in place of the decoration's default.
        Drawable backdropDivider = ContextCompat.getDrawable(this, R.drawable.glass_backdrop_divider);
        divider.setDrawable(backdropDivider);
        mRecyclerView.addItemDecoration(divider);


        mSearchView = findViewById(R.id.taste_profile_search);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting applies the same filter as typing, and returning true stops further
                // default handling.
                onQueryTextChange(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                // Trims surrounding whitespace so a query of "  red " filters the same as "red".
                mAdapter.searchFilter.filter(query.trim());
                return true;
            }
        });

        mSubtitle = findViewById(R.id.subtitle);
        mNoResults = findViewById(R.id.no_results_group);
        // The observer reacts only to onChanged, so the list and the no-results group are switched
        // on full data-set changes.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // notifyDataSetChanged
                if (mAdapter.getItemCount() == 0) {
                    AnimationUtils.hideView(mRecyclerView);
                    // The empty-state message quotes the query that produced no rows.
                    mSubtitle.setText(getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, mSearchView.getQuery()));
                    AnimationUtils.showView(mNoResults);
                } else {
                    AnimationUtils.showView(mRecyclerView);
                    AnimationUtils.hideView(mNoResults);
                }
            }
        });

        if (savedInstanceState != null) {
            // Restores the saved query text without submitting it.
            mSearchView.setQuery(savedInstanceState.getString("text searched"), false);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // mSearchView is still null when onCreate finished early for a non-style type.
        if (mSearchView != null) {
            mSearchView.clearFocus();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The query is stored under "text searched", the same key onCreate reads on recreation.
        outState.putString("text searched", mSearchView.getQuery().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStyleItemClick(WineProfile.Region2 region, long objectId) {
        // Taps are acted on only for the STYLE type. An item with no region opens
        // StylePageDetailActivity, and one with a region opens StyleDetailActivity; both get the
        // "object_id" extra.
        if (mObjectType == ObjectTypeId.STYLE) {
            boolean noRegion = region == null;
            Intent i;
            if (noRegion) {
                i = new Intent(this, StylePageDetailActivity.class);
            } else {
                i = new Intent(this, StyleDetailActivity.class);
            }
            i.putExtra("object_id", objectId);
            // The launch intent is wrapped in a DispatchRunnable and run on the list's view after
            // a 200 ms delay instead of straight away.
            mRecyclerView.postDelayed(new DispatchRunnable(25, this, i), 200);
        }
    }
}
