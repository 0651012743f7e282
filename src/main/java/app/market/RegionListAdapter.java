/*
 * Feeds a RecyclerView with a flat list of region rows of three kinds: country rows, regions with
 * a sub-region link, and plain regions. Rows are RegionItem objects kept in two parallel lists,
 * and only visibleRegions is shown. setItems fills both lists alike, and removeItems cuts the same
 * span out of both. The row type picks the view type, which picks the holder and the bind helper,
 * and each region's id doubles as the stable item id. Attaching also adds two header decorations
 * that read rows back through getItem.
 */
package app.market;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binders.ActionClickListener;
import app.callbacks4.ClickDispatcher;
import app.callbacks4.MultiClickListener;
import dp.WineProfile;
import types.RegionRowType;

public final class RegionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type 0 is used for country rows and for any row type not mapped to 1 or 2.
     */
    public static final int TYPE_COUNTRY;
    public final ArrayList<RegionItem> allRegions = new ArrayList<>(100);
    /**
     * Built once from the constructor list; a repeated id keeps the last region with that id.
     */
    public final HashMap<Long, WineProfile.Region2> regionsById;
    /**
     * Only this list drives the count, ids, view types and binding.
     */
    public ArrayList<RegionItem> visibleRegions = new ArrayList<>(100);
    public RecyclerView recyclerView;
    public final RegionFormatter formatter;

    static {
        TYPE_COUNTRY = 0;
    }

    public RegionListAdapter(Context context, ArrayList<WineProfile.Region2> arrayList) {
        this.regionsById = new HashMap<>();
        for (WineProfile.Region2 region : arrayList) {
            this.regionsById.put(region.id, region);
        }
        // Stable ids come from region ids, so two rows with the same region id would share an item
        // id.
        this.setHasStableIds(true);
        formatter = new RegionFormatter(context);
    }

    public static void bindCountryRow(Context context, RegionItem row, TextView regionsIn, TextView count) {
        // The region name is inserted into a string resource and the result is parsed as HTML, so
        // markup in the resource styles the text. The flag for the country code is set as the
        // start drawable.
        regionsIn.setText(Html.fromHtml(context.getString(com.soltator.marketsection.R.string.regions_in_x, row.region.name)));
        regionsIn.setCompoundDrawablesRelativeWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(context, row.region.countryCode), null, null, null);
        count.setText(context.getString(com.soltator.marketsection.R.string._count, row.subRegionCount));
    }

    public static void bindRegionItem(Context context, RegionItem row, TextView name, TextView subRegions, TextView ratings, TextView notYetRated, Chip avgRating) {
        // Plain region rows pass null here, so only expandable rows get the sub-region link. A
        // count of 0 hides it.
        if (subRegions != null) {
            if (row.subRegionCount > 0) {
                subRegions.setVisibility(View.VISIBLE);
                subRegions.setText(context.getResources().getQuantityString(com.soltator.marketsection.R.plurals.show_x_subregions, row.subRegionCount, row.subRegionCount));
            } else {
                subRegions.setVisibility(View.GONE);
            }
        }
        // For example, ratingsCount 0 shows only the not-yet-rated label. A ratingsCount of 12
        // shows the count through the x_ratings plural together with the average-rating chip.
        if (row.region.ratingsCount > 0) {
            ratings.setText(context.getResources().getQuantityString(com.soltator.marketsection.R.plurals.x_ratings, row.region.ratingsCount, row.region.ratingsCount));
            ratings.setVisibility(View.VISIBLE);
            notYetRated.setVisibility(View.GONE);
            avgRating.setText(TextUtils.getRatingString(row.region.averageRating));
            avgRating.setVisibility(View.VISIBLE);
        } else {
            ratings.setVisibility(View.GONE);
            notYetRated.setVisibility(View.VISIBLE);
            avgRating.setVisibility(View.GONE);
        }
        name.setText(row.region.name);
    }

    @Override
    public synchronized int getItemCount() {
        return visibleRegions.size();
    }

    @Override
    public synchronized long getItemId(int position) {
        return getItem(position).region.id;
    }

    @Override
    public int getItemViewType(int position) {
        // Row type ordinal 1 maps to the expandable holder, 2 to the plain holder, and anything
        // else to the country holder.
        switch (RegionRowType.ordinal(getItem(position).type)) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public synchronized RegionItem getItem(int position) {
        return visibleRegions.get(position);
    }

    /**
     * Removes count rows directly after start from both lists. Each removal shifts the next row
     * into start + 1, so start 2 with count 3 drops the rows first at 3, 4 and 5. Both lists must
     * hold those rows at the same indices, and the RecyclerView is not notified here.
     */
    public void removeItems(int start, int count) {
        for (int i = 0; i < count; i++) {
            allRegions.remove(start + 1);
            visibleRegions.remove(start + 1);
        }
    }

    /**
     * Both lists get the same rows in the same order, which removeItems relies on. No change
     * notification is sent here.
     */
    public synchronized void setItems(List<RegionItem> list) {
        allRegions.clear();
        visibleRegions.clear();
        allRegions.addAll(list);
        visibleRegions.addAll(list);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The list is kept in a field, and both decorations are added on every attach.
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(new StickyHeaderDecoration());
        recyclerView.addItemDecoration(new StickyHeaderDecoration2());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RegionItem item = getItem(position);
        // The switch runs on the holder's view type, which onCreateViewHolder paired with the
        // holder class, so each cast fits.
        switch (holder.getItemViewType()) {
            case 1:
                ExpandableRegionViewHolder h1 = (ExpandableRegionViewHolder) holder;
                bindRegionItem(holder.itemView.getContext(), item, h1.name, h1.subRegions, h1.ratings,
                        h1.notYetRated, h1.avgRating);
                break;
            case 2:
                RegionViewHolder h2 = (RegionViewHolder) holder;
                bindRegionItem(holder.itemView.getContext(), item, h2.name, null, h2.ratings,
                        h2.notYetRated, h2.avgRating);
                break;
            case 0:
                CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
                bindCountryRow(holder.itemView.getContext(), item, countryViewHolder.regionsIn,
                        countryViewHolder.count);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Listeners are set once per holder at creation. They receive the holder itself, plus the
        // parent for region rows, rather than a fixed position.
        switch (viewType) {
            default:
                holder = new CountryViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.soltator.marketsection.R.layout.item_country, parent, false));
                holder.itemView.setOnClickListener(new com.stripe.android.view.a_2(29, this, holder));
                break;
            case 2:
                holder = new RegionViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.soltator.marketsection.R.layout.item_region, parent, false));
                holder.itemView.setOnClickListener(new ClickDispatcher(5, this, holder, parent));
                break;
            case 1:
                ExpandableRegionViewHolder subRegionViewHolder = new ExpandableRegionViewHolder(LayoutInflater.from
                        (parent.getContext()).inflate(com.soltator.marketsection.R.layout.item_region, parent, false));
                subRegionViewHolder.itemView.setOnClickListener(new ActionClickListener(7, this,
                        subRegionViewHolder, parent));
                // Expandable rows get a second listener on the sub-region link, separate from the
                // row click.
                subRegionViewHolder.subRegions.setOnClickListener(new MultiClickListener(6, this,
                        subRegionViewHolder, parent));
                holder = subRegionViewHolder;
                break;
        }
        return holder;
    }

    public static final class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView regionsIn;
        public TextView count;

        public CountryViewHolder(View itemView) {
            super(itemView);
            this.regionsIn = itemView.findViewById(com.soltator.marketsection.R.id.regions_in);
            this.count = itemView.findViewById(com.soltator.marketsection.R.id.count);
        }
    }

    public static final class ExpandableRegionViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public Chip avgRating;
        public TextView ratings;
        public TextView notYetRated;
        public TextView subRegions;

        public ExpandableRegionViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(com.soltator.marketsection.R.id.name);
            this.avgRating = itemView.findViewById(com.soltator.marketsection.R.id.avg_rating);
            this.ratings = itemView.findViewById(com.soltator.marketsection.R.id.ratings);
            this.notYetRated = itemView.findViewById(com.soltator.marketsection.R.id.not_yet_rated);
            this.subRegions = itemView.findViewById(com.soltator.marketsection.R.id.sub_regions);
        }
    }

    public static final class RegionDiffCallback extends DiffUtil.Callback {
        public final List<RegionItem> oldList;
        public final List<RegionItem> newList;

        /**
         * The first argument is the new list and the second is the old one.
         */
        public RegionDiffCallback(ArrayList<RegionItem> arrayList, ArrayList<RegionItem> arrayList2) {
            this.newList = arrayList;
            this.oldList = arrayList2;
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // RegionItem defines no equals, so contents count as the same only when both positions
            // hold the same object. A new RegionItem for an unchanged region is therefore rebound.
            return this.oldList.get(oldItemPosition).equals(this.newList.get(newItemPosition));
        }

        @Override
        public final int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // No payload is returned, so a changed row is rebound in full.
            return null;
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows match by region id alone, the same value getItemId uses.
            return this.oldList.get(oldItemPosition).region.id == this.newList.get(newItemPosition).region.id;
        }
    }

    public static final class RegionViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public Chip avgRating;
        public TextView ratings;
        public TextView notYetRated;

        public RegionViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(com.soltator.marketsection.R.id.name);
            this.avgRating = itemView.findViewById(com.soltator.marketsection.R.id.avg_rating);
            this.ratings = itemView.findViewById(com.soltator.marketsection.R.id.ratings);
            this.notYetRated = itemView.findViewById(com.soltator.marketsection.R.id.not_yet_rated);
        }
    }

    /**
     * One list row. type holds a RegionRowType value, parent is read by the header decoration for
     * its title, and subRegionCount feeds the country count and the sub-region label.
     */
    public static final class RegionItem {
        public final int type;
        public WineProfile.Region2 region;
        public final RegionItem parent;
        public final int subRegionCount;
        public int rank;

        public RegionItem(int rowType, RegionItem parent, int subRegionCount, WineProfile.Region2 region) {
            this.type = rowType;
            this.parent = parent;
            this.subRegionCount = subRegionCount;
            this.region = region;
        }
    }
}
