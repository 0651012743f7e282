package tasks;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.viewModels.ReviewViewModel;

import java.util.List;

import database.DatabaseHelper;

/**
 * Loads the review screen's data off the main thread: the user vintage (by its local id, by the
 * local label scan, or as the current user's latest one for the vintage), then its vintage, label
 * scan, place, price, rating and note, and posts each to the view model.
 */
public class ReviewLoadTask implements Runnable {
    private final ReviewViewModel viewModel;
    private final Long localUserVintageId;
    private final Long localLabelId;
    private final Long vintageId;
    private final Float rating;
    private final Boolean forceNewRating;

    /** source: the caller's marker for where the load starts (the view model passes 1); not read here. */
    public ReviewLoadTask(ReviewViewModel viewModel, Long localUserVintageId, Long localLabelId,
                          Long vintageId, Float rating, Boolean forceNewRating, int source) {
        this.viewModel = viewModel;
        this.localUserVintageId = localUserVintageId;
        this.localLabelId = localLabelId;
        this.vintageId = vintageId;
        this.rating = rating;
        this.forceNewRating = forceNewRating;
        // Made on the main thread with its view model: loading is true until run has posted all.
        viewModel.loading.setValue(true);
    }

    @Override
    public void run() {
        UserVintageDao dao = DatabaseHelper.getUserVintageDao();
        UserVintage userVintage = null;
        if (localUserVintageId != null) {
            userVintage = dao.load(localUserVintageId);
        }
        if (userVintage == null && localLabelId != null) {
            userVintage = first(dao.queryBuilder()
                    .where(UserVintageDao.Properties.Local_label_id.eq(localLabelId)).list());
        }
        if (userVintage == null && vintageId != null) {
            userVintage = first(dao.queryBuilder()
                    .where(UserVintageDao.Properties.Vintage_id.eq(vintageId),
                            UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()))
                    .orderDesc(UserVintageDao.Properties.Created_at).list());
        }

        Vintage vintage = null;
        LabelScan labelScan = null;
        if (userVintage != null) {
            vintage = userVintage.getLocal_vintage();
            labelScan = userVintage.getLabelScan();
            viewModel.place.postValue(userVintage.getPlace());
            viewModel.price.postValue(userVintage.getLocal_price());
        } else if (localLabelId != null) {
            labelScan = DatabaseHelper.getLabelScanDao().load(localLabelId);
        }
        if (vintage == null && vintageId != null) {
            vintage = DatabaseHelper.getVintageDao().load(vintageId);
        }
        if (vintage == null && labelScan != null) {
            vintage = labelScan.getVintage();
        }

        // A forced new rating starts from the given value with an empty note; otherwise the
        // stored review's values are used where the caller gave none.
        Review review = userVintage != null && !Boolean.TRUE.equals(forceNewRating)
                ? userVintage.getLocal_review() : null;
        Float shownRating = rating;
        if (shownRating == null && review != null) {
            shownRating = review.getRating();
        }
        if (review != null && review.getNote() != null) {
            viewModel.note.postValue(review.getNote());
        }

        viewModel.userVintage.postValue(userVintage);
        viewModel.vintage.postValue(vintage);
        viewModel.labelScan.postValue(labelScan);
        viewModel.rating.postValue(shownRating);
        viewModel.loading.postValue(false);
    }

    private static UserVintage first(List<UserVintage> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
