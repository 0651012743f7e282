/*
 * Base fragment for a sectioned RecyclerView list that ends with a loading spinner section and
 * reacts to page-load results. Subclasses register their content sections in addBinders during
 * onCreate; the spinner section is added after them, and startLoadingCards resets the page and
 * inserts the spinner row. The onSuccess and onError callbacks post to the UI thread to hide or
 * reshow the spinner and clear loadingInProgress; on success they also notify the page loader and
 * end the pull-to-refresh state. Resume, pause and destroy events are forwarded to every section
 * that is a LifecycleBinder.
 */
package com.soltator.marketsection;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.market.StableIdAdapter;

import app.binders.ItemBinder;

import com.soltator.views.ViewUtils;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import loading.LoadCallback;
import loading.PageLoader;

import market.LifecycleBinder;
import market.LoadingAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import reporting.ErrorReporter;

public abstract class LazyLoadingListFragment extends Fragment implements LoadCallback {

    /**
     * Used as the first page number, as the index of the spinner section's single row, as the
     * state passed to setState and as the empty item count checked in onSuccess, so changing it
     * changes all of these.
     */
    public static final int INITIAL_POSITION = 0;
    public StableIdAdapter adapter;
    public RecyclerView recyclerView;
    public int page = INITIAL_POSITION;
    public LoadingAdapter loadingSpinnerBinder;
    /**
     * Cleared on the UI thread once a load succeeds or fails.
     */
    public final AtomicBoolean loadingInProgress = new AtomicBoolean(false);
    public SoltatorSwipeRefreshLayout swipeRefreshLayout;
    /**
     * onSuccess subtracts this from the current time to log how long the request took, so it must
     * hold a System.currentTimeMillis value.
     */
    public long requestStartTime;
    /**
     * Both onSuccess and onError dereference this, so it must be set before either runs.
     */
    public PageLoader loadCallback;

    /**
     * Creating the adapter here lets addBinders fill it in onCreate, before any view exists.
     */
    public LazyLoadingListFragment() {
        adapter = new StableIdAdapter();
    }

    /**
     * Synchronized on this fragment, so concurrent calls add their sections one at a time.
     */
    public final synchronized void addBinder(LifecycleBinder binder) {
        adapter.addSection(binder);
    }

    public abstract void addBinders();

