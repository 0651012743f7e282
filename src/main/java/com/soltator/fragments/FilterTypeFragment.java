package com.soltator.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.restmanager.vivinomodels.Facet;

import app.filters.FilterType;
import app.friends.FacetClickListener;
import app.friends.FilterFacetClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A page of the filter screen that edits one kind of filter on the host's explore search.
 */
public abstract class FilterTypeFragment extends BaseFragment {
    /** The filter screen holding the search, set while attached to it. */
    public FilterSelectActivity filterHost;
    /** The kind of filter this page edits. */
    public FilterType filterType;
    /** The list of facet choices, on pages that show one. */
    public RecyclerView facetList;
    /** Whether the list shows the sub-choices of one choice instead of the kind's choices. */
    public boolean subFacetShown;

    /** Builds the rows of a filter list for what is chosen. */
    public interface FilterProvider {
        ArrayList<Object> buildItems(Object selection);
    }

    /** The rows' builder, on pages whose list is rebuilt from the choice. */
    public FilterProvider filterProvider;
    /** What is chosen on the page, handed to filterProvider. */
    public Object selection;

    /** Whether the host's search has the choice. */
    public static boolean isChoiceSelected(FilterTypeFragment fragment, FilterSelectActivity.FilterChoice choice) {
        return fragment.filterHost != null && fragment.filterHost.isSelected(choice);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FilterSelectActivity) {
            filterHost = (FilterSelectActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        filterHost = null;
    }

    /** Called when the host's facets changed, so the page shows their new values. */
    public void onFacetsChanged() {
    }

    /** Called when the host's search changed, so the page shows its new values. */
    public void onSearchChanged() {
    }

    /**
     * The choices of a facet, each with its number of results; a chosen one is checked. Choosing
     * toggles the value in the host's search and asks the host for new results. A choice without an
     * id stands for its kind and opens into the kind's choices.
     */
    public class FacetAdapter extends RecyclerView.Adapter<FacetAdapter.FacetViewHolder> {
        public final FilterTypeFragment outer = FilterTypeFragment.this;
        public final List<Object> items;
        public Facet facet;
        /** Whether choosing a value without results asks first. */
        public final boolean warnOnNoResults;

        public FacetAdapter(List<?> items, Facet facet, boolean warnOnNoResults) {
            this.items = new ArrayList<>(items);
            this.facet = facet;
            this.warnOnNoResults = warnOnNoResults;
        }

        /** The choice's number of results in the facet, 0 when the facet lacks it. */
        public final int getResultCount(FilterSelectActivity.FilterChoice choice) {
            if (facet == null || facet.ids == null || facet.results == null || choice == null) {
                return 0;
            }
            int index = facet.ids.indexOf(choice.id);
            return index >= 0 && index < facet.results.size() ? facet.results.get(index) : 0;
        }

        public final void selectChoice(int position, FilterSelectActivity.FilterChoice choice, FilterType kind) {
            if (filterHost == null) {
                return;
            }
            filterHost.toggle(choice, kind);
            notifyItemChanged(position);
            filterHost.updateResults();
        }

        @Override
        public FacetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckedTextView choice = new CheckedTextView(parent.getContext());
            // The platform's check box shows whether the choice is chosen.
            TypedArray checkMark = parent.getContext().obtainStyledAttributes(new int[] {android.R.attr.listChoiceIndicatorMultiple});
            choice.setCheckMarkDrawable(checkMark.getDrawable(0));
            checkMark.recycle();
            return new FacetViewHolder(choice);
        }

        @Override
        public void onBindViewHolder(FacetViewHolder holder, int position) {
            FilterSelectActivity.FilterChoice choice = (FilterSelectActivity.FilterChoice) items.get(position);
            if (choice.id == null) {   // a kind's own row: it opens into the kind's values
                holder.choice.setText(choice.name);
                holder.choice.setCheckMarkDrawable(null);
                holder.itemView.setOnClickListener(new FilterFacetClickListener(position, choice, this));
                return;
            }
            holder.choice.setText(choice.name + " (" + getResultCount(choice) + ")");
            holder.choice.setChecked(isChoiceSelected(outer, choice));
            holder.itemView.setOnClickListener(new FacetClickListener(this, holder, choice, position, outer.filterType));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /** The search row above the choices; its clear button empties searchField. */
        public class SearchHolder extends RecyclerView.ViewHolder {
            public final EditText searchField;

            public SearchHolder(View itemView, EditText searchField) {
                super(itemView);
                this.searchField = searchField;
            }
        }

        public class FacetViewHolder extends RecyclerView.ViewHolder {
            public final CheckedTextView choice;

            public FacetViewHolder(CheckedTextView choice) {
                super(choice);
                this.choice = choice;
            }
        }
    }

    /**
     * A filter list rebuilt from the page's choice: one row per item, showing the item; its rows
     * are replaced as a whole and the changes worked out against the old ones.
     */
    public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final FilterTypeFragment outer = FilterTypeFragment.this;
        public List<Object> items = new ArrayList<>();

        /** The row holding the list's search field. */
        public final class SearchHolder extends RecyclerView.ViewHolder {
            public final EditText searchField;

            public SearchHolder(EditText searchField) {
                super(searchField);
                this.searchField = searchField;
            }
        }

        /** Tells the old rows from the new ones: equal items are the same row with the same content. */
        public final class DiffCallback extends DiffUtil.Callback {
            public final List<?> oldItems;
            public final List<?> newItems;

            public DiffCallback(List<?> oldItems, List<?> newItems) {
                this.oldItems = oldItems;
                this.newItems = newItems;
            }

            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return Objects.equals(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return areItemsTheSame(oldPosition, newPosition);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
