package app.support;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Feature switches: a tweak override set on this device is read before remote config (which is
 * not reached here), as a string and as a number.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    @After
    public void dropAppConfig() {
        AppConfig.instance = null;
    }

    @Test
    public void aTweakOverrideIsReadAsStringAndAsNumber() {
        Map<String, String> overrides = new HashMap<>();
        overrides.put("address_speed_bump_cooldown", "15");
        overrides.put("unverified_users_alert", "on");
        AppConfig.getInstance().cache.saveTweaksOverride(overrides);
        Analysis analysis = new Analysis();

        assertEquals(Integer.valueOf(15), analysis.getInteger(0, "address_speed_bump_cooldown"));
        assertEquals("on", analysis.getString("unverified_users_alert"));
    }
}
