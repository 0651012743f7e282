/*
 * Opens a vintage page whose wine and winery come from the shared StubServer and lays its window
 * out at a fixed 320 by 470 pixels. It then picks the action bar's title and subtitle views out of
 * the toolbar's children and checks their text, the subtitle's height against its font, and their
 * vertical order. The before and after methods save the server base-URL system property and put it
 * back once the test ends.
 */
package app.binders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.workers.WorkerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

/** The wine page's action bar shows the winery and, whole, the wine under it (the app fonts measured as drawn). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WinePageTitleTest {
    /**
     * The stand-in's address the other tests use: this test's graphics mode runs it in a sandbox of its
     * own, whose shared stand-in server is another one, and the address is a system property.
     */
    private String serverUrl;

    @Before
    public void keepServerUrl() {
        // Read before the test body runs, so the value restored afterwards is the one in place
        // before this test.
        serverUrl = System.getProperty(api.CountryCodeHelper.BASE_URL_PROPERTY);
    }

    @After
    public void restoreServerUrl() {
        // A null here means the property was unset beforehand. System.setProperty throws on a null
        // value, so the unset state is restored by clearing instead.
        if (serverUrl != null) {
            System.setProperty(api.CountryCodeHelper.BASE_URL_PROPERTY, serverUrl);
        } else {
            System.clearProperty(api.CountryCodeHelper.BASE_URL_PROPERTY);
        }
    }

    @Test
    public void theBarShowsTheWineryAndTheWholeWineLineUnderIt() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        // The winery name passed here is the text the loop below uses to tell the title view from
        // the subtitle view.
        long wineId = server.addWine("Hillside Cabernet", "Oak Creek Winery", server.addRegion("Creek"), "us", 1L);
        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(server.addVintage(wineId, "2019"));
        // The subtitle is filled in after the page opens, so measuring any earlier could find the
        // bar without its wine line.
        WorkerTestSupport.await(() -> page.getSupportActionBar().getSubtitle() != null);

        View decor = page.getWindow().getDecorView();
        // An exact measure followed by layout gives every view real bounds; without them
        // getHeight, getTop and getBottom read 0 and the asserts below would prove nothing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 320, 470);
        Toolbar bar = page.findViewById(androidx.appcompat.R.id.action_bar);
        TextView title = null;
        TextView subtitle = null;
        // The toolbar's child TextView whose text equals the winery is taken as the title. Any
        // other TextView is taken as the subtitle, and the last such child wins.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && "Oak Creek Winery".contentEquals(((TextView) child).getText())) {
                title = (TextView) child;
            } else if (child instanceof TextView) {
                subtitle = (TextView) child;
            }
        }
        assertEquals("Hillside Cabernet 2019", subtitle.getText().toString());
        Paint.FontMetricsInt lines = subtitle.getPaint().getFontMetricsInt();
        // Ascent is negative, so descent minus ascent is one full line's height; for example,
        // ascent -15 and descent 4 need at least 19 pixels.
        assertTrue("wine line cut: " + subtitle.getHeight(), subtitle.getHeight() >= lines.descent - lines.ascent);
        // The title must end above where the subtitle starts, and the subtitle must end inside the
        // bar.
        assertTrue(title.getBottom() <= subtitle.getTop() && subtitle.getBottom() <= bar.getHeight());
    }
}
