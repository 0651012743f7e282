package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.twitter.sdk.android.core.TwitterAuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The kept Twitter session: it goes to text and back unchanged, its user name counts for
 * equality, and a session without a token or unreadable text keeps nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TwitterSessionTest {

    @Test
    public void sessionRoundTripsAndTheUserNameCounts() {
        TwitterSession session = new TwitterSession(42L, new TwitterAuthToken("tok", "sec"), "winelover");
        TwitterSession.TwitterSessionSerializer serializer = new TwitterSession.TwitterSessionSerializer();

        TwitterSession back = (TwitterSession) serializer.deserialize(serializer.serialize(session));
        assertEquals(session, back);
        assertEquals(session.hashCode(), back.hashCode());
        assertEquals("winelover", back.getUserName());
        assertNotEquals(session, new TwitterSession(42L, new TwitterAuthToken("tok", "sec"), "other"));

        assertEquals("", serializer.serialize(new TwitterSession(42L, null, "winelover")));
        assertNull(serializer.deserialize("not json"));
        assertNull(serializer.deserialize(""));
    }
}
