/*
 * Shows the merchants of the current merchant facet as a paged list in the filter screen. onAttach
 * registers the fragment on the activity's lifecycle so that onCreated builds the
 * FilterMerchantViewModel at ON_CREATE, before onCreateView needs it. onFacetsChanged reads the
 * merchant facet from filterHost, switches between the list, the empty message and the loading
 * bar, and hands the facet to MerchantAdapter, which makes one row per facet id. Merchant details
 * arrive separately: parsed id lists go to the view model's executor, the view model's
 * merchantsById is observed into the adapter, and scrolling submits further pages of ids.
 */
package com.soltator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.views.ShimmerView;
import com.soltator.views.WrapContentFrameLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.tasks.TaskRunnable;
import app.tasks3.DispatchRunnable;
import app.observer.LiveDataObserver;
import dalrorel.ActionClickListener;
import app.support.AddressFormatRegistry;
import app.support.ViewModelHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import viewtools.ViewLookup;

import androidx.core.content.ContextCompat;

import decoration.DividerDecoration;

import app.filters.FilterType;

import soltator.web.app.R;

import bindings.FragmentFilterMerchantBinding;
import bindings.ItemFilterMerchantBinding;

/**
 * Fragment representing filtering wine lists based on merchant.
 */
public class FilterMerchantFragment extends FilterTypeFragment implements LifecycleObserver {
    /**
     * Position the list scrolls back to whenever a new facet is applied.
     */
    public static final int DEFAULT_OFFSET = 0;
    public FragmentFilterMerchantBinding binding;
    public MerchantAdapter merchantAdapter;
    /**
     * Last non-empty facet seen by onFacetsChanged, and the source of ids for the page loads
     * triggered by scrolling; it keeps its old value when the facet becomes empty.
     */
    public Facet merchantFacet;
    /**
     * Set in onCreated at the activity's ON_CREATE; onFacetsChanged and onCreateView dereference
     * it, so it must exist before the view is built.
     */
    public FilterMerchantViewModel viewModel;

    public FilterMerchantFragment() {

    }

    /**
     * Returns one page of at most ten facet ids starting at offset, or an empty list when the
     * facet or its ids are missing or empty. With 25 ids, offset 0 gives ids 0 to 9 and offset 20
     * gives ids 20 to 24, because the end is capped at the list size. The result is a subList view
     * of facet.ids, not a copy.
     */
    public static List<String> pageIds(@Nullable final Facet facet, final int offset) {
        if (facet == null || facet.ids == null || facet.ids.isEmpty()) {
            return Collections.emptyList();
        } else {
            final int pageSize = 10;
            return facet.ids.subList(offset, Math.min(
                facet.ids.size(), offset + pageSize));
        }
    }

    @Override
    public final void onFacetsChanged() {
        // Skips the update when the fragment is not added, since the views and host used below
        // belong to an attached fragment.
        if (!isAdded()) return;

        final Facet facet = filterHost.getFacet(FilterType.MERCHANT, false);

        if (facet == null || facet.ids == null || facet.ids.isEmpty()) {
            // An empty facet means "no merchants" only once the host reports it has loaded; before
            // that the same empty state means results are still pending, so the loading bar is
            // shown instead.
            if (filterHost.isLoaded()) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.noMerchants.setVisibility(View.VISIBLE);
                binding.loading.hide();
            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.noMerchants.setVisibility(View.GONE);
                binding.loading.show();
            }
            return;
        }

        merchantFacet = facet;

        if (merchantFacet.ids != null) {
            // Merchant ids arrive as strings and are parsed to longs before being handed to the
            // view model's executor together with this fragment; a non-numeric id throws
            // NumberFormatException here.
            viewModel.executor.execute(new TaskRunnable(4, viewModel, merchantFacet.ids.stream()
                    .map(Long::parseLong).collect(Collectors.toList()),
                new com.facebook.e_2(this, 26)));
        }

