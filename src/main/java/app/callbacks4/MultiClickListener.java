/*
 * Acts as one click handler for several unrelated list and screen actions, choosing the action by
 * opId. For each action, host, payload and extra are read as the objects it needs. Each case casts
 * the three fields to its own types, so the constructor's arguments must match the case; for
 * example, opId 2 expects a LogAdapter, a UserVintage and a Vintage. The cases change adapters,
 * holders and their owning screens in place, start activities, queue background work or write to
 * the local database. Every opId above 7 is treated as the merchandising case.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.work.Data;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseVintageActivity;
import com.soltator.activities.MyCellarActivity;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.marketsection.R.plurals;
import com.soltator.marketsection.activities.TasteCharacteristicsStructureFeedbackFragment;
import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.SubmitTasteCharacteristicsWorker;

import app.adapters.DalroRelAdapter;
import analytics.Analytics;
import app.binders.LogAdapter;
import app.binders.TasteCharacteristicsBinder;
import database.DatabaseHelper;
import app.items.ToggleItem;
import app.market.RegionListAdapter;
import app.market.band.MerchandisingAdapter;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.regions.RegionAdapter;
import app.regions.RegionGroup;
import dp.WineProfile;
import app.wine.helpers.AppHelpers;
import androidx.work.ExistingWorkPolicy;
import app.support.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import soltator.web.app.R;

public final class MultiClickListener implements View.OnClickListener {
    public final int opId;
    /**
     * Its type depends on the case: it is the adapter, fragment or activity that owns the state
     * the click changes.
     */
    public final Object host;
    public final Object payload;
    public final Object extra;

    public MultiClickListener(int opId, Object host, Object payload, Object extra) {
        this.opId = opId;
        this.host = host;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(final View view) {
        switch (opId) {
            case 0:
                final ReviewsByTasteActivity.KeywordAdapter a0 = (ReviewsByTasteActivity.KeywordAdapter) host;
                final FlavorKeyword keyword = (FlavorKeyword) payload;
                final ReviewsByTasteActivity.KeywordAdapter.KeywordHolder kh = (ReviewsByTasteActivity.KeywordAdapter.KeywordHolder) extra;

                // When offline, the selection stays as it was and a Snackbar on the owner's
                // content view asks the user to go online.
                if (AppUtils.isNetworkConnected()) {
                    // Each tap toggles the keyword: tapping a selected keyword removes it, and
                    // tapping any other keyword adds it.
                    if (a0.selectedKeywords.contains(keyword)) {
                        a0.selectedKeywords.remove(keyword);
                    } else {
                        a0.selectedKeywords.add(keyword);
                    }

                    // With nothing selected, the owner shows the full keyword list again;
                    // otherwise it shows only the selected keywords.
                    a0.owner.showKeywords(a0.selectedKeywords.isEmpty() ? a0.keywords : a0.selectedKeywords);
                    // Only the tapped row is refreshed, so it redraws with its new selected state.
                    a0.notifyItemChanged(kh.getAdapterPosition());
                } else {
                    Snackbar.make(a0.owner.findViewById(android.R.id.content), R.string.please_make_sure_you_are_online, Snackbar.LENGTH_LONG).show();
                }
                break;

            case 1:
                final DalroRelAdapter a1 = (DalroRelAdapter) host;
                final ToggleItem ti1 = (ToggleItem) payload;
                final DalroRelAdapter.DalroRelHolder th = (DalroRelAdapter.DalroRelHolder) extra;
                // Flips the item's flag, rebinds the holder so the row shows the new state, and
                // then passes the already flipped item to the adapter's listener.
                ti1.selected = !ti1.selected;
                a1.bindItem(th, ti1);
                a1.listener.onToggle(ti1);
                break;

            case 2:
                final LogAdapter a2 = (LogAdapter) host;
                final UserVintage userVintage = (UserVintage) payload;
                final Vintage vintage = (Vintage) extra;

                Intent intent2 = new Intent(a2.activity, MyCellarActivity.class);
                // A local user vintage takes priority over a plain vintage id. With neither
                // present, the break leaves the switch without starting the cellar screen.
                if (userVintage != null) {
                    intent2.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                } else if (vintage != null) {
                    intent2.putExtra("VINTAGE_ID", vintage.getId());
                } else {
                    break;
                }

                // Request code 6000 lets the log adapter's activity recognise this result when it
                // comes back.
                a2.activity.startActivityForResult(intent2, 6000);
                break;

            case 3:
                final TasteCharacteristicsBinder tcb3 = (TasteCharacteristicsBinder) host;
                final TasteCharacteristicsBinder.TasteSummaryHolder tsh = (TasteCharacteristicsBinder.TasteSummaryHolder) payload;
                final TasteCharacteristicsBinder.FlavorAdapter fa = (TasteCharacteristicsBinder.FlavorAdapter) extra;

                // Expanding only goes one way here. The show-more button is hidden and the
                // expanded flag is set before the flavor adapter redraws, so its rows are bound
                // with the flag already true.
                tsh.showMoreButton.setVisibility(View.GONE);
                tcb3.expanded = true;
                fa.notifyDataSetChanged();
                break;

            case 4:
                final TasteCharacteristicsStructureFeedbackFragment a4 = (TasteCharacteristicsStructureFeedbackFragment) host;
                final List<TasteCharacteristicsStructureFeedbackFragment.StructureItem> items4 = (List<TasteCharacteristicsStructureFeedbackFragment.StructureItem>) payload;
                final Vintage vintage4 = (Vintage) extra;

                // Structure fields with no matching item keep their defaults, and when two items
                // share a type the later one wins.
                final TasteCharacteristics.Structure struct = new TasteCharacteristics.Structure();
                for (final TasteCharacteristicsStructureFeedbackFragment.StructureItem item : items4) {
                    switch (item.type) {
                        case INTENSITY:
                            struct.intensity = item.value;
                            break;
                        case TANNIN:
                            struct.tannin = item.value;
                            break;
                        case SWEETNESS:
                            struct.sweetness = item.value;
                            break;
                        case ACIDITY:
                            struct.acidity = item.value;
                            break;
                        case FIZZINESS:
                            struct.fizziness = item.value;
                            break;
                    }
                }

                // Create user vintage if none exists
                if (a4.localUserVintageId == null) {
                    final UserVintage newUserVintage = new UserVintage();
                    newUserVintage.setUser_id(CoreApplication.getUserId());
                    newUserVintage.setVintage_id(a4.vintageId);
                    newUserVintage.setCreated_at(new Date());

                    // The new user vintage gets the local id of the object that
                    // createScanForVintage returns for vintage4.
                    newUserVintage.setLocal_label_id(AppHelpers.createScanForVintage(vintage4).getLocal_id());

                    // greenDAO's insert returns the new row id, which becomes the fragment's
                    // localUserVintageId. From this point it is non-null, so unboxing it further
                    // down cannot fail on this path.
                    a4.localUserVintageId = DatabaseHelper.getUserVintageDao().insert(newUserVintage);

                    if (a4.listener != null) {
                        final BaseVintageActivity.VintageListener vl = (BaseVintageActivity.VintageListener) a4.listener;
                        // The hosting vintage screen takes the new user vintage only if it has
                        // none yet. It copies the local id into the taste host and redraws the
                        // content, so later steps all see the same id.
                        if (vl.activity.userVintage == null) {
                            vl.activity.userVintage = newUserVintage;
                            vl.activity.userVintageId = newUserVintage.getLocal_id();
                            vl.activity.tasteHost.localUserVintageId = vl.activity.userVintageId;
                            vl.activity.contentAdapter.notifyDataSetChanged();
                        }
                    }
                }

                if (a4.isEditing) {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.TASTE_SUMMARY_STRUCTURE_FEEDBACK_SUBMIT);
                } else {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.TASTE_SUMMARY_EDIT_SUBMIT);
                }

                final long vintageId = a4.vintageId;
                final long localUserVintageId = a4.localUserVintageId;
                final HashMap<String, Object> values = new HashMap<>();
                values.put("vintage id", vintageId);
                values.put("local user vintage id", localUserVintageId);
                // The worker input carries both ids, with the structure as JSON text.
                values.put("body", ConnectedWorker.toJson(struct));
                final Data input = new Data(values);
                // The returned bytes are not used. Serializing here runs WorkManager's size check
                // on Data before anything is queued, and it throws if the input is too large.
                Data.toByteArrayInternal(input);
                // The unique name ends with the local user vintage id, and REPLACE cancels any
                // pending submission under that name, so only the latest structure for a user
                // vintage is sent.
                ConnectedWorker.enqueueUnique(
                    "SubmitTasteCharacteristicsWorker" + localUserVintageId,
                    input,
                    SubmitTasteCharacteristicsWorker.class,
                    ExistingWorkPolicy.REPLACE
                );

                // The vintage being displayed is currently the vintage we're giving feedback for, so we should immediately reflect any updates
                if (a4.listener != null) {
                    final BaseVintageActivity.VintageListener vl = (BaseVintageActivity.VintageListener) a4.listener;
                    final TasteCharacteristicsBinder.TasteState state = vl.activity.tasteHost.state;
                    // The state is prepared before showTasteCharacteristics is called, because
                    // that call redraws from it. Animation is enabled again with no position
                    // marked as done, and the submitted structure is flagged as user input.
                    state.canAnimate = true;
                    state.animatedPositions.clear();
                    state.structureValues = state.structureItems;
                    // s0 is the same state object read a second time, so both blocks write to a
                    // single TasteState.
                    final TasteCharacteristicsBinder.TasteState s0 = vl.activity.tasteHost.state;
                    s0.userInput = true;
                    s0.structure = struct;
                    vl.activity.showTasteCharacteristics(vl.activity.vintage);
                }

                a4.dismiss();
                break;

            case 5:
                final WineClubPresentationActivity a5 = (WineClubPresentationActivity) host;
                final LinearLayoutManager layoutManager = (LinearLayoutManager) payload;
                final LinearSmoothScroller scroller = (LinearSmoothScroller) extra;

                // The target moves one page further when the next page is already in view. For
                // example, with page 3 first visible and page 4 visible, it scrolls to 5; if page
                // 4 is not visible, it scrolls to 4.
                final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                scroller.setTargetPosition((a5.isPositionVisible(firstVisibleItem + 1) ? 1 : 0) + firstVisibleItem + 1);
                layoutManager.startSmoothScroll(scroller);

                // The page that is tracked is the one that was first visible when the button was
                // tapped, not the scroll target.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
                    "Club ID", a5.clubId,
                    "Type", "Signup",
                    "Page", a5.adapter.getStepTitle(firstVisibleItem),
                    "Action", "Next USP");
                break;

            case 6:
                final RegionListAdapter a6 = (RegionListAdapter) host;
                final RegionListAdapter.ExpandableRegionViewHolder erv = (RegionListAdapter.ExpandableRegionViewHolder) payload;
                final ViewGroup p6 = (ViewGroup) extra;
                // rank counts the child rows shown right below this region. A value above zero
                // means the region is expanded, so a tap collapses it; otherwise the tap expands
                // it.
                final int pos = erv.getAdapterPosition();
                final RegionListAdapter.RegionItem ri = a6.getItem(pos);
                if (ri.rank > 0) {
                    erv.subRegions.setText(p6.getContext().getResources().getQuantityString(plurals.show_x_subregions, ri.subRegionCount, ri.subRegionCount));
                    // The children sit in the rows after pos, so the removed range starts at pos +
                    // 1 and covers rank rows. rank is reset only after the notification, because
                    // the notification needs the count.
                    a6.removeItems(pos, ri.rank);
                    // sub-regions are no longer shown
                    a6.notifyItemRangeRemoved(pos + 1, ri.rank);
                    ri.rank = 0;
                } else {
                    // Expanding first scrolls the tapped region into place with the adapter's
                    // scroller. It then loads the regions whose parent id equals this region's
                    // parentId, sorted by name.
                    erv.subRegions.setText(p6.getContext().getResources().getQuantityString(plurals.hide_x_subregions, ri.subRegionCount, ri.subRegionCount));
                    a6.formatter.setTargetPosition(pos);
                    a6.recyclerView.getLayoutManager().startSmoothScroll(a6.formatter);

                    final QueryBuilder<Region> builder6 = DatabaseHelper.getRegionDao().queryBuilder();
                    builder6.where(RegionDao.Properties.Parent_id.eq(ri.region.parentId), new WhereCondition[0]);
                    builder6.orderAsc(RegionDao.Properties.Name);

                    int i = 0;
                    for (Region r : builder6.list()) {
                        // The pre-increment places the first child at pos + 1. For example, a
                        // region at position 4 with three children gets them at 5, 6 and 7, ends
                        // with rank 3, and notifies the range that starts at 5 with 3 rows.
                        final int p2 = pos + (++i);
                        // Ratings come from regionsById when the region is found there; otherwise
                        // the child shows a 0 rating and a ratings count of 0.
                        final WineProfile.Region2 r2 = a6.regionsById.get(r.getId());
                        final RegionListAdapter.RegionItem v =
                            new RegionListAdapter.RegionItem(
                                3,
                                ri,
                                0,
                                new WineProfile.Region2(r.getId(),
                                    r.getName(),
                                    r2 != null ? r2.averageRating : 0f,
                                    r2 != null ? r2.ratingsCount : 0,
                                    TypeOf.INFERRED,
                                    ri.region.countryCode,
                                    r.getId()));
                        // Both lists get the same row at the same index while the adapter's lock
                        // is held, so a reader that also locks the adapter sees both lists change
                        // together.
                        synchronized (a6) {
                            a6.allRegions.add(p2, v);
                            a6.visibleRegions.add(p2, v);
                        }
                        ri.rank += 1;
                    }

                    // children are now shown...
                    a6.notifyItemRangeInserted(pos + 1, ri.rank);
                }
                break;

            case 7:
                final RegionAdapter a7 = (RegionAdapter) host;
                final RegionAdapter.RegionHolder rh7 = (RegionAdapter.RegionHolder) payload;
                final RegionGroup rg7 = (RegionGroup) extra;

                // The progress indicator is hidden whether or not any sub-regions arrived.
                rh7.progress.setVisibility(View.GONE);

                final List<RegionBackend> copy = a7.backend.subRegions;
                if (rg7.subRegionItems == null) {
                    rg7.subRegionItems = new ArrayList<>();
                }

                // If the group had no list, an empty one is created first. A null backend list
                // then leaves the items unchanged; otherwise the sub-regions are appended to what
                // is already there.
                if (copy != null) {
                    rg7.subRegionItems.addAll(copy);
                }
                rg7.notifyDataSetChanged();
                break;

            default:
                final MerchandisingAdapter a8 = (MerchandisingAdapter) host;
                final MerchandizingCampaign m8 = (MerchandizingCampaign) payload;
                final MerchandisingAdapter.MerchandisingHolder mh = (MerchandisingAdapter.MerchandisingHolder) extra;
                // The click redraws the campaign in the holder's own view and does not notify the
                // adapter.
                a8.bindCampaign(m8, mh.view);
                break;
        }
    }
}
