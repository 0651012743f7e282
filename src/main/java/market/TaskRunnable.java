/*
 * One Runnable that carries two untyped arguments and a type code choosing which of six jobs run
 * performs: placing the taste card's stardust, resetting a filter band's list and chips, swapping
 * a UPP list through a diff, tracking a finished purchase order, restoring a vintage page from
 * saved state, or showing shop alternatives. Each branch casts first and second to the types it
 * expects, so the code and arguments must be paired when the task is built; a mismatch fails with
 * ClassCastException when it runs.
 */
package market;

import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.DiffUtil;

import com.google.android.material.chip.ChipGroup;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.fragments.BaseUPPFragment;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.ShopAlternativeTextFooter;

import java.util.ArrayList;
import java.util.List;

import adapters.UppAdapter;
import bands.FilterBand;
import database.DatabaseHelper;
import helpers.OrderTracker;
import listeners.OrderListener;
import loaders.VintageLoader;
import vintagetasks.UserVintageTask;
import app.callbacks.BackgroundTaskRunnable;
import app.feed.VintageActions;
import orders.PurchaseOrderHelper;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            // Type 0 comes from DalroRelAdapter.onCreateViewHolder, posted on the stardust view,
            // and anchors the stardust to the like chip.
            case 0: {
                DalroRelAdapter adapter = (DalroRelAdapter) first;
                DalroRelAdapter.ViewHolder holder = (DalroRelAdapter.ViewHolder) second;
                adapter.moveStardustTo(holder.stardust, holder.likeChip);
                return;
            }
            case 1: {
                FilterBand.ChipLoader.ChipUpdate update = (FilterBand.ChipLoader.ChipUpdate) first;
                ChipGroup chipGroup = (ChipGroup) second;
                // Any failure while clearing the band's wine list is swallowed, so the chips are
                // still rebuilt.
                try {
                    BandAdapter band = update.this$1.this$0;
                    band.widget.clear();
                    update.this$1.this$0.widget.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                FilterBand.updateChips(update.this$1.this$0, chipGroup, true);
                return;
            }
            case 2: {
                BaseUPPFragment fragment = (BaseUPPFragment) first;
                List newItems = (List) second;
                UppAdapter adapter = fragment.adapter;
                // oldItems is the same list object the adapter holds, so the diff must be taken
                // before that list is cleared and refilled; taken after, it would compare the new
                // items with themselves and report no change.
                synchronized (adapter) {
                    ArrayList oldItems;
                    synchronized (adapter) {
                        oldItems = adapter.items;
                    }
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new UppAdapter.DiffCallback(newItems, oldItems));
                    synchronized (adapter) {
                        adapter.items.clear();
                        adapter.items.addAll(newItems);
                    }
                    // Dispatching notifies a RecyclerView adapter, so this branch has to run on
                    // the main thread; onItemsUpdated follows once the adapter holds the new
                    // items.
                    result.dispatchUpdatesTo(adapter);
                }
                fragment.onItemsUpdated();
                return;
            }
            case 3: {
                PurchaseOrder order = (PurchaseOrder) first;
                PurchaseOrderHelper.Callback callback = (PurchaseOrderHelper.Callback) second;
                OrderTracker.trackOrder(PurchaseOrderHelper.convert(order));
                // The callback is optional, but a given one must be an OrderListener, since it is
                // cast before onCompleted.
                if (callback != null) {
                    ((OrderListener) callback).onCompleted();
                }
                return;
            }
            case 4: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) first;
                SavedStateHandle savedStateHandle = (SavedStateHandle) second;
                System.currentTimeMillis();
                // A local user vintage id wins over a plain vintage id; with neither key the view
                // model is left unchanged.
                if (savedStateHandle.contains("LOCAL_USER_VINTAGE_ID")) {
                    Long id = (Long) savedStateHandle.get("LOCAL_USER_VINTAGE_ID");
                    if (id != null) {
                        viewModel.userVintageId.postValue(id.longValue());
                        UserVintage userVintage = DatabaseHelper.getUserVintageDao().load(id);
                        viewModel.userVintage = userVintage;
                        // A missing local row is recorded to Crashlytics, and the vintage fields
                        // stay unset.
                        if (userVintage == null) {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new Exception("User Vintage is gone from local DB..."));
                        } else {
                            viewModel.vintage = userVintage.getLocal_vintage();
                            viewModel.userVintageData.postValue(viewModel.userVintage);
                            viewModel.executor.execute(new UserVintageTask(viewModel, 8));
                        }
                    }
                } else if (savedStateHandle.contains("VINTAGE_ID")) {
                    Long id = (Long) savedStateHandle.get("VINTAGE_ID");
                    // The user's own entry for the vintage, shown as when the page is opened with it.
                    viewModel.userVintage = id != null ? VintageActions.findOwnUserVintage(id) : null;
                    if (viewModel.userVintage != null) {
                        viewModel.userVintageData.postValue(viewModel.userVintage);
                    }
                    // The vintage is looked up locally first; only when it is absent and an id was
                    // saved is it loaded on the executor, otherwise the local copy is posted at
                    // once.
                    Vintage vintage = DatabaseHelper.getVintageDao().load(id);
                    viewModel.vintage = vintage;
                    if (vintage == null) {
                        if (id != null) {
                            viewModel.executor.execute(new VintageLoader(0, viewModel, id));
                        }
                    } else {
                        viewModel.vintageData.postValue(vintage);
                        viewModel.executor.execute(new BackgroundTaskRunnable(viewModel, 2));
                    }
                }
                return;
            }
            // Any type other than 0 to 4 shows the footer's shop alternatives.
            default: {
                ShopAlternativeTextFooter.showAlternatives((ShopAlternativeTextFooter) first, (List) second);
            }
        }
    }
}
