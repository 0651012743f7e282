/*
 * Runs ScanProgressFragment inside CameraHost, with the test itself registered on the default
 * EventBus to collect open, result and submit events. Each test stores a LabelScan with a chosen
 * match status and a UserVintage linked to it, then builds the fragment with newInstance. The main
 * looper's clock is then advanced to see what the fragment posts and when. A matched scan opens
 * after a second and a not-wine scan hands its result over at once. A created scan keeps polling
 * until a ScanMatchEvent follows a status change. Retake deletes the vintage and tells the host.
 */
package app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.activities.BaseActivity;
import com.soltator.fragments.ScanningFragment;
import com.squareup.picasso.Picasso;

import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;
import events.OpenLabelScanEvent;
import events.ScanMatchEvent;
import events.ShowScanResultEvent;
import events.VintageScanSubmittedEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;

/** The scan progress screen: use the photo, wait for the match, open the result. */
@RunWith(RobolectricTestRunner.class)
public class ScanProgressFragmentTest {

    /** A camera screen that hands over the photo a test supplies. */
    public static class CameraHost extends BaseActivity implements ScanProgressFragment.ScanCallbacks {
        /**
         * The field is static because Robolectric creates the activity itself. setUp stores the
         * photo here before any host is built, and each test overwrites it.
         */
        public static File photo;
        public int retakes;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // Giving the frame an id next to android.R.id.content keeps it apart from the window's
            // own content view. show() adds the fragment into this frame by that id.
            content.setId(android.R.id.content + 1);
            setContentView(content);
        }

        @Override
        public void onRetake() {
            retakes++;
        }

        @Override
        public File getImageFile() {
            return photo;
        }

        @Override
        public void onImageReady() {
        }
    }

    /**
     * JUnit makes a new test instance per method, so these lists start empty in each test.
     */
    private final List<OpenLabelScanEvent> opened = new ArrayList<>();

    private final List<ShowScanResultEvent> results = new ArrayList<>();

    @Subscribe
    public void onEvent(OpenLabelScanEvent event) {
        opened.add(event);
    }

    @Subscribe
    public void onEvent(ShowScanResultEvent event) {
        results.add(event);
    }

    private final List<VintageScanSubmittedEvent> submitted = new ArrayList<>();

    @Subscribe
    public void onEvent(VintageScanSubmittedEvent event) {
        submitted.add(event);
    }

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        DatabaseHelper.clearAll();
        // setSingletonInstance throws IllegalStateException once a singleton exists. After the
        // first test the exception is swallowed and the earlier instance is kept.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per class loader
        }
        // A real 60x80 JPEG is written, so the photo the host hands over can be decoded.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "label.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CameraHost.photo = photo;
        // Registration comes last in setUp and is undone in tearDown. This stops a finished test
        // instance from still being fed events posted by later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every scan is marked as uploaded and only the match status varies. The scan is inserted
     * first, so its local id exists to link the vintage to it.
     */
    private UserVintage scanned(MatchStatus status) {
        LabelScan scan = new LabelScan();
        scan.setMatch_status(status);
        scan.upload_status = UploadStatus.Completed;
        DatabaseHelper.getLabelScanDao().insert(scan);
        UserVintage userVintage = new UserVintage();
        userVintage.setLocal_label_id(scan.getLocal_id());
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        return userVintage;
    }

    /**
     * commitNow attaches the fragment synchronously, so its view and buttons exist when this
     * returns.
     */
    private static CameraHost show(ScanningFragment fragment) {
        CameraHost host = Robolectric.buildActivity(CameraHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content + 1, fragment).commitNow();
        return host;
    }

    @Test
    public void anAcceptedPhotoWhoseLabelMatchedShowsTheTickAndOpensTheLabelScan() {
        UserVintage userVintage = scanned(MatchStatus.Matched);
        ScanningFragment fragment = ScanProgressFragment.newInstance(userVintage, true, true, false);
        CameraHost host = show(fragment);

        // The tick text shows at once, but the label scan is only opened after a second of looper
        // time.
        assertTrue(fragment.isActive);
        TextView indicator = fragment.getView().findViewById(R.id.noconnection_indicator_txt);
        assertEquals(host.getString(R.string.voila), indicator.getText().toString());
        assertTrue(opened.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(opened.isEmpty());
        assertEquals(userVintage.getLabelScan().getLocal_id(), opened.get(0).labelScan.getLocal_id());
        // The event carries the fragment's own frame image object, and the host activity finishes
        // after the open.
        assertSame(fragment.scanningFrameImage, opened.get(0).image);
        assertTrue(host.isFinishing());
    }

    @Test
    public void anUploadedPhotoPollsUntilItsMatchArrives() {
        UserVintage userVintage = scanned(MatchStatus.Created);
        ScanningFragment fragment = ScanProgressFragment.newInstance(userVintage, false, true, false);
        show(fragment);

        fragment.cameraUseButton.performClick();
        assertTrue(fragment.isActive);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // 1 s then 3 s: the third wait of the uploaded-photo chain is running
        assertEquals(3, fragment.retryStep);
        assertTrue(opened.isEmpty());

        // The status is saved before the event is posted, so the fragment finds Matched when it
        // reads the scan again.
        LabelScan scan = DatabaseHelper.getLabelScanDao().load(userVintage.getLocal_label_id());
        scan.setMatch_status(MatchStatus.Matched);
        scan.update();
        EventBus.getDefault().post(new ScanMatchEvent(scan.getLocal_id(), false));
        // One more second lets the open go out. Exactly one open shows that the earlier polling
        // did not fire one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, opened.size());
    }

    @Test
    public void usingThePhotoSubmitsTheScanOnce() {
        UserVintage userVintage = scanned(MatchStatus.Created);
        ScanningFragment fragment = ScanProgressFragment.newInstance(userVintage, false, true, false);
        show(fragment);

        fragment.cameraUseButton.performClick();

        // A single click must post exactly one submit event.
        assertEquals(1, submitted.size());
    }

    @Test
    public void aLabelThatIsNoWineHandsTheResultOver() {
        UserVintage userVintage = scanned(MatchStatus.NotWine);
        ScanningFragment fragment = ScanProgressFragment.newInstance(userVintage, true, true, false);
        show(fragment);

        // A not-wine scan posts its result during show, before any looper time passes. The intent
        // carries both the label's and the vintage's local ids.
        assertFalse(results.isEmpty());
        assertEquals(userVintage.getLocal_label_id(),
                (Long) results.get(0).intent.getLongExtra("local_label_id", -1L));
        assertEquals(userVintage.getLocal_id(),
                (Long) results.get(0).intent.getLongExtra("LOCAL_USER_VINTAGE_ID", -1L));
        assertTrue(opened.isEmpty());
    }

    @Test
    public void retakeDiscardsTheScanAndAsksTheCameraForAnother() {
        UserVintage userVintage = scanned(MatchStatus.InProgress);
        ScanningFragment fragment = ScanProgressFragment.newInstance(userVintage, false, true, false);
        CameraHost host = show(fragment);

        fragment.cameraRetakeButton.performClick();

        // One retake reaches the host. The fragment drops its vintage and the row is deleted from
        // the table.
        assertEquals(1, host.retakes);
        assertNull(fragment.userVintage);
        assertNull(DatabaseHelper.getUserVintageDao().load(userVintage.getLocal_id()));
        assertNotNull(host.getIntent().getExtras());
        // The host's intent is left with a wine_id extra equal to the removed vintage's local id;
        // -1 marks it missing.
        assertEquals((long) userVintage.getLocal_id(), host.getIntent().getLongExtra("wine_id", -1L));
    }
}
