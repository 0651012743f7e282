/*
 * Plays a video URL through the video screen under Robolectric's shadow media player, then checks
 * that it resumes after a playback error. The URL is registered with a 60000 ms clip, so the
 * player can prepare, and the activity is started with that URL in its intent extra. After the
 * main looper runs, the player must be playing, the duration must be copied and the progress view
 * hidden. The test then sets the screen's stored seek position and fires an error on the shadow
 * player; playback must resume at exactly that position.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.soltator.activities.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The video screen plays its URL and, after a playback error, plays on from the kept position. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
    private static final String URL = "https://soltator.example/videos/tour.mp4";

    @Test
    public void anErrorPlaysOnFromTheKeptPosition() {
        // ShadowMediaPlayer needs media info registered for a data source before a player can use
        // it; 60000 is the clip length in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        intent.putExtra("EXTRA_NAME_VIDEO_URL", URL);
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // Runs the preparation callbacks posted to the main looper, so the player is in the
        // playing state the assertions below read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(60000, activity.duration);
        assertEquals(View.GONE, activity.progressView.getVisibility());

        // 12000 ms lies inside the 60000 ms clip, so the position after the restart can be
        // compared exactly.
        activity.seekPosition = 12000;
        shadowOf(activity.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // The error handling and the restart it triggers are posted too, so the looper must be
        // idled again before reading the position.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(12000, activity.mediaPlayer.getCurrentPosition());
    }
}
