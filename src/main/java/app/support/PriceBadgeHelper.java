/*
 * Shows at most one of two price badges inside a container: a deal badge for type xdo or an agent
 * badge for type vc. Both entry points feed applyPriceBadges. It first hides both groups. It then
 * shows a "save N%" badge when the discount reaches MIN_DISCOUNT_PERCENT, or, for an xdo price
 * without a positive original price, shows the deal badge as a text-less handpicked icon. The
 * views are looked up by id on every call, so the container must hold both groups and both text
 * views.
 */
package app.support;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

/**
 * Displays the deal/agent price badge views.
 */
public final class PriceBadgeHelper {

    // Discounts only show when they're at least this many percent off.
    private static final int MIN_DISCOUNT_PERCENT = 6;

    /** Applies badges from a schema PriceAvailability. Safe to call with null. */
    public static void applyMarketPrice(PriceAvailability priceAvailability, ViewGroup container) {
        // With no market price nothing is touched, so any badge already in the container keeps its
        // visibility.
        if (priceAvailability != null && priceAvailability.getMarketPrice() != null) {
            applyPriceBadges(priceAvailability.getMarketPrice().getAmount(),
                    priceAvailability.getMarketPrice().getDiscounted_from(),
                    priceAvailability.getMarketPrice().getType(),
                    container);
        }
    }

    /** Applies badges from a raw price availability response entry. */
    public static void applyPrice(PriceAvailabilityResponse.Price price, ViewGroup container) {
        // price must be non-null; any of its three fields may be null.
        applyPriceBadges(price.amount, price.discounted_from, price.type, container);
    }

    /**
     * Sets the discount percent text on the appropriate badge (deal vs agent) and
     * shows/hides the surrounding badge group.
     */
    public static void applyPriceBadges(Float priceAmount, Float discountedFrom,
                                        PriceAvailabilityType priceType,
                                        ViewGroup container) {
        final PriceBadgeViews badges = findBadgeViews(container);
        final DealBadgeViews deal = badges.dealBadges;
        final AgentBadgeViews agent = badges.agentBadges;

        // Both badges start hidden, so a container reused for another price never keeps an earlier
        // badge.
        deal.container.setVisibility(View.GONE);
        agent.container.setVisibility(View.GONE);

        boolean discountShown = false;
        // A discount needs both values, a positive original price and a lower current one, e.g. 20
        // from 25 qualifies while 25 from 25 does not.
        if (priceAmount != null && discountedFrom != null
                && discountedFrom > 0f && discountedFrom > priceAmount) {
            final int discountPercent = discountPercent(discountedFrom, priceAmount);
            // The threshold is inclusive: exactly 6 shows, 5 does not.
            if (discountPercent >= MIN_DISCOUNT_PERCENT) {
                // Types other than xdo and vc get no discount badge even when the percentage
                // qualifies.
                if (PriceAvailabilityType.xdo.equals(priceType)) {
                    deal.container.setVisibility(View.VISIBLE);
                    deal.discountText.setText(String.format(deal.discountText.getResources().getString(R.string.save_x_percent_small), discountPercent));
                    discountShown = true;
                } else if (PriceAvailabilityType.vc.equals(priceType)) {
                    agent.container.setVisibility(View.VISIBLE);
                    // The agent badge uses the white variant of the format string, read through
                    // the deal text view's resources.
                    agent.discountText.setText(String.format(deal.discountText.getResources().getString(R.string.save_x_percent_small_white), discountPercent));
                    discountShown = true;
                }
            }
        }

        // An xdo price with a positive original price but a discount under the threshold fails
        // this check and ends with both badges hidden, e.g. 9.8 from 10 floors to 2.
        if (!discountShown && PriceAvailabilityType.xdo.equals(priceType) && (discountedFrom == null || discountedFrom <= 0f)) {
            deal.container.setVisibility(View.VISIBLE);
            // The text is cleared so only the icon shows.
            deal.discountText.setText("");
            final Drawable handpicked = androidx.core.content.ContextCompat.getDrawable(deal.discountText.getContext(), R.drawable.handpicked_offer_badge);
            deal.discountText.setCompoundDrawablesWithIntrinsicBounds(handpicked, null, null, null);
        } else {
            // The icon is removed in every other case because the deal text view can still carry
            // it from an earlier call.
            deal.discountText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Floors the relative drop to a whole percent, e.g. 25 to 20 gives (25 - 20) / 25 * 100 = 20,
     * and 10.5 to 10 gives 4.76, floored to 4. A discountedFrom of 0 would divide by zero, which
     * applyPriceBadges rules out beforehand.
     */
    public static int discountPercent(float discountedFrom, float priceAmount) {
        return (int) Math.floor((discountedFrom - priceAmount) / discountedFrom * 100f);
    }

    /**
     * Hides both badges without clearing the deal text or its icon; applyPriceBadges resets those
     * on its next call.
     */
    public static void hideBadges(ViewGroup container) {
        final PriceBadgeViews badges = findBadgeViews(container);
        badges.dealBadges.container.setVisibility(View.GONE);
        badges.agentBadges.container.setVisibility(View.GONE);
    }

    /** Looks up the deal/agent badge views in the container. */
    public static PriceBadgeViews findBadgeViews(ViewGroup container) {
        // The casts need these ids to resolve to a Group and a SpannableTextView in the
        // container's layout.
        final Group agentGroup = (Group) container.findViewById(R.id.price_agent_group);
        final SpannableTextView agentText = (SpannableTextView) container.findViewById(R.id.price_agent_discount_text);
        final Group dealGroup = (Group) container.findViewById(R.id.offer_group);
        final SpannableTextView dealText = (SpannableTextView) container.findViewById(R.id.deal_discount_text);
        return new PriceBadgeViews(
                new DealBadgeViews(dealGroup, dealText),
                new AgentBadgeViews(agentGroup, agentText));
    }

    /**
     * Bundles both badge holders so callers can act on both after one lookup.
     */
    public static final class PriceBadgeViews {
        public final DealBadgeViews dealBadges;
        public final AgentBadgeViews agentBadges;

        public PriceBadgeViews(DealBadgeViews dealBadges, AgentBadgeViews agentBadges) {
            this.dealBadges = dealBadges;
            this.agentBadges = agentBadges;
        }
    }

    /**
     * A badge's visibility group plus the text view that carries its percent text or the
     * handpicked icon.
     */
    public static final class DealBadgeViews {
        public final Group container;
        public final SpannableTextView discountText;

        public DealBadgeViews(Group container, SpannableTextView discountText) {
            this.container = container;
            this.discountText = discountText;
        }
    }

    public static final class AgentBadgeViews {
        public final Group container;
        public final SpannableTextView discountText;

        public AgentBadgeViews(Group container, SpannableTextView discountText) {
            this.container = container;
            this.discountText = discountText;
        }
    }
}
