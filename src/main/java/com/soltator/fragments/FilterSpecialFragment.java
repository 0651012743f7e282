/*
 * Lets the user toggle the natural-wine filter and the award-winner filter, and pick a winner year
 * from a row of chips. onCreateView checks the layout's required views, builds the binding and
 * then calls refreshFilters, which copies the host's current search into the two switches and
 * YearAdapter before reattaching the switch listeners. Choosing a year goes through
 * YearAdapter.setSelectedYear, which writes the year into the host's search and posts a
 * SearchUpdatedEvent on the default EventBus. onSearchChanged reruns refreshFilters so the
 * controls follow changes made to the search elsewhere.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.views.databinding.DividerBinding;

import java.util.Arrays;
import java.util.List;

import app.friends.WsaFilterListener;
import app.friends.NaturalFilterListener;

import support.ExplorerEvents;

import org.greenrobot.eventbus.EventBus;

import androidx.core.content.ContextCompat;

import app.filters.FilterType;

import viewtools.ViewLookup;

import soltator.web.app.R;

import bindings.FragmentFilterSpecialBinding;

/**
 * Fragment representing filtering wine lists by special filters such as award winners and natural wines.
 */
public class FilterSpecialFragment extends FilterTypeFragment {
    /**
     * Chip position for "all winners", used when no year is selected.
     */
    public static final int DEFAULT_INDEX = 0;
    public YearAdapter yearAdapter;
    public FragmentFilterSpecialBinding binding;