        // The adapter diffs the new facet against its previous one, and the list then jumps back
        // to the first row so a changed facet is shown from the top.
        merchantAdapter.setFacet(merchantFacet);
        binding.recyclerView.getLayoutManager().scrollToPosition(DEFAULT_OFFSET);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.noMerchants.setVisibility(View.GONE);
        binding.loading.hide();
    }

    @Override
    public final void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Observes the activity's lifecycle only until ON_CREATE; LifecycleRegistry replays past
        // events to a newly added observer, so onCreated still runs when the activity is already
        // created.
        if (getActivity() != null && getActivity().getLifecycle() != null)
            getActivity().getLifecycle().addObserver(this);
    }

    @Override
    public final @NonNull
    View onCreateView(
        final @NonNull LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.filter_merchant_fragment, container, false);
        // missingId is advanced before each lookup so that, if a required view is absent, the
        // exception at the end names the first one not found.
        int missingId = R.id.loading;
        final ContentLoadingProgressBar loadingBar =
            (ContentLoadingProgressBar) ViewLookup.findView(R.id.loading, view);
        if (loadingBar != null) {
            missingId = R.id.no_merchants;
            final TextView noMerchantsView = (TextView) ViewLookup.findView(R.id.no_merchants, view);
            if (noMerchantsView != null) {
                missingId = R.id.recycler_view;
                final RecyclerView merchantList = (RecyclerView) ViewLookup.findView(R.id.recycler_view, view);
                if (merchantList != null) {
                    binding = new FragmentFilterMerchantBinding((WrapContentFrameLayout) view, loadingBar,
                        noMerchantsView, merchantList);

                    merchantList.setItemAnimator(null);
                    merchantAdapter = new MerchantAdapter();
                    // Applies the current facet before the adapter is attached, which also sets
                    // merchantFacet for the fetch below; it uses viewModel, so onCreated must
                    // already have run.
                    onFacetsChanged();
                    final DividerDecoration dividerItemDecoration = new DividerDecoration(getContext());
                    dividerItemDecoration.setDrawable(
                        ContextCompat.getDrawable(getContext(), R.drawable.divider_1dp));
                    binding.recyclerView.addItemDecoration(dividerItemDecoration);
                    binding.recyclerView.setAdapter(merchantAdapter);
                    // Runs only when onFacetsChanged has stored a facet with ids.
                    if (merchantFacet != null && merchantFacet.ids != null) {
                        viewModel.executor.execute(new TaskRunnable(4, viewModel, merchantFacet.ids.stream()
                                .map(Long::parseLong).collect(Collectors.toList()),
                            new com.facebook.e_2(this, 26)));
                    }
                    // Merchant details loaded by the view model reach the adapter through this
                    // observer, which is tied to the view's lifecycle and so stops with the view.
                    viewModel.merchantsById.observe(getViewLifecycleOwner(),
                        new LiveDataObserver(merchantAdapter, 17));

                    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            final int totalItemCount = layoutManager.getItemCount();
                            // When row 10 is the last visible one of 25, ids 10 to 19 are
                            // dispatched; at row 0 the first page is requested, and the -1 that
                            // findLastVisibleItemPosition returns for an empty layout never passes
                            // the check because -1 % 10 is -1 in Java.
                            final int currentLastVisibleItem = layoutManager.findLastVisibleItemPosition();

                            // Loads the next page of merchants each time the list reaches a multiple of the page size
                            if (currentLastVisibleItem % 10 == 0 && currentLastVisibleItem < totalItemCount) {
                                viewModel.executor.execute(new DispatchRunnable(18, viewModel,
                                    pageIds(merchantFacet, currentLastVisibleItem)));
                            }
                        }
                    });
                    // filterType is set only on the successful path, after the whole view is
                    // built.
                    filterType = FilterType.MERCHANT;
                    return binding.root;
                }
            }
        }
        // Reached only when a required view lookup returned null; missingId holds that view's id.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreated() {
        // Touches the shared instance before the view model is created
        ViewModelHolder.getInstance().getClass();
        // Scoped to this fragment, so the view model is kept across configuration changes together
        // with it.
        viewModel = new ViewModelProvider(this).get(FilterMerchantViewModel.class);

        // Unregisters after the first ON_CREATE so the view model is created once per attach.
        if (getActivity() != null && getActivity().getLifecycle() != null)
            getActivity().getLifecycle().removeObserver(this);
    }

    /**
     * Holds the row binding so onBindViewHolder reaches the row's views without further lookups.
     */
    public static final class MerchantViewHolder extends RecyclerView.ViewHolder {

        public final ItemFilterMerchantBinding binding;

        public MerchantViewHolder(final ItemFilterMerchantBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * One row per facet id; merchantsById fills in names and logos as they become known, and rows
     * without an entry show a placeholder.
     */
    public final class MerchantAdapter extends RecyclerView.Adapter<MerchantViewHolder> {
        public Facet facet;
        /**
         * Keyed by the numeric merchant id parsed from the facet; it starts empty, so every row
         * begins in its placeholder state.
         */
        public Map<Long, Merchant> merchantsById = new HashMap<>();
        /** The page the list is on (its rows' taps read the page's search). */
        public final FilterMerchantFragment fragment = FilterMerchantFragment.this;

        @Override
        public final int getItemCount() {
            // Zero rows while no facet or no ids are set.
            return facet == null || facet.ids == null ? 0 : facet.ids.size();
        }

        void setFacet(final Facet facet) {
            final Facet oldFacet = this.facet;
            this.facet = facet;
            // DiffUtil computes item-level changes between the old and new facet and dispatches
            // them instead of redrawing every row; the old facet is null on the first call.
            DiffUtil.calculateDiff(new FacetDiffCallback(oldFacet, facet)).dispatchUpdatesTo(this);
        }

        @NonNull
        @Override
        public final MerchantViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                           final int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_merchant, parent, false);
            // Same lookup chain as onCreateView: each required row view is checked in turn and the
            // first missing one is reported.
            int missingId = R.id.merchant_image_end_barrier;
            final Barrier barrier = (Barrier) ViewLookup.findView(R.id.merchant_image_end_barrier, view);
            if (barrier != null) {
                missingId = R.id.merchant_location_with_facet_count;
                final TextView locationView = (TextView) ViewLookup.findView(R.id.merchant_location_with_facet_count, view);
                if (locationView != null) {
                    missingId = R.id.merchant_logo;
                    final ShapeableImageView logoView = (ShapeableImageView) ViewLookup.findView(R.id.merchant_logo, view);
                    if (logoView != null) {
                        missingId = R.id.merchant_name;
                        final TextView nameView = (TextView) ViewLookup.findView(R.id.merchant_name, view);
                        if (nameView != null) {
                            missingId = R.id.merchant_shimmer;
                            final ShimmerView shimmerView = (ShimmerView) ViewLookup.findView(R.id.merchant_shimmer, view);
                            if (shimmerView != null) {
                                missingId = com.facebook.R.id.progress_bar;
                                final ProgressBar progressBar = (ProgressBar) ViewLookup.findView(com.facebook.R.id.progress_bar, view);
                                if (progressBar != null) {
                                    missingId = R.id.wines_in_cart;
                                    final TextView winesInCartView = (TextView) ViewLookup.findView(R.id.wines_in_cart, view);
                                    if (winesInCartView != null) {
                                        final ItemFilterMerchantBinding wineBinding = new ItemFilterMerchantBinding(
                                            (ConstraintLayout) view, barrier, locationView, logoView, nameView,
                                            shimmerView, progressBar, winesInCartView);

                                        final MerchantViewHolder holder = new MerchantViewHolder(wineBinding);
                                        holder.itemView.setOnClickListener(new ActionClickListener(14, this, holder));
                                        return holder;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        @Override
        public final void onBindViewHolder(@NonNull final MerchantViewHolder holder,
                                           final int position) {
            // facet.ids and facet.results are parallel lists, so a row's id and wine count share
            // its position.
            final long id = Long.parseLong(facet.ids.get(position));
            final Integer count = facet.results.get(position);
            final Merchant merchant = merchantsById.get(id);

            final ShapeableImageView merchantLogo = holder.binding.merchantLogo;
            final ProgressBar progressBar = holder.binding.progressBar;

            // A loaded merchant swaps the spinner for its logo; an unknown one hides the logo and
            // shows the spinner until merchantsById has it.
            if (merchant != null) {
                progressBar.setVisibility(View.GONE);
                merchantLogo.setVisibility(View.VISIBLE);

                if (merchant.getWineImage() != null &&
                    merchant.getWineImage().getVariation_small_square() != null) {
                    // Picasso shows the square placeholder while loading and on error, and fit
                    // with centerCrop scales the image to fill the logo view's measured size.
                    final RequestCreator imageRequest = Picasso.get()
                        .load(merchant.getWineImage().getVariation_small_square());
                    imageRequest.placeholder(R.drawable.thumbnail_placeholder_square);
                    imageRequest.error(R.drawable.thumbnail_placeholder_square);
                    imageRequest.fit();
                    imageRequest.centerCrop();
                    imageRequest.into(merchantLogo, null);
                } else {
                    merchantLogo.setImageResource(R.drawable.thumbnail_placeholder_square);
                }

            } else {
                // Resetting the image clears a logo left over from a recycled row.
                merchantLogo.setImageResource(R.drawable.thumbnail_placeholder_square);
                merchantLogo.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            if (merchant != null) {
                holder.binding.merchantNameShimmer.setVisibility(View.GONE);
                holder.binding.merchantName.setVisibility(View.VISIBLE);

                holder.binding.merchantName.setText(merchant.getName());

                // Without a state the subtitle is only the count; with a state it combines state
                // and count, and in both cases count selects the plural form.
                if (TextUtils.isEmpty(merchant.getState())) {
                    holder.binding.merchantLocationWithFacetCount.setText(getResources()
                        .getQuantityString(R.plurals.merchant_facet_count, count, count));
                } else {
                    holder.binding.merchantLocationWithFacetCount.setText(getResources()
                        .getQuantityString(R.plurals.merchant_location_with_facet_count,
                            count, merchant.getState(), count));
                }

            } else {
                // The placeholder text is kept INVISIBLE so it reserves the name's space while the
                // shimmer stands in for it.
                holder.binding.merchantName.setText(R.string.merchant);
                holder.binding.merchantName.setVisibility(View.INVISIBLE);

                holder.binding.merchantLocationWithFacetCount
                    .setText(
                        getResources().getQuantityString(R.plurals.merchant_facet_count,
                            count, count));
                holder.binding.merchantNameShimmer.setVisibility(View.VISIBLE);
            }

            // The cart badge appears only when this merchant's cart holds at least one bottle;
            // otherwise it is hidden so a recycled row does not keep an old count.
            final CartBackend cartBackend = AddressFormatRegistry.getCartBackend(id);
            if (cartBackend != null && cartBackend.total_bottle_count > 0) {
                holder.binding.winesInCart.setText(getResources()
                    .getQuantityString(R.plurals.wines_in_cart,
                        cartBackend.total_bottle_count,
                        cartBackend.total_bottle_count));
                holder.binding.winesInCart.setVisibility(View.VISIBLE);
            } else {
                holder.binding.winesInCart.setVisibility(View.GONE);
            }

        }

    }

}
