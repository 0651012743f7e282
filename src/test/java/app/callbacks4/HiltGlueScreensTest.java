package app.callbacks4;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.CompareWinesActivity;
import com.soltator.activities.TwitterAuthorizeActivity;
import com.soltator.marketsection.activities.FetchVintageInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens whose Hilt bases are first-commit code get their members from the activity component. */
@RunWith(RobolectricTestRunner.class)
public class HiltGlueScreensTest {

    private static void assertInjected(BaseActivity activity) {
        assertNotNull(activity.preferences);
        assertNotNull(activity.tracker);
    }

    @Test
    public void compareTwitterAndVintageInfoScreensAreInjectedOnce() {
        CompareWinesActivity compare = Robolectric.buildActivity(CompareWinesActivity.class).setup().get();
        assertTrue(compare.injected);
        assertInjected(compare);

        TwitterAuthorizeActivity twitter = Robolectric.buildActivity(TwitterAuthorizeActivity.class).setup().get();
        assertTrue(twitter.injected);
        assertInjected(twitter);

        FetchVintageInfoActivity info = Robolectric.buildActivity(FetchVintageInfoActivity.class).setup().get();
        assertTrue(info.injected);
        assertInjected(info);
    }
}