    public FilterSpecialFragment() {
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_filter_special, container, false);
        // missingId names the next required view so the exception at the end reports the first one
        // not found; most of the checked views are only validated and not kept in the binding.
        int missingId = R.id.divider;
        final View divider = ViewLookup.findView(R.id.divider, view);
        if (divider != null) {
            DividerBinding.bind(divider);
            missingId = R.id.natural_image;
            if ((ImageView) ViewLookup.findView(R.id.natural_image, view) != null) {
                missingId = R.id.natural_switch;
                final SwitchCompat naturalSwitch = (SwitchCompat) ViewLookup.findView(R.id.natural_switch, view);
                if (naturalSwitch != null) {
                    missingId = R.id.natural_wines;
                    if ((TextView) ViewLookup.findView(R.id.natural_wines, view) != null) {
                        missingId = R.id.wsa_barrier;
                        if ((Barrier) ViewLookup.findView(R.id.wsa_barrier, view) != null) {
                            missingId = R.id.wsa_image;
                            if ((ImageView) ViewLookup.findView(R.id.wsa_image, view) != null) {
                                missingId = R.id.wsa_recycler_view;
                                final RecyclerView wsaRecyclerView = (RecyclerView) ViewLookup.findView(R.id.wsa_recycler_view, view);
                                if (wsaRecyclerView != null) {
                                    missingId = R.id.wsa_switch;
                                    final SwitchCompat wsaSwitch = (SwitchCompat) ViewLookup.findView(R.id.wsa_switch, view);
                                    if (wsaSwitch != null) {
                                        missingId = R.id.wsa_winner;
                                        if ((TextView) ViewLookup.findView(R.id.wsa_winner, view) != null) {
                                            final ConstraintLayout layout = (ConstraintLayout) view;
                                            binding = new FragmentFilterSpecialBinding(layout, naturalSwitch,
                                                wsaRecyclerView, wsaSwitch);

                                            yearAdapter = new YearAdapter();
                                            // Needs yearAdapter, so the adapter is created just
                                            // before.
                                            refreshFilters();
                                            filterType = FilterType.SPECIAL;
                                            return layout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not retained.
        binding = null;
    }

    @Override
    public final void onSearchChanged() {
        refreshFilters();
    }

    /**
     * Listeners are detached while the switches are set from the search, so these programmatic
     * changes do not fire them and feed back into the search; setSelectedYear posts nothing when
     * the search's year is already selected. Without a host, the controls keep their state and
     * only the adapter and listeners are attached.
     */
    public final void refreshFilters() {
        binding.wsaSwitch.setOnCheckedChangeListener(null);
        binding.naturalSwitch.setOnCheckedChangeListener(null);
        if (filterHost != null) {
            yearAdapter.setSelectedYear(filterHost.getSearch().getWsa_year());
            binding.wsaSwitch.setChecked(Boolean.TRUE.equals(filterHost.getSearch().getWsa()));
            binding.naturalSwitch.setChecked(Boolean.TRUE.equals(filterHost.getSearch().getNatural()));
            // The year chips are shown only while the award-winner filter is on.
            binding.wsaRecyclerView.setVisibility(Boolean.TRUE.equals(filterHost.getSearch().getWsa()) ? View.VISIBLE : View.GONE);
        }
        binding.wsaRecyclerView.setAdapter(yearAdapter);
        binding.wsaSwitch.setOnCheckedChangeListener(new WsaFilterListener(this));
        binding.naturalSwitch.setOnCheckedChangeListener(new NaturalFilterListener(this));
    }

    /**
     * Position 0 is the "all winners" chip and positions 1 to 5 are the listed years, newest
     * first.
     */
    public final class YearAdapter extends RecyclerView.Adapter<YearViewHolder> {

        public final List<Integer> years = Arrays.asList(2020, 2019, 2018, 2017, 2016);
        /**
         * null means all winners.
         */
        public Integer selectedYear;

        @NonNull
        @Override
        public final YearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wsa_year, parent, false);
            YearViewHolder holder = new YearViewHolder(view);
            holder.itemView.setOnClickListener(new com.stripe.android.view.g_2(20, this, holder));
            return holder;
        }

        @Override
        public final void onBindViewHolder(@NonNull YearViewHolder holder, int position) {
            if (position == 0) {
                holder.title.setText(R.string.all_winners);
            } else {
                // Shifted by one for the leading chip: position 1 shows 2020 and position 5 shows
                // 2016.
                holder.title.setText(String.valueOf(years.get(position - 1)));
            }
            // The selected chip gets the bright text and selected background and every other chip
            // the plain ones; both are set on each bind because holders are recycled.
            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                position == getSelectedPosition() ? R.color.glass_bright : R.color.smoke));
            holder.container.setBackgroundResource(position == getSelectedPosition() ?
                R.drawable.filter_chip_selected_background : R.drawable.filter_chip_background);

        }

        @Override
        public final int getItemCount() {
            return years.size() + 1;
        }

        public final int getSelectedPosition() {
            // Maps a year to its chip: 2018 is at index 2 in years, so position 3. A year outside
            // the list gives indexOf -1, which is position 0 and highlights all winners.
            return selectedYear == null ? DEFAULT_INDEX : years.indexOf(selectedYear) + 1;
        }

        public final void setSelectedYear(final Integer year) {
            // Acts only on a real change: null to a year, a year to null, or one year to another;
            // setting the same value, including null to null, does nothing.
            if (year == null && selectedYear != null || year != null && selectedYear == null || year != null && !year.equals(selectedYear)) {
                final int currentPosition = getSelectedPosition();
                selectedYear = year;
                // Both the old and the new chip are redrawn so the highlight moves.
                notifyItemChanged(currentPosition);
                notifyItemChanged(getSelectedPosition());
                // Uses filterHost, so the host must be set whenever a year changes.
                final WineExplorerSearch search = filterHost.getSearch();
                search.setWsa_year(year);
                EventBus.getDefault().post(new ExplorerEvents.SearchUpdatedEvent(search));
            }
        }
    }

    public static final class YearViewHolder extends RecyclerView.ViewHolder {


        public final View container;
        public final TextView title;

        public YearViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            title = itemView.findViewById(com.facebook.R.id.title);
        }
    }
}
