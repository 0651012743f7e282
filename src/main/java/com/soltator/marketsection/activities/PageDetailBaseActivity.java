package com.soltator.marketsection.activities;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import binders.DrinkingBinder;
import binders.FoodPairingBinder;
import binders.GrapesBinder;
import binders.RegionBinder;
import binders.RelatedStylesBinder;
import app.sections.ItemListSection;
import app.sections.RegionSection;
import app.sections.RegionStatsSection;
import app.sections.WineListSection;
import taste.StyleTaste;

/**
 * Full page of one object (a region or a style): header image and title, the user's taste of it,
 * and its sections (for a region also the regions around or within it and its counts; the top
 * lists it is on). The object comes from the "object_id" extra, or from a link whose path matches
 * getUrlPattern (its first group is the object's SEO name).
 */
public abstract class PageDetailBaseActivity extends BaseActivity {
    public long objectId = -1L;
    public ImageView headerImage;
    public View headerPlaceholder;
    public TextView titleView;
    public TextView subtitleView;
    public StyleTaste.Summary tasteSummary;
    public DrinkingBinder tasteBinder;
    public RegionBinder regionBinder;
    public GrapesBinder grapesBinder;
    public FoodPairingBinder foodBinder;
    public RelatedStylesBinder relatedStylesBinder;
    public RegionSection regionSection;
    public RegionStatsSection statsSection;
    public ItemListSection listSection;
    public WineListSection wineListSection;

    /** Loads the object by objectId and binds the page; a missing object leaves the page. */
    public abstract void loadObject();

    public abstract void openStyleBrowser();

    public abstract ObjectTypeId getObjectTypeId();

    /** Sets objectId to the object with this SEO name, if there is one. */
    public abstract void loadFromSeoName(String seoName);

    public abstract String getUrlPattern();

    public abstract String getTopListTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_detail);
        headerImage = findViewById(R.id.header_image);
        headerPlaceholder = findViewById(R.id.header_placeholder);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        tasteBinder = new DrinkingBinder(findViewById(R.id.taste_section), findViewById(R.id.taste_summary),
                findViewById(R.id.taste_description), findViewById(R.id.taste_structure));
        regionBinder = new RegionBinder(findViewById(R.id.region_section));
        grapesBinder = new GrapesBinder(findViewById(R.id.grapes_section));
        foodBinder = new FoodPairingBinder(findViewById(R.id.food_section));
        relatedStylesBinder = new RelatedStylesBinder(findViewById(R.id.related_styles_section));
        regionSection = new RegionSection(findViewById(R.id.regions_section));
        statsSection = new RegionStatsSection(findViewById(R.id.stats_section));
        listSection = new ItemListSection(findViewById(R.id.top_lists_section), findViewById(R.id.top_lists));
        wineListSection = new WineListSection(this, findViewById(R.id.wine_list_section));

        objectId = getIntent().getLongExtra("object_id", objectId);
        Uri link = getIntent().getData();
        if (link != null && link.getPath() != null) {
            Matcher matcher = Pattern.compile(getUrlPattern()).matcher(link.getPath());
            if (matcher.find()) {
                loadFromSeoName(matcher.group(1));
            }
        }
        loadObject();
    }

    public void bindHeader(String title, String subtitle, Drawable flag) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(flag, null, null, null);
    }

    /** A white-type wine's body on the 1 to 5 scale the taste section shows. */
    public Integer mapWhiteBody(Integer body) {
        return Math.max(1, Math.min(5, body));
    }

    /** A red-type wine's body on the 1 to 5 scale the taste section shows. */
    public Integer mapRedBody(Integer body) {
        return Math.max(1, Math.min(5, body));
    }
}
