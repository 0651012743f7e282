/*
 * Tests how PriceBadgeHelper turns one price into the visibility and text of two badge groups
 * inside a layout. setUp builds a themed ConstraintLayout holding views under the ids the helper
 * looks up, and each test passes a price built from amount, old price and type. The last test
 * calls the helper twice on the same views, showing that what one call sets is undone by the next.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The discount badges beside a price offered for a wine.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceBadgeHelperTest {
    private ConstraintLayout container;
    private Group deal;
    private Group agent;
    private SpannableTextView dealText;
    private SpannableTextView agentText;

    @Before
    public void setUp() {
        // Views are created with the app's theme applied, as they would be inside an activity.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), soltator.web.app.R.style.Theme_Soltator);
        container = new ConstraintLayout(context);
        deal = add(new Group(context), R.id.offer_group);
        agent = add(new Group(context), R.id.price_agent_group);
        dealText = add(new SpannableTextView(context), R.id.deal_discount_text);
        agentText = add(new SpannableTextView(context), R.id.price_agent_discount_text);
    }

    /**
     * Gives the view the id the helper searches for and attaches it to the container, so lookups
     * by id from the container find it.
     */
    private <T extends View> T add(T view, int id) {
        view.setId(id);
        container.addView(view);
        return view;
    }

    /**
     * A null old price means there is no discount to compute.
     */
    private static PriceAvailabilityResponse.Price price(float amount, Float from, PriceAvailabilityType type) {
        PriceAvailabilityResponse.Price price = new PriceAvailabilityResponse.Price();
        price.amount = amount;
        price.discounted_from = from;
        price.type = type;
        return price;
    }

    @Test
    public void aDealOfSevenPercentOffShowsTheDealBadge() {
        // (20 − 18.5) / 20 = 7.5% off, shown as "Save 7%", not 8.
        PriceBadgeHelper.applyPrice(price(18.5f, 20f, PriceAvailabilityType.xdo), container);
        assertEquals(View.VISIBLE, deal.getVisibility());
        assertEquals(View.GONE, agent.getVisibility());
        assertEquals("Save 7%", dealText.getText().toString());
    }

    @Test
    public void fivePercentOffIsTooLittleToShow() {
        // (20 − 19) / 20 = 5% off, which hides both badges, even though this type shows the agent
        // badge at 25%.
        PriceBadgeHelper.applyPrice(price(19f, 20f, PriceAvailabilityType.vc), container);
        assertEquals(View.GONE, deal.getVisibility());
        assertEquals(View.GONE, agent.getVisibility());
    }

    @Test
    public void anAgentsDiscountShowsTheAgentBadge() {
        // (20 − 15) / 20 = 25% off; for this type the agent badge shows and the deal badge stays
        // hidden.
        PriceBadgeHelper.applyPrice(price(15f, 20f, PriceAvailabilityType.vc), container);
        assertEquals(View.VISIBLE, agent.getVisibility());
        assertEquals(View.GONE, deal.getVisibility());
        assertEquals("Save 25%", agentText.getText().toString());
    }

    @Test
    public void aDealWithoutAnOldPriceIsHandPickedAndTheIconGoesWithTheNextPrice() {
        // With no old price, the deal badge shows with empty text and a start drawable instead of
        // a percentage.
        PriceBadgeHelper.applyPrice(price(12f, null, PriceAvailabilityType.xdo), container);
        assertEquals(View.VISIBLE, deal.getVisibility());
        assertEquals("", dealText.getText().toString());
        assertNotNull(dealText.getCompoundDrawables()[0]);

        // A second price on the same views clears that drawable and hides the deal group.
        PriceBadgeHelper.applyPrice(price(15f, 20f, PriceAvailabilityType.vc), container);
        assertNull(dealText.getCompoundDrawables()[0]);
        assertEquals(View.GONE, deal.getVisibility());
    }
}
