/*
 * Opens NonVintageLabelActivity on a freshly cleared database that holds one unmatched LabelScan,
 * optionally with a UserVintage. It then checks the top row's buttons, the controller's first row
 * and the identify row. open passes the scan's local id, and when given the user vintage's local
 * id, as intent extras, so every test depends on setUp having inserted the scan first. Button
 * clicks are checked through the intents the shadow activity recorded, and for retake also through
 * what was written back to the scan.
 */
package app.scanresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.soltator.activities.CaptureCameraActivityForRetake;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.winedetails.NonVintageLabelActivity;

import database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The scan result's top rows on the label result screen: identify, retake, add to my wines. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultRowsTest {
    /**
     * Its local id is assigned on insert and is what the activity receives as the label id extra.
     */
    private LabelScan scan;

    @Before
    public void setUp() {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        // Clearing after init leaves each test with only the rows it inserts itself.
        DatabaseHelper.clearAll();
        scan = new LabelScan();
        scan.setMatch_status(MatchStatus.None);
        DatabaseHelper.getLabelScanDao().insert(scan);
    }

    private NonVintageLabelActivity open(UserVintage vintage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NonVintageLabelActivity.class);
        intent.putExtra("local_label_id", scan.getLocal_id());
        // With no user vintage the extra is left out entirely, not sent as a default value.
        if (vintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
        }
        // setup() drives the activity through create, start and resume so its views exist before
        // the assertions.
        return Robolectric.buildActivity(NonVintageLabelActivity.class, intent).setup().get();
    }

    @Test
    public void anUnmatchedScanWithoutWineOffersAddingAndAsksFirst() {
        NonVintageLabelActivity activity = open(null);

        // Without a user vintage, retake is hidden and the remove button is labelled for adding.
        assertEquals(View.GONE, activity.topRow.retakeButton.getVisibility());
        assertEquals("Add to my wines", activity.topRow.removeText.getText().toString());
        activity.topRow.removeButton.performClick();
        // Forces the dialog's pending fragment transaction to commit so findFragmentByTag can see
        // it.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("notificationDialog") instanceof QuestionDialogFragment);
    }

    @Test
    public void retakeLinksTheWineToTheScanAndOpensTheCameraForIt() {
        UserVintage vintage = new UserVintage();
        DatabaseHelper.getUserVintageDao().insert(vintage);
        // The permission is granted before open because retake visibility is decided while the
        // activity starts; compare the test without the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NonVintageLabelActivity activity = open(vintage);

        assertEquals("Remove from my wines", activity.topRow.removeText.getText().toString());
        assertEquals(View.VISIBLE, activity.topRow.retakeButton.getVisibility());
        activity.topRow.retakeButton.performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Retake starts the camera screen for result with request code 3333 and passes the scan's
        // label id along.
        assertEquals(3333, started.requestCode);
        assertEquals(CaptureCameraActivityForRetake.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(scan.getLocal_id(), (Long) started.intent.getLongExtra("local_label_id", -1L));
        // Clearing the session's cached entities makes the load below read the database, proving
        // the link was persisted.
        DatabaseHelper.getDaoSession().clear();
        assertEquals(vintage.getLocal_id(), DatabaseHelper.getLabelScanDao().load(scan.getLocal_id()).getUser_vintage_id());
    }

    @Test
    public void theScansRowNamesItsWineOnceWithItsYear() {
        com.soltator.databasemanager.vivinomodels.Vintage wine = new com.soltator.databasemanager.vivinomodels.Vintage();
        wine.setId(21L);
        wine.setName("Coastal Chardonnay 2021");
        // The name already ends with the year, so a row that appended the year again would read
        // "Coastal Chardonnay 2021 2021".
        wine.year = "2021";
        DatabaseHelper.getVintageDao().insert(wine);
        UserVintage vintage = new UserVintage();
        vintage.setLocal_vintage(wine);
        DatabaseHelper.getUserVintageDao().insert(vintage);
        NonVintageLabelActivity activity = open(vintage);

        // Row 0 is created and bound directly through the controller, so no layout pass is needed.
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = activity.controller.onCreateViewHolder(new FrameLayout(activity), activity.controller.getItemViewType(0));
        activity.controller.onBindViewHolder(row, 0);
        assertEquals("Coastal Chardonnay 2021", ((android.widget.TextView) row.itemView).getText().toString());
    }

    @Test
    public void withoutCameraPermissionThereIsNoRetake() {
        UserVintage vintage = new UserVintage();
        DatabaseHelper.getUserVintageDao().insert(vintage);
        // No camera permission was granted, so retake stays hidden even though a user vintage
        // exists.
        NonVintageLabelActivity activity = open(vintage);

        assertEquals(View.GONE, activity.topRow.retakeButton.getVisibility());
    }

    @Test
    public void identifyOpensTheWineListWithOnlyTheIdsPresent() {
        NonVintageLabelActivity activity = open(null);
        IdentifyViewHolder row = new IdentifyViewHolder(new FrameLayout(activity), activity);
        // The holder is bound with no user vintage, so the identify intent must carry only the
        // label id.
        row.bind(scan, null);

        assertTrue(row.identifyButton.isEnabled());
        row.identifyButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 5 and the absent user vintage extra show that only the ids present were
        // passed on.
        assertEquals(5, started.requestCode);
        assertEquals(WineListForChangeWine.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(scan.getLocal_id(), (Long) started.intent.getLongExtra("local_label_id", -1L));
        assertFalse(started.intent.hasExtra("LOCAL_USER_VINTAGE_ID"));
    }
}
