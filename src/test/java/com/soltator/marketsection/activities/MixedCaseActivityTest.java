/*
 * Builds a two-wine mixed case in memory and hands it to MixedCaseActivity through the
 * "mixed_case" and "mixed_case_source" intent extras. It then checks the pager: one page per
 * content line, the first page's name, quantity and price texts, and the second wine's name after
 * paging. A second test starts the screen with no case extra and expects it to finish during
 * setup.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A mixed case opened as a banner opens it: one page per wine, with its bottles and price.
 */
@RunWith(RobolectricTestRunner.class)
public class MixedCaseActivityTest {

    /**
     * Builds one content line of the case. Gson parses the given JSON into the vintage, the price
     * is set in USD, and the quantity is the number of bottles of that wine.
     */
    private static MixedContent line(String json, int quantity, float amount) {
        MixedContent content = new MixedContent();
        content.item = new MixedCaseItem();
        content.item.vintage = new Gson().fromJson(json, com.soltator.restmanager.vivinomodels.VintageBackend.class);
        content.item.price = new PriceAvailabilityResponse.Price();
        content.item.price.amount = amount;
        content.item.price.currency = "USD";
        content.quantity = quantity;
        return content;
    }

    @Test
    public void eachWineOfTheCaseHasAPage() {
        MixedCase mixedCase = new MixedCase();
        mixedCase.contents = new ArrayList<>();
        // The first line is 4 bottles at 25. The assertions below expect its quantity text to
        // start with "4" and its price to read "$25", so a whole amount is expected to show
        // without decimals.
        mixedCase.contents.add(line("{\"id\":1,\"name\":\"Ridge Red 2019\"}", 4, 25f));
        mixedCase.contents.add(line("{\"id\":2,\"name\":\"Coast White 2021\"}", 2, 18.5f));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixedCaseActivity.class);
        intent.putExtra("mixed_case", mixedCase);
        intent.putExtra("mixed_case_source", "Summer banner");

        MixedCaseActivity activity = Robolectric.buildActivity(MixedCaseActivity.class, intent).setup().get();
        // Lets the pager's fragments attach and fill their views before the text views are read.
        ShadowLooper.idleMainLooper();
        // Two content lines give two pages.
        assertEquals(2, activity.pager.getAdapter().getCount());
        TextView name = activity.findViewById(R.id.mixed_case_wine_name);
        assertEquals("Ridge Red 2019", name.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.mixed_case_wine_quantity)).getText().toString().startsWith("4"));
        assertEquals("$25", ((TextView) activity.findViewById(R.id.mixed_case_wine_price)).getText().toString());

        // Page 1 holds the second wine. More than one page's views can be attached at once, so
        // each fragment's own view is checked for the second name.
        activity.pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        boolean secondShown = false;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && "Coast White 2021".equals(((TextView) f.getView().findViewById(R.id.mixed_case_wine_name)).getText().toString())) {
                secondShown = true;
            }
        }
        assertTrue(secondShown);
    }

    @Test
    public void withoutACaseTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixedCaseActivity.class);
        MixedCaseActivity activity = Robolectric.buildActivity(MixedCaseActivity.class, intent).setup().get();
        // With no "mixed_case" extra, the activity is expected to finish while it is being set up.
        assertTrue(activity.isFinishing());
    }
}