    @LayoutRes
    public int getLayoutResId() {
        // Subclasses may return another layout, but it must contain market_list;
        // swipeRefreshLayout is optional and null-checked below.
        return R.layout.fragment_market;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutResId(), container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.market_list);
        // By default only an UpsellingFragment gets the spacing decoration.
        if (usesSpacingDecoration()) {
            final ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(getActivity());
            final List<Integer> spacingExcludedPositions = getSpacingExcludedPositions();
            if (spacingExcludedPositions != null) {
                itemSpacingDecoration.excludedPositions.addAll(spacingExcludedPositions);
            }
            recyclerView.addItemDecoration(itemSpacingDecoration);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public final void onRefresh() {
                            // Blocks focus for the list's children while the refresh resets the
                            // list.
                            swipeRefreshLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                            LazyLoadingListFragment.this.resetList();
                        }
                    });
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content sections are added before the spinner section.
        addBinders();
        ErrorReporter.getInstance().log("binder list size: " + adapter.sections.size());

        loadingSpinnerBinder = new LoadingAdapter(adapter, new LoadingCallback(this));
        adapter.addSection(loadingSpinnerBinder);

        // startLoadingCards touches only the spinner section, which is why it can run here, before
        // onCreateView has created recyclerView.
        startLoadingCards();
    }

    public final void startLoadingCards() {
        // Logs the page as it was before being reset.
        ErrorReporter.getInstance().log("startLoadingCards: " + page);
        page = INITIAL_POSITION;
        loadingSpinnerBinder.visible = true;
        loadingSpinnerBinder.notifyInserted(INITIAL_POSITION);
    }

    public void resetList() {
        ErrorReporter.getInstance().log("Reset list");
        // The reset runs later on the UI thread through ResetListRunnable, which receives this
        // fragment.
        recyclerView.post(new ResetListRunnable(this));
    }

    @Override
    public void onResume() {
        if (adapter != null && adapter.sections != null) {
            for (ItemBinder binder : adapter.sections) {
                if (binder instanceof LifecycleBinder) {
                    ((LifecycleBinder) binder).onResume();
                }
            }
        }
        // Sections are resumed before the fragment's own onResume; pause and destroy likewise
        // notify sections before calling super.
        super.onResume();
    }

    @Override
    public final void onPause() {
        if (adapter != null && adapter.sections != null) {
            for (ItemBinder binder : adapter.sections) {
                if (binder instanceof LifecycleBinder) {
                    ((LifecycleBinder) binder).onPause();
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onError() {
        loadCallback.getClass();
        System.currentTimeMillis();
        recyclerView.post(new Runnable() {
            @Override
            public final synchronized void run() {
                // The result may arrive after the fragment is detached, and getResources below
                // would throw then.
                if (isAdded()) {
                    loadingInProgress.set(false);
                    // The last section is the spinner, so this compares page with the number of
                    // content sections: with three content sections, size is 4 and pages 0 to 2
                    // take this branch, reshowing the spinner, while page 3 hides it.
                    if (page < adapter.sections.size() - 1) {
                        // Waits the platform's short animation duration, then inserts the spinner
                        // row if it is gone or refreshes it if it is there.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (isAdded()) {
                                    if (loadingSpinnerBinder.getItemCount() == 0) {
                                        loadingSpinnerBinder.visible = true;
                                        loadingSpinnerBinder.notifyInserted(INITIAL_POSITION);
                                    } else {
                                        loadingSpinnerBinder.refresh();
                                    }
                                }
                            }
                        }, getResources().getInteger(android.R.integer.config_shortAnimTime));
                    } else {
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // Removes the row only when exactly one is present, so no removal
                                // is reported for a row that is not there.
                                if (isAdded() && loadingSpinnerBinder.getItemCount() == 1) {
                                    loadingSpinnerBinder.visible = false;
                                    loadingSpinnerBinder.notifyRemoved(INITIAL_POSITION);
                                }
                            }
                        }, getResources().getInteger(android.R.integer.config_shortAnimTime));
                    }
                }
            }
        });
    }

    @Override
    public final void onSuccess() {
        String message = "onSuccess: " + loadCallback.getClass().getSimpleName() + " -> " + (System.currentTimeMillis() - requestStartTime);
        ErrorReporter.getInstance().log(message);
        recyclerView.post(new Runnable() {
            @Override
            public final synchronized void run() {
                if (isAdded()) {
                    // The spinner row goes first, then the page loader is told the load finished
                    // and reset to state 0, and only then is the flag cleared so another load can
                    // start.
                    loadingSpinnerBinder.visible = false;
                    loadingSpinnerBinder.notifyRemoved(INITIAL_POSITION);
                    loadCallback.onLoadFinished();
                    loadCallback.setState(INITIAL_POSITION);
                    loadingInProgress.set(false);
                    // After the short animation delay, the refresh indicator stops and, if the
                    // spinner has no row, it is inserted again after the new items.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // Not guarded by isAdded, so the refresh state is cleared even after
                            // the fragment is detached.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isInRefreshState()) {
                                swipeRefreshLayout.setInRefreshState(false);
                            }
                            if (isAdded() && loadingSpinnerBinder.getItemCount() == INITIAL_POSITION) {
                                loadingSpinnerBinder.visible = true;
                                ErrorReporter.getInstance().log("loadingSpinnerBinder.notifyBinderItemInserted");
                                loadingSpinnerBinder.notifyInserted(INITIAL_POSITION);
                            }
                        }
                    }, getResources().getInteger(android.R.integer.config_shortAnimTime));
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        if (adapter != null && adapter.sections != null) {
            for (ItemBinder binder : adapter.sections) {
                if (binder instanceof LifecycleBinder) {
                    ((LifecycleBinder) binder).onDestroy();
                }
            }
        }
        super.onDestroy();
    }

    public boolean usesSpacingDecoration() {
        // Decided by runtime type, so subclasses override this to opt in or out.
        return this instanceof UpsellingFragment;
    }

    public List<Integer> getSpacingExcludedPositions() {
        // Null means no positions are excluded from spacing.
        return null;
    }

    /**
     * Adds a 24dp bottom offset under each item whose adapter position is not in
     * excludedPositions.
     */
    public static final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;
        public final ArrayList excludedPositions = new ArrayList();

        public ItemSpacingDecoration(FragmentActivity context) {
            spacing = (int) ViewUtils.dipToPixelNew(context, 24);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int childAdapterPosition = parent.getChildAdapterPosition(view);
            // The int position is autoboxed, so contains matches by value against the Integer
            // positions added from getSpacingExcludedPositions.
            if (!excludedPositions.contains(childAdapterPosition)) {
                outRect.bottom = spacing;
            }
        }
    }
}
