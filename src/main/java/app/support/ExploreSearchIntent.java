/*
 * Collects explore-search criteria in public nullable fields and turns them into an Intent that
 * opens the explore results activity. Callers set whichever fields apply and then call launch.
 * launch copies each value into an extra under a fixed key, so the receiving activity must read
 * those same keys. Null fields, empty lists and Boolean filters that are not true add no extra.
 */
package app.support;

import android.content.Context;
import android.content.Intent;

import app.filters.FilterType;
import app.explore.MainFilter;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

import java.util.ArrayList;
import java.util.Currency;

public final class ExploreSearchIntent {

    public Context context;

    public ArrayList<Long> styleIds;

    public ArrayList<WineType> wineTypes;

    public ArrayList<String> countries;

    public ArrayList<Long> grapeIds;

    public ArrayList<Long> foodIds;

    public ArrayList<Long> regionIds;

    public ArrayList<Long> bottleSizeIds;

    public Float minRating;

    public ArrayList<Integer> wineYears;

    public Boolean wsaFilter;

    public Boolean offerFilter;

    public Integer wsaYear;

    public Boolean naturalFilter;

    public Float priceMin;

    public Float priceMax;

    public Long excludedWineId;

    public Long merchantId;

    public Long facetMerchantIds;

    public Currency currency;

    public Integer flags;

    public FilterType openFilterType;

    public MainFilter mainFilter;

    public WineExplorerSearch weSearch;

    /**
     * Only the context is set here, and launch needs it non-null because it supplies the package
     * name and starts the activity.
     */
    public ExploreSearchIntent(Context context) {
        this.context = context;
    }

    public void launch() {
        Intent intent = new Intent();
        // The target is named by a class string inside this app's own package, so renaming or
        // moving that activity breaks launching without any compile error.
        intent.setClassName(context.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
        // Reorder-to-front brings an existing results activity forward instead of stacking another
        // copy. The optional flags field below can replace this value.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Empty lists are skipped as well as null ones, so the receiver sees a missing extra
        // rather than an empty list.
        if (styleIds != null && !styleIds.isEmpty()) {
            intent.putExtra("styles", styleIds);
        }

        if (wineTypes != null && !wineTypes.isEmpty()) {
            intent.putExtra("types", wineTypes);
        }

        if (countries != null && !countries.isEmpty()) {
            intent.putExtra("countries", countries);
        }

        if (grapeIds != null && !grapeIds.isEmpty()) {
            intent.putExtra("grapes", grapeIds);
        }

        if (foodIds != null && !foodIds.isEmpty()) {
            intent.putExtra("foods", foodIds);
        }

        if (regionIds != null && !regionIds.isEmpty()) {
            intent.putExtra("regions", regionIds);
        }

        if (bottleSizeIds != null && !bottleSizeIds.isEmpty()) {
            intent.putExtra("bottle_size_ids", bottleSizeIds);
        }

        if (minRating != null) {
            intent.putExtra("min_rating", minRating);
        }

        if (wineYears != null && !wineYears.isEmpty()) {
            intent.putExtra("wine_years", wineYears);
        }

        // Boolean filters are added only when true, so false and null both leave the extra out,
        // and the receiver cannot tell them apart.
        if (Boolean.TRUE.equals(wsaFilter)) {
            intent.putExtra("wsa", wsaFilter);
        }

        if (Boolean.TRUE.equals(offerFilter)) {
            intent.putExtra("offer", offerFilter);
        }

        if (wsaYear != null) {
            intent.putExtra("wsa_year", wsaYear);
        }

        if (Boolean.TRUE.equals(naturalFilter)) {
            intent.putExtra("natural", naturalFilter);
        }

        if (priceMin != null) {
            intent.putExtra("price_min", priceMin);
        }

        if (priceMax != null) {
            intent.putExtra("price_max", priceMax);
        }

        if (excludedWineId != null) {
            intent.putExtra("excluded_wine_id", excludedWineId);
        }

        if (merchantId != null) {
            intent.putExtra("merchant_id", merchantId);
        }

        // A single Long value is stored under this key.
        if (facetMerchantIds != null) {
            intent.putExtra("facet_merchant_ids", facetMerchantIds);
        }

        if (mainFilter != null) {
            intent.putExtra("main_filter", mainFilter);
        }

        // These object extras go through putExtra's Serializable or Parcelable overloads, so their
        // types must implement one of those.
        if (openFilterType != null) {
            intent.putExtra("ARG_OPEN_FILTER_TYPE", openFilterType);
        }

        if (weSearch != null) {
            intent.putExtra("we_search", weSearch);
        }

        if (currency != null) {
            intent.putExtra("recent_history_currency", currency);
        }

        // setFlags overwrites rather than adds, so a non-null flags value drops reorder-to-front
        // unless it includes that flag. For example, flags = 0 starts the activity with no flags
        // at all.
        if (flags != null) {
            intent.setFlags(flags);
        }

        // If the context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK among the
        // flags for this call to succeed.
        context.startActivity(intent);
    }
}
