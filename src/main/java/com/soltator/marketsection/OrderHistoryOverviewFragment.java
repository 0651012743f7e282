/*
 * Shows a paged list of the user's purchase orders, starting from the orders passed in the
 * fragment arguments and fetching further pages of 20 through the REST interface. A
 * PagingScrollHelper attached as scroll listener drives loadNextPage; one AsyncTask at a time
 * performs the blocking request, saves the orders, queues a shipments request for each, and on the
 * UI thread appends them to the adapter while managing a loading footer row. When state is saved,
 * item vintages are stored in the arguments as ids, and restoreVintages later rebuilds them from
 * the local vintage table.
 */
package com.soltator.marketsection;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.p_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.CountryCodeHelper;

import database.DatabaseHelper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.PagingScrollHelper;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import retrofit2.Response;

import app.market.OrderHistoryAdapter;
import app.support.AppUtils;

import orders.PurchaseOrderHelper;
import orders.ShipmentsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class OrderHistoryOverviewFragment extends Fragment implements PagingScrollHelper.Callbacks {
    public static final int INITIAL_POSITION = 0;
    public RecyclerView recyclerView;
    /**
     * Read from the arguments in onCreateView; restoreVintages, onActivityResult and
     * onSaveInstanceState all walk this list.
     */
    public ArrayList<PurchaseOrder> purchaseOrders;
    public OrderHistoryAdapter adapter;
    public PagingScrollHelper pagingScrollHelper;
    public SoltatorSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Non-null while a page request is running; cleared in onPostExecute and onDestroy.
     */
    public AsyncTask<Void, Void, ArrayList<PurchaseOrder>> loadTask;
    /**
     * Set once vintages are reattached and reset in onSaveInstanceState, so a later onCreateView
     * or onResume rebuilds them.
     */
    public boolean vintagesLoaded;

    public final void restoreVintages() {
        // Once vintages has been loaded no more actions required.
        if (vintagesLoaded) {
            return;
        }
        vintagesLoaded = true;
        // Reattach vintages to items.
        // - Get vintages map.
        // - For each combination in vintage map, get the item and vintage and attach.
        HashMap<String, HashMap<Integer, Long>> vintages = (HashMap<String, HashMap<Integer, Long>>) getArguments().getSerializable("purchase_order_vintages");
        // The map, written by onSaveInstanceState, is keyed by order id, and each value maps an
        // item position in that order to a vintage row id.
        for (String orderId : vintages.keySet()) {
            // Linear search for the matching order; the break stops at the first match, so with
            // duplicate ids only the first order gets vintages.
            for (final PurchaseOrder purchaseOrder : purchaseOrders) {
                if (orderId.equals(purchaseOrder.id)) {
                    final HashMap<Integer, Long> items = vintages.get(orderId);
                    for (Integer position : items.keySet()) {
                        final PurchaseItem purchaseItem = purchaseOrder.items.get(position);
                        // The position indexes the order's item list, and the stored id is looked
                        // up in the local vintage table.
                        final Vintage vintage = DatabaseHelper.getVintageDao().load(items.get(position));
                        // Only id and name are copied into a new VintageBackend, so the rebuilt
                        // vintage carries no other fields.
                        purchaseItem.vintage = new VintageBackend();
                        purchaseItem.vintage.setId(vintage.getId());
                        purchaseItem.vintage.setName(vintage.getName());
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void loadNextPage(long page) {
        // Only allow one network call at a time.
        if (loadTask != null) {
            return;
        }
        // Offline, the helper is put into retry mode and no task is created.
        if (!AppUtils.isNetworkConnected()) {
            CoreApplication.showNoConnectionMessage(getActivity());
            pagingScrollHelper.setRetry();
            return;
        }

        // Later pages show a loading footer; the insertion is reported only if the footer was not
        // already showing, so a retry does not report it twice.
        if (page != 0) {
            final boolean loading = adapter.hasLoadingFooter;
            adapter.hasLoadingFooter = true;
            if (!loading) {
                adapter.notifyItemInserted(adapter.getItemCount());
            }
        }

        loadTask = new AsyncTask<Void, Void, ArrayList<PurchaseOrder>>() {
            @Override
            protected ArrayList<PurchaseOrder> doInBackground(Void... params) {
                try {
                    // Runs synchronously on the background thread and passes page * 20 and 20, so
                    // page 2 sends 40 and 20; the page is cast to int before multiplying.
                    final Response response = CountryCodeHelper.getInstance().getRestInterface().getPurchaseOrders(CoreApplication.getUserId(),
                            (int) page * 20, 20).execute();
                    // Results are dropped once the activity is gone or finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (page == 0) {
                            recyclerView.post(new p_2(OrderHistoryOverviewFragment.this, 24));
                        }

                        if (response.isSuccessful()) {
                            final ArrayList<PurchaseOrder> purchaseOrders = (ArrayList<PurchaseOrder>) response.body();
                            Objects.toString(purchaseOrders);
                            if (purchaseOrders != null && !purchaseOrders.isEmpty()) {
                                if (page == 0) {
                                    // The first order of page 0 is handed to
                                    // setLatestPurchaseOrder.
                                    PurchaseOrderHelper.setLatestPurchaseOrder(purchaseOrders.get(0));
                                }
                                PurchaseOrderHelper.savePurchaseOrders(purchaseOrders);
                                for (PurchaseOrder purchaseOrder : purchaseOrders) {
                                    // One asynchronous shipments request per order, each with its
                                    // own callback bound to that order, enqueued so this thread
                                    // does not wait.
                                    CountryCodeHelper.getInstance().getRestInterface().getPurchaseOrderShipments(purchaseOrder.id)
                                            .enqueue(new ShipmentsCallback(purchaseOrder));
                                }
                                // Tells the paging helper how many orders arrived; an empty or
                                // null body reports 0 below.
                                pagingScrollHelper.setAdded(purchaseOrders.size());
                                return purchaseOrders;
                            }
                            pagingScrollHelper.setAdded(0);
                            return purchaseOrders;
                        }
                        // An unsuccessful response finishes the activity after its transition,
                        // on the main thread.
                        getActivity().runOnUiThread(getActivity()::supportFinishAfterTransition);
                    }
                } catch (IOException e) {
                    // Do nothing.
                }
                // Reached on an IOException, an unsuccessful response or a finished activity, so
                // onPostExecute sees null.
                return null;
            }

            @Override
            protected void onPostExecute(ArrayList<PurchaseOrder> purchaseOrders) {
                // Clearing the task first lets the next loadNextPage call start a new request.
                loadTask = null;
                // A failed or empty first page closes the activity.
                if (page == 0 && (purchaseOrders == null || purchaseOrders.isEmpty())) {
                    getActivity().supportFinishAfterTransition();
                    return;
                }
                // A first-page load replaces the whole list, so every existing row is reported
                // removed.
                if (page == 0) {
                    final int size = adapter.orders.size();
                    adapter.orders.clear();
                    adapter.notifyItemRangeRemoved(0, size);
                }
                if (purchaseOrders != null && purchaseOrders.size() != 0) {
                    final int itemCount = adapter.getItemCount();
                    adapter.orders.addAll(purchaseOrders);
                    // From an empty list, a full data-set change is reported instead of ranges.
                    if (itemCount == 0) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    if (adapter.hasLoadingFooter) {
                        // The loading footer row is replaced by the first new order.
                        adapter.hasLoadingFooter = false;
                        // The first new order reuses the footer's position, and the rest are
                        // inserted after it, so five new orders give one change and four
                        // insertions.
                        adapter.notifyItemChanged(itemCount);
                        if (purchaseOrders.size() > 1) {
                            adapter.notifyItemRangeInserted(itemCount + 1, purchaseOrders.size() - 1);
                        }
                        return;
                    }
                    // No footer was showing, so all new orders are reported as inserted from the
                    // old end.
                    adapter.notifyItemRangeInserted(itemCount, purchaseOrders.size());
                    return;
                }
                // A later page with no orders only removes the footer.
                if (adapter.hasLoadingFooter) {
                    adapter.hasLoadingFooter = false;
                    adapter.notifyItemRemoved(adapter.getItemCount());
                }
            }
        };

        loadTask.execute();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 4554 with RESULT_OK are handled; the updated order
        // replaces its match in purchaseOrders, and -1 means none matched, so no row is refreshed.
        if (requestCode == 4554 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final PurchaseOrder purchaseOrder = data.getParcelableExtra("updated_purchase_order");
                if (purchaseOrder != null) {
                    final int position = PurchaseOrderHelper.replacePurchaseOrder(purchaseOrders, purchaseOrder);
                    if (position != -1) {
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_order_history_overview, container, false);
        this.recyclerView = view.findViewById(R.id.order_history_recycler_view);
        recyclerView.setNestedScrollingEnabled(false);

        purchaseOrders = (ArrayList<PurchaseOrder>) getArguments().getSerializable("purchase_orders");
        // Runs before the adapter is built so the adapter sees rebuilt vintages; the flag then
        // turns the onResume call into a no-op.
        restoreVintages();
        adapter = new OrderHistoryAdapter(this, getActivity(), getFragmentManager(), purchaseOrders);
        recyclerView.setAdapter(adapter);
        pagingScrollHelper = new PagingScrollHelper(this, savedInstanceState);
        // Tells the helper how many orders are already present before paging starts.
        pagingScrollHelper.setAdded(purchaseOrders.size());
        recyclerView.addOnScrollListener(pagingScrollHelper);

        this.swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new com.facebook.appevents.ml.a_2(this, 29));

        return view;
    }

    @Override
    public final void onDestroy() {
        if (loadTask != null) {
            // Cancelling with interruption means onPostExecute is not called for this task.
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        restoreVintages();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Map order ids -> Maps of {positions -> vintage ids}
        final HashMap<String, HashMap<Integer, Long>> vintages = PurchaseOrderHelper.getVintageIds(purchaseOrders);
        // Store as orderId -> the position and vintage id.
        getArguments().putSerializable("purchase_order_vintages", vintages);
        // The map is kept in the arguments Bundle, not outState, which is why restoreVintages
        // reads it from getArguments; resetting the flag makes the next restoreVintages call
        // rebuild the vintages from it.
        vintagesLoaded = false;
        super.onSaveInstanceState(outState);
    }
}
