/*
 * Checks that MerchandizingSortKey, used as an int key through Comparator.comparingInt, orders
 * campaigns by section and then by index. Campaigns with no location come first. campaign() always
 * gives a campaign a config, but gives it a location holding the section and index only when a
 * section is passed.
 */
package app.market;

import static org.junit.Assert.assertEquals;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

/**
 * Market campaigns ordered by section, then by their index within it.
 */
public class MerchandizingSortKeyTest {

    private static MerchandizingCampaign campaign(MerchandizingConfig.Section section, int index) {
        MerchandizingCampaign campaign = new MerchandizingCampaign();
        campaign.config = new MerchandizingConfig();
        // A null section leaves config.location null; the test expects such a campaign to sort
        // before all placed ones.
        if (section != null) {
            campaign.config.location = new MerchandizingConfig.Location();
            campaign.config.location.section = section;
            campaign.config.location.index = index;
        }
        return campaign;
    }

    @Test
    public void campaignsSortBySectionThenIndexAndUnplacedOnesComeFirst() {
        MerchandizingCampaign below = campaign(MerchandizingConfig.Section.BELOW_SUPERCARDS, 2);
        MerchandizingCampaign top3 = campaign(MerchandizingConfig.Section.TOP, 3);
        MerchandizingCampaign top1 = campaign(MerchandizingConfig.Section.TOP, 1);
        MerchandizingCampaign unplaced = campaign(null, 0);
        MerchandizingCampaign above = campaign(MerchandizingConfig.Section.ABOVE_SUPERCARDS, 0);
        List<Object> campaigns = new ArrayList<>(Arrays.asList(below, top3, unplaced, above, top1));
        campaigns.sort(Comparator.comparingInt(new MerchandizingSortKey()));
        // Traced: unplaced first, then TOP by index (1 before 3), then ABOVE_SUPERCARDS, then
        // BELOW_SUPERCARDS. Section outranks index, since below's index 2 still lands after
        // above's 0.
        assertEquals(Arrays.asList(unplaced, top1, top3, above, below), campaigns);
    }
}
