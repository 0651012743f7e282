/*
 * Checks static helpers in AppHelpers with fixed inputs and expected outputs. Covered are
 * price-slider mapping and formatting, experiment bucketing, colour and string utilities, and
 * parsing and posting of error responses. Also covered are merging a wine from the backend into
 * stored rows, choosing an image for a label scan, and the logged-in check. Tests start from a
 * cleared database, and the error test clears sticky EventBus events before reading one back.
 */
package app.wine.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.databasemanager.vivinomodels.WineStatistics;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Currency;
import java.util.Locale;

import database.DatabaseHelper;
import io.split.android.client.dtos.Partition;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import zo.ErrorMessageEvent;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

    @Before
    public void openDatabase() {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
    }

    /**
     * Builds a range with a default maximum and an overall maximum; both feed the slider mapping
     * below.
     */
    private static PriceRange range(float defaultMax, float max) {
        PriceRange range = new PriceRange();
        range.defaults = new Range();
        range.defaults.maximum = defaultMax;
        range.price_range = new Range();
        range.price_range.maximum = max;
        return range;
    }

    @Test
    public void priceSliderIsLinearThenExponentialAndFormatsTheTopAsPlus() {
        PriceRange range = range(100f, 1000f);
        // Slider position 250 maps to 50, position 1000 maps to the overall maximum of 1000, and
        // 750 gives 320 on the curved part.
        assertEquals(50f, AppHelpers.interpolatePrice(range, 250f), 0f);
        assertEquals(320f, AppHelpers.interpolatePrice(range, 750f), 0f);
        assertEquals(1000f, AppHelpers.interpolatePrice(range, 1000f), 0f);
        // roundPriceStep maps price 50 back to position 250, the inverse of the first case.
        assertEquals(250, AppHelpers.roundPriceStep(range, 50f));
        // A price at the range's maximum is shown with a trailing plus.
        assertEquals("$1,000+", AppHelpers.formatPrice(1000, Currency.getInstance("USD"), Locale.US, range));
        // Whole amounts drop the decimals, while fractional ones keep two.
        assertEquals("$24", AppHelpers.formatPrice(24, Currency.getInstance("USD"), Locale.US, range));
        assertEquals("$24.50", AppHelpers.formatPrice(24.5, Currency.getInstance("USD"), Locale.US, range));
        // A negative price with no range formats to an empty string.
        assertEquals("", AppHelpers.formatPrice(-1, Currency.getInstance("USD"), Locale.US, null));
        // 1.25 rounds half up to 1.3 at one decimal.
        assertEquals("1.3", AppHelpers.formatRoundedFloat(1.25f));
    }

    private static Partition partition(String treatment, int size) {
        Partition partition = new Partition();
        partition.treatment = treatment;
        partition.size = size;
        return partition;
    }

    @Test
    public void experimentBucketsByKeyHash() {
        // With these arguments, the key "a" hashes to 97, its character code.
        assertEquals(97L, AppHelpers.hashKey(0, 1, "a"));
        // bucket 98 falls in the second half
        assertEquals("off", AppHelpers.getTreatment(0, 1, "a", Arrays.asList(partition("on", 50), partition("off", 50))));
        // One partition covering 100 takes every bucket.
        assertEquals("on", AppHelpers.getTreatment(0, 1, "a", Arrays.asList(partition("on", 100))));
        // A bucket past every partition, here beyond 10, gets "control".
        assertEquals("control", AppHelpers.getTreatment(0, 1, "a", Arrays.asList(partition("on", 10))));
    }

    @Test
    public void colourAndTextUtilities() {
        // White gives luminance 1 and black gives 0, and the three-digit form is accepted.
        assertEquals(1.0, AppHelpers.relativeLuminance("#ffffff"), 1e-9);
        assertEquals(0.0, AppHelpers.relativeLuminance("#000"), 1e-9);
        // Each short-form digit is doubled: aa, bb and cc are 170, 187 and 204.
        assertEquals(Arrays.asList(170, 187, 204), AppHelpers.ParseColorResource("#abc"));
        // A positive amount moves each channel toward 255: 100 + (255 − 100) × 0.5 = 177.5,
        // rounded to 178, which is b2.
        assertEquals("#b2b2b2", AppHelpers.animateColor(AppHelpers.ParseColorResource("#646464"), 0.5));
        // A negative amount moves each channel toward 0: 10 × (1 − 0.5) = 5.
        assertEquals("#050505", AppHelpers.animateColor(AppHelpers.ParseColorResource("#0a0a0a"), -0.5));
        // Turning kitten into sitting takes three edits: two substitutions and one insertion.
        assertEquals(3, AppHelpers.levenshteinDistance("kitten", "sitting"));
        // Only ASCII letters are lowered, so Ä is kept as it is.
        assertEquals("Ärger abc", AppHelpers.toLowerCaseAscii("Ärger ABC"));
    }

    @Test
    public void failedResponseIsParsedAndItsMessagePosted() {
        // A 422 body whose error object carries a code and a message parses into ErrorResponse.
        Response<Object> response = Response.error(422, ResponseBody.create(
                "{\"error\":{\"code\":\"42\",\"message\":\"Email taken\"}}", MediaType.get("application/json")));
        ErrorResponse parsed = AppHelpers.parseErrorResponse(response);
        assertEquals("Email taken", parsed.getError().getMessage());

        // Sticky events stay on the default bus across tests, so clearing first ensures the event
        // read below is the one this call posts.
        EventBus.getDefault().removeAllStickyEvents();
        Response<Object> again = Response.error(422, ResponseBody.create(
                "{\"error\":{\"message\":\"Try later\"}}", MediaType.get("application/json")));
        // The message is posted as a sticky ErrorMessageEvent even when the body has no code.
        AppHelpers.postErrorMessage(again);
        assertEquals("Try later", EventBus.getDefault().getStickyEvent(ErrorMessageEvent.class).message);
    }

    @Test
    public void savedWineKeepsStoredFieldsTheBackendLeftOut() {
        Wine stored = new Wine();
        stored.id = 7L;
        stored.description = "Old text";
        stored.style_id = 3L;
        // The stored row has a description and a style that the backend object below leaves unset.
        DatabaseHelper.getWineDao().insert(stored);

        WineBackend backend = new WineBackend();
        backend.id = 7L;
        backend.name = "Reserva";
        backend.grapes = Arrays.asList(1L, 2L);
        backend.winery = new WineryBackend();
        backend.winery.id = 11L;
        backend.winery.name = "Bodega";
        backend.statistics = new WineStatistics();
        backend.light_winery = new com.soltator.databasemanager.vivinomodels.LightWinery();
        backend.light_winery.name = "Bodega Light";
        // Saving merges into row 7: the name and winery id come from the backend, and the winery,
        // two grape links and statistics are saved too, while unset backend fields keep their
        // stored values.
        AppHelpers.saveWineBackend(backend, false);

        Wine wine = DatabaseHelper.getWineDao().load(7L);
        assertEquals("Reserva", wine.name);
        assertEquals("Old text", wine.description);
        assertEquals(Long.valueOf(3L), wine.style_id);
        assertEquals(Long.valueOf(11L), wine.winery_id);
        assertEquals("Bodega", DatabaseHelper.getWineryDao().load(11L).name);
        assertEquals(2, DatabaseHelper.getDaoSession().getGrapeToWineDao().loadAll().size());
        // Statistics are stored under the wine's id.
        assertNotNull(DatabaseHelper.getDaoSession().getWineStatisticsDao().load(7L));
        assertEquals("Bodega Light", wine.getLightWinery().getName());
    }

    @Test
    public void scanImageFallsBackToTheVintageImageWhenItsFileIsGone() {
        WineImage label = new WineImage();
        label.setLocation("//images.example/vintages/9.jpg");
        // The vintage's image is stored by location, which the vintage references as its image id.
        DatabaseHelper.getWineImageDao().insert(label);
        Vintage vintage = new Vintage();
        vintage.id = 9L;
        vintage.image_id = label.getLocation();
        DatabaseHelper.getVintageDao().insert(vintage);

        WineImage gone = new WineImage();
        // This file URL points to nothing on disk.
        gone.setLocation("file:///nowhere/scan.jpg");
        DatabaseHelper.getWineImageDao().insert(gone);
        // The scan is created for the vintage, then pointed at the missing file and saved.
        LabelScan scan = AppHelpers.createLabelScan(1L, vintage, null);
        scan.setImage_id(gone.getLocation());
        scan.setVintage_id(9L);
        DatabaseHelper.getLabelScanDao().update(scan);

        // The scan's file is missing, so the vintage's image is used, with its protocol-relative
        // location resolved with https.
        Uri uri = AppHelpers.resolveScanImageUri(DatabaseHelper.getLabelScanDao().load(scan.getLocal_id()));
        assertEquals("https://images.example/vintages/9.jpg", uri.toString());
    }

    @Test
    public void loggedInThroughAnyStoredSession() {
        com.soltator.workers.WorkerTestSupport.startFacebookSdk();
        // Clearing every preference removes any stored session token.
        CoreApplication.getInstance().getPreferences().edit().clear().commit();
        assertFalse(AppHelpers.isLoggedIn());
        // This single access token is enough to count as logged in.
        CoreApplication.getInstance().getPreferences().edit().putString("gmail_access_token", "t").commit();
        assertTrue(AppHelpers.isLoggedIn());
    }
}
