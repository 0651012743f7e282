package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.viewModels.ReviewViewModel;

import database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Confirming the delete-review dialog on the review screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionDialogListenerTest {

    @Before
    public void setUp() {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
    }

    @Test
    public void confirmingTheDeleteRemovesTheReviewAndPublishesItsId() {
        Review review = new Review();
        review.setNote("Too oaky");
        review.rating = 2.5f;
        DatabaseHelper.getReviewDao().insert(review);
        UserVintage userVintage = new UserVintage();
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        userVintage.setLocal_review(review);
        userVintage.update();
        ReviewViewModel viewModel = new ReviewViewModel(null);
        viewModel.userVintage.setValue(userVintage);

        AlertDialog dialog = new AlertDialog.Builder(Robolectric.setupActivity(android.app.Activity.class))
                .setMessage("Delete?")
                .setPositiveButton("Delete", new ActionDialogListener(viewModel, 4))
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(DatabaseHelper.getReviewDao().load(review.getLocal_id()));
        assertEquals(review.getLocal_id(), viewModel.localVintageId.getValue());
        assertFalse(dialog.isShowing());
    }
}
