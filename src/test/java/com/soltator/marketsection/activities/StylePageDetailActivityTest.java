package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/**
 * A style's page: the stored style heads it with its name, and its region section names the
 * style's region.
 */
@RunWith(RobolectricTestRunner.class)
public class StylePageDetailActivityTest {

    @Test
    public void showsTheStoredStyleAndItsRegion() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        Region region = new Region();
        region.setId(3L);
        region.setName("Douro");
        region.setCountry("pt");
        DatabaseHelper.getRegionDao().insert(region);
        WineStyle style = new WineStyle();
        style.setId(4L);
        style.setName("Portuguese Douro Red");
        style.region_id = 3L;
        DatabaseHelper.getWineStyleDao().insert(style);

        Intent intent = new Intent().putExtra("object_id", 4L);
        StylePageDetailActivity page = Robolectric.buildActivity(StylePageDetailActivity.class, intent).setup().get();
        assertEquals("Portuguese Douro Red", page.titleView.getText().toString());
        assertEquals("Region\nDouro", ((TextView) page.findViewById(R.id.region_section)).getText().toString());
    }
}
