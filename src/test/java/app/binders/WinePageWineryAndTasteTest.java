/*
 * Opens VintageDetailsActivity for vintages of one wine added to the shared StubServer and checks
 * what the page loads in the background. The cases are a sponsored winery's card, the taste
 * structure averaged over users' input, the taste menu's edit opening its feedback fragment, and
 * the shake listener of a sparkling wine being unregistered on destroy. Each test waits with await
 * for a page field that is filled asynchronously and only then asserts. The static open helper is
 * also called from WinePageTitleTest.
 */
package app.binders;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.PopupMenu;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.workers.WorkerTestSupport;

import api.CountryCodeHelper;

import database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/** The wine page's winery steps and sponsorship card, the wine's taste from the server, and the taste menu's edit. */
@RunWith(RobolectricTestRunner.class)
public class WinePageWineryAndTasteTest {
    /**
     * Shared StubServer, taken fresh in setUp.
     */
    private StubServer server;
    /**
     * The wine every test adds its vintages to; a new one is added before each test.
     */
    private long wineId;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        wineId = server.addWine("Ridge Red", "Ridge Cellars", server.addRegion("Ridge"), "it", 3L);
    }

    /**
     * Starts the page for a vintage id through the VINTAGE_ID extra and drives it through create,
     * start and resume. It returns only once logAdapter is set, so callers can rely on the page
     * having reached that point.
     */
    static VintageDetailsActivity open(long vintageId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class);
        intent.putExtra("VINTAGE_ID", vintageId);
        VintageDetailsActivity page = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
        await(() -> page.logAdapter != null);
        return page;
    }

    @Test
    public void aSponsoredWineryShowsItsCardWithTheWineryTheSecondStepStored() throws Exception {
        long vintageId = server.addVintage(wineId, "2017");
        // Sponsorship text is keyed by the winery name, which matches the wine's winery from
        // setUp. Of the two texts, the card's extract shows the first, as the assertion below
        // checks.
        server.setWinerySponsorship("Ridge Cellars", "en", "Terraced since 1870.", "Terraced vineyards since 1870.");

        VintageDetailsActivity page = open(vintageId);
        // The binder appears before its winery is filled in, so both have to be waited for.
        await(() -> page.sponsorshipBinder != null && page.sponsorshipBinder.winery != null);

        SponsorshipBinder card = page.sponsorshipBinder;
        assertEquals("Ridge Cellars", card.winery.getName());
        SponsorshipBinder.SponsorshipHolder holder =
                (SponsorshipBinder.SponsorshipHolder) card.onCreateViewHolder(new FrameLayout(page));
        card.onBindViewHolder(holder, 0);
        assertEquals("Terraced since 1870.", holder.extract.getText().toString());
    }

    @Test
    public void theTasteStructureIsTheMeanOfTheUsersInputForTheWinesVintages() throws Exception {
        long userId = WorkerTestSupport.signIn().getId();
        // Worked case: the two users' vintages, 2010 and 2011, get intensities 4 and 2. The page
        // for a third vintage, 2015, is expected to show their mean (4 + 2) / 2 = 3 with a count
        // of 2.
        float[] intensities = {4f, 2f};
        for (int i = 0; i < 2; i++) {
            TasteCharacteristics.Structure structure = new TasteCharacteristics.Structure();
            structure.intensity = intensities[i];
            long userVintageId = server.addUserVintage(userId, server.addVintage(wineId, "201" + i));
            // execute() runs the call synchronously, so both inputs are on the server before the
            // page is opened.
            CountryCodeHelper.getRestInterface().tasteCharacteristicsUserVintage(userVintageId, structure).execute();
        }

        VintageDetailsActivity page = open(server.addVintage(wineId, "2015"));
        await(() -> page.viewModel.requestBuilder.structure != null);

        TasteCharacteristics.Structure structure = page.viewModel.requestBuilder.structure;
        assertEquals(3f, structure.intensity, 0f);
        assertEquals(2, (int) structure.calculated_structure_count);
    }

    @Test
    public void theTasteMenusEditOpensTheStructureSheet() throws Exception {
        VintageDetailsActivity page = open(server.addVintage(wineId, "2014"));
        // The taste card's binder is read from the page only after the dashboards section is given
        // a TasteCharacteristics and the sections are bound again.
        page.sectionAdapter.dashboardsSection.tasteCharacteristics = new TasteCharacteristics();
        page.bindSections(page.sections);
        TasteCharacteristicsBinder card = page.tasteCharacteristicsBinder;
        TasteCharacteristicsBinder.TasteSummaryHolder holder =
                (TasteCharacteristicsBinder.TasteSummaryHolder) card.onCreateViewHolder(new FrameLayout(page));
        card.onBindViewHolder(holder, 0);

        // The popup is inflated from the card's own menu resource only so that a real R.id.edit
        // item exists to pass to the listener.
        PopupMenu menu = new PopupMenu(page, holder.actionButton);
        menu.inflate(R.menu.taste_characteristics_actions);

        new menus.ActionMenuItemClickListener(2, card, null).onMenuItemClick(menu.getMenu().findItem(R.id.edit));
        // The fragment is added through the main looper, so it can only be found by tag after the
        // looper has run.
        ShadowLooper.idleMainLooper();

        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("TasteCharacteristicsStructureFeedbackFragment"));
    }

    @Test
    public void aSparklingWinesShakeListenerStopsWhenThePageCloses() throws Exception {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // An accelerometer is registered so the page has a sensor to attach its shake listener to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Any media source gets a default MediaInfo, so the player can prepare without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the cork pop plays first
        Wine sparkling = new Wine();   // the wine as kept on the device, with its type (the stand-in sends none)
        sparkling.id = wineId;
        sparkling.type_id = WineType.SPARKLING.number();
        // The wine's type is stored locally as sparkling, which is the case in which the page
        // creates shakeDetector.
        DatabaseHelper.getWineDao().insert(sparkling);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class);
        intent.putExtra("VINTAGE_ID", server.addVintage(wineId, "2016"));
        // The controller is kept so the page can be driven through the rest of its lifecycle
        // later.
        ActivityController<VintageDetailsActivity> controller = Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup();
        VintageDetailsActivity page = controller.get();
        await(() -> page.shakeDetector != null);
        assertTrue(shadowOf(sensors).hasListener(page.shakeDetector));

        // The lifecycle is driven in the order the system uses; after destroy, the same detector
        // must no longer be registered.
        controller.pause().stop().destroy();

        assertFalse(shadowOf(sensors).hasListener(page.shakeDetector));
    }
}
