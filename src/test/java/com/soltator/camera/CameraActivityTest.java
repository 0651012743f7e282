/*
 * Exercises CameraActivity's label scanning, with CameraBackdoorActivity handing it a photo file
 * instead of a live capture. setUp signs in, makes sure a Picasso singleton exists and writes a
 * small JPEG to the cache directory. usePhoto delivers that file, waits for the ScanningFragment,
 * presses its use button and waits for the next started screen. Tests check which screen opens:
 * the wine page when the server knows the photo as a label, NonVintageLabelActivity otherwise.
 * Later tests follow the result screen into identifying the wine, a late match from the server,
 * and a picked wine and year the server records on the scan's user vintage.
 */
package com.soltator.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.soltator.activities.CameraBackdoorActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.usercorrections.activities.ChangeWineActivity;
import com.soltator.fragments.ScanningFragment;
import com.soltator.winedetails.NonVintageLabelActivity;
import com.soltator.workers.WorkerTestSupport;
import com.squareup.picasso.Picasso;

import database.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StubServer;

/** The label camera: a photo handed in through the backdoor is used, uploaded and matched. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * The shared server; label photos, wines and matches are added to it per test.
     */
    private StubServer server;
    /**
     * Written fresh in setUp and reused for every backdoor delivery within a test.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        WorkerTestSupport.signIn();
        // A second setSingletonInstance call throws IllegalStateException; catching it lets every
        // test run this setup.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per class loader
        }
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "backdoor.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            // OR-ing in 0xFF000000 forces full alpha, while the low 24 bits of nanoTime pick the
            // colour.
            picture.eraseColor(0xFF000000 | (int) System.nanoTime());   // a photo of its own: the server is shared
            // Try-with-resources closes the stream, so the whole JPEG is on disk before any test
            // reads it.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The camera, given the photo through its backdoor, uses it; returns the screen it opens. */
    private Intent usePhoto(CameraActivity camera) throws Exception {
        // Creating the backdoor with the photo's Uri is what delivers the photo to the camera
        // already open in the test.
        Robolectric.buildActivity(CameraBackdoorActivity.class, new Intent().setData(Uri.fromFile(photo))).create();
        // Waits until the fragment exists and has its view; before that the use button cannot be
        // clicked.
        WorkerTestSupport.awaitValue(() -> camera.scanningFragment != null ? camera.scanningFragment.getView() : null);
        camera.scanningFragment.cameraUseButton.performClick();
        // peekNextStartedActivity leaves the intent in place, so a test can still take it with
        // getNextStartedActivity.
        return WorkerTestSupport.awaitValue(() -> shadowOf(camera).peekNextStartedActivity());
    }

    @Test
    public void aBackdoorLabelPhotoThatIsAWinesLabelOpensThatWinesPage() throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(server, "Label Hill", "Walker", "Napa", "us", 1, "2018");
        // The server gets the exact bytes of the test photo as this vintage's label, so the upload
        // should be matched to it.
        server.addLabelPhoto(vintage.getId(), Files.readAllBytes(photo.toPath()));
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();

        Intent opened = usePhoto(camera);
        assertEquals(VintageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // VINTAGE_ID is read with default 0 and boxed to compare with the Long id.
        assertEquals(vintage.getId(), (Long) opened.getLongExtra("VINTAGE_ID", 0));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aPhotoOfNoKnownLabelOpensTheScansResultScreen() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();

        Intent opened = usePhoto(camera);
        assertEquals(NonVintageLabelActivity.class.getName(), opened.getComponent().getClassName());
        // The result screen is keyed by the local label id on the fragment's user vintage.
        assertEquals(camera.scanningFragment.userVintage.getLocal_label_id(), (Long) opened.getLongExtra("local_label_id", 0));
        assertTrue(camera.isFinishing());   // back from the result screen, or from the wine page that replaces it, leaves the camera
    }

    @Test
    public void aRetakenPhotoGoesBackToTheLivePictureAndADiscardedOneClosesTheCamera() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Robolectric.buildActivity(CameraBackdoorActivity.class, new Intent().setData(Uri.fromFile(photo))).create();
        ScanningFragment first = WorkerTestSupport.awaitValue(() -> camera.scanningFragment != null && camera.scanningFragment.getView() != null ? camera.scanningFragment : null);
        // The first scan's local user vintage id, used to check that retaking deletes it.
        long firstScan = first.userVintage.getLocal_id();
        first.cameraRetakeButton.performClick();
        // Retake puts CameraPreviewFragment back as the content; the first scan's row is then gone
        // from the database.
        WorkerTestSupport.await(() -> camera.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof CameraPreviewFragment);
        assertNull(DatabaseHelper.getUserVintageDao().load(firstScan));

        // Cleared so the wait below sees only the fragment made for the second delivery, not the
        // first one.
        camera.scanningFragment = null;
        Robolectric.buildActivity(CameraBackdoorActivity.class, new Intent().setData(Uri.fromFile(photo))).create();
        ScanningFragment second = WorkerTestSupport.awaitValue(() -> camera.scanningFragment != null && camera.scanningFragment.getView() != null ? camera.scanningFragment : null);
        // Cancel on the scanning view is expected to finish the camera at once, so no wait
        // precedes the check.
        second.getView().findViewById(com.soltator.android.camera.R.id.cameraCancelButton).performClick();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aScanStillBeingMatchedOffersToIdentifyItsWine() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Intent result = usePhoto(camera);
        // The camera's result intent opens the result screen directly.
        NonVintageLabelActivity screen = Robolectric.buildActivity(NonVintageLabelActivity.class, result).setup().get();

        assertTrue(screen.controller.getItemCount() >= 2);   // the scan and the wine's details below the row
        screen.identifyRow.identifyButton.performClick();
        // Identify must forward both ids; defaults 0 and -1 differ, so a missing extra on either
        // side fails the comparison.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WineListForChangeWine.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(result.getLongExtra("local_label_id", 0), started.intent.getLongExtra("local_label_id", -1));
        assertEquals(result.getLongExtra("LOCAL_USER_VINTAGE_ID", 0), started.intent.getLongExtra("LOCAL_USER_VINTAGE_ID", -1));
    }

    @Test
    public void aScanMatchedLaterOpensItsWinePageFromTheResultScreen() throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(server, "Late Hill", "Walker", "Napa", "us", 1, "2017");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Intent result = usePhoto(camera);
        shadowOf(camera).getNextStartedActivity();
        // The server matches the scan by the server id of the local label row, and only then does
        // the result screen open, so it should find the match, open the wine page and finish.
        server.matchLabelScan(DatabaseHelper.getLabelScanDao().load(result.getLongExtra("local_label_id", 0)).getId(), vintage.getId());

        NonVintageLabelActivity screen = Robolectric.buildActivity(NonVintageLabelActivity.class, result).setup().get();
        Intent opened = WorkerTestSupport.awaitValue(() -> shadowOf(screen).peekNextStartedActivity());
        assertEquals(vintage.getId(), (Long) opened.getLongExtra("VINTAGE_ID", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWineAndYearPickedOnTheIdentifyScreenBecomeTheScansWine() throws Exception {
        // a wine only the server knows: the identify list finds it there
        long wineId = server.addWine("Picked Hill", "Walker", server.addRegion("Napa"), "us", 1);
        long vintageId = server.addVintage(wineId, "2016");
        Intent result = usePhoto(Robolectric.buildActivity(CameraActivity.class).setup().get());
        // the upload's answer names the scan's entry in the user's wines on the server
        long serverId = DatabaseHelper.getUserVintageDao().load(result.getLongExtra("LOCAL_USER_VINTAGE_ID", 0)).getId();
        // checkActivities(true) makes Robolectric reject starting an activity not declared in the
        // manifest, so the identify chain below must start declared screens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        NonVintageLabelActivity screen = Robolectric.buildActivity(NonVintageLabelActivity.class, result).setup().get();
        screen.identifyRow.identifyButton.performClick();
        ShadowActivity.IntentForResult identify = shadowOf(screen).getNextStartedActivityForResult();

        WineListForChangeWine list = Robolectric.buildActivity(WineListForChangeWine.class, identify.intent).setup().get();
        // Typing starts a search the test waits on; the first result must be the wine only the
        // server knows.
        list.searchField.setText("Picked");
        WorkerTestSupport.await(() -> list.wineList.getCount() > 0);
        assertEquals("Picked Hill", list.wineList.getItemAtPosition(0));
        // A click on position 0 with a null view starts ChangeWineActivity for result.
        list.wineList.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult change = shadowOf(list).getNextStartedActivityForResult();
        ChangeWineActivity years = Robolectric.buildActivity(ChangeWineActivity.class, change.intent).setup().get();
        // Choosing the first year row and pressing done sets the scan's vintage on the server; the
        // wait polls until vintage_id is no longer null.
        years.years.findViewHolderForAdapterPosition(0).itemView.performClick();
        years.doneButton.performClick();
        WorkerTestSupport.await(() -> !server.userVintageOf(serverId).get("vintage_id").isJsonNull());
        assertEquals(vintageId, server.userVintageOf(serverId).get("vintage_id").getAsLong());

        // Results are fed back by hand: the list finishes on OK, and the result screen then opens
        // the chosen vintage's page.
        shadowOf(list).receiveResult(change.intent, ChangeWineActivity.RESULT_OK, null);
        assertTrue(list.isFinishing());
        shadowOf(screen).receiveResult(identify.intent, ChangeWineActivity.RESULT_OK, null);
        assertEquals(vintageId, shadowOf(screen).getNextStartedActivity().getLongExtra("VINTAGE_ID", 0));
    }
}
