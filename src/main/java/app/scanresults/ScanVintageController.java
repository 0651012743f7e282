/*
 * Assembles a list host from three sections added in this order: a ScanSection for the scan, the
 * VintageDetailsLoader, and a VintageLogAdapter filled with vintage sections and the user's
 * review. Later calls keep these in step with the shared vintage field. refreshVintage reloads the
 * vintage and rebuilds the log, updateReviewState swaps the shown review, and
 * onWhereDidYouGetItShown saves a preference flag and refreshes the loader.
 */
package app.scanresults;

import app.dalrorel.AdapterHost;

import app.binders.CurrentUserReviewAdapter;
import app.binders.VintageDetailsLoader;
import app.binders.VintageLogAdapter;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import sections.ScanSection;

import app.support.VintageSections;

import java.util.Collections;

public final class ScanVintageController extends AdapterHost implements VintageDetailsLoader.Listener {
    public final VintageLogAdapter detailsAdapter;
    public final VintageDetailsLoader presenter;
    public UserVintage vintage;

    public ScanVintageController(VintageDetailsLoader.Host host, LabelScan scan, UserVintage vintage) {
        this.vintage = vintage;
        addSection(new ScanSection(this, vintage, scan, host.getHostActivity()));
        this.presenter = new VintageDetailsLoader(this,
                        host.getHostActivity(), vintage,
                        vintage != null ? vintage.getLocal_vintage() : null,
                        this, host, null,
                        scan != null ? scan.getLocal_id() : null,
                        true,
                        CoreApplication.instance.getPreferences());
        CoreApplication.instance.getPreferences().getBoolean("where_did_you_get_it_shown", false);
        addSection(presenter);

        detailsAdapter = new VintageLogAdapter(this, host.getHostActivity(), null);
        // The adapter is filled and its review set before it is added as the last section. Passing
        // false skips the refresh calls in updateReviewState.
        VintageSections.addVintageSections(vintage, null, detailsAdapter, true);
        updateReviewState(false);
        addSection(detailsAdapter);
    }

    public final void refreshVintage() {
        // A null vintage makes this a no-op, as it does in updateReviewState.
        if (vintage == null) {
            return;
        }

        vintage.refresh();
        this.detailsAdapter.infoSection.setInfoType(11);
        if (vintage != null) {
            this.detailsAdapter.addDrinkingWindow(vintage);
        }
        this.refreshAll();
    }


    public final void refreshAll() {
        detailsAdapter.refreshSections();
        detailsAdapter.refresh();
        detailsAdapter.refresh();
    }

    public final void updateReviewState(boolean refreshPresenter) {
        if (vintage == null) {
            return;
        }

        if (vintage.getLocal_review() != null) {
            detailsAdapter.setReviews(Collections.singletonList(vintage.getLocal_review()));
            if (refreshPresenter) {
                detailsAdapter.refreshSections();
            }
        } else {
            CurrentUserReviewAdapter reviews = detailsAdapter.reviewAdapter;
            // Without a local review, any shown reviews are cleared under the adapter's lock, and
            // the listener is told how many were removed. The size is read before clear for that
            // reason: two reviews give onItemsRemoved(reviews, 2).
            synchronized (reviews) {
                if (!reviews.reviews.isEmpty()) {
                    int size = reviews.reviews.size();
                    reviews.reviews.clear();
                    reviews.changeListener.onItemsRemoved(reviews, size);
                }
            }
        }

        // The loader is given the current vintage object before refresh, because the public
        // vintage field may have been replaced.
        if (refreshPresenter) {
            presenter.userVintage = vintage;
            presenter.refresh();
            detailsAdapter.refresh();
        }
    }

    @Override
    public final void onWhereDidYouGetItShown() {
        // apply writes the flag asynchronously, so the loader refresh that follows does not wait
        // for the disk write.
        CoreApplication.instance.getPreferences().edit().putBoolean("where_did_you_get_it_shown", true).apply();
        presenter.refresh();
    }
}
