/*
 * Fills a temporary folder with ten empty files named like event and log caches. It then checks
 * which names each EventFileFilter kind and CompletedEventFileFilter kind accepts. Results are
 * sorted before comparison, because File.list returns names in no set order.
 */
package app.events;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * The app-events cache filters pick their files out of a folder by kind.
 */
@RunWith(RobolectricTestRunner.class)
public class EventFileFilterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File cacheFolder() throws IOException {
        File dir = folder.newFolder("instrument");
        // Some names match no pattern cleanly: crash_log_x.json has no number, event_2_ ends in an
        // underscore, and analysis_log_7.json is picked by no filter used here.
        for (String name : new String[] {"event_1", "event_2_", "events.json", "anr_log_12.json",
                "crash_log_3.json", "shield_log_4.json", "thread_check_log_5.json", "error_log_6.json",
                "crash_log_x.json", "analysis_log_7.json"}) {
            new File(dir, name).createNewFile();
        }
        return dir;
    }

    /**
     * The array is sorted in place and the same array is returned.
     */
    private static String[] sorted(String[] names) {
        Arrays.sort(names);
        return names;
    }

    @Test
    public void eachKindListsItsOwnFiles() throws IOException {
        File dir = cacheFolder();
        // Kind 0 takes crash, shield and thread-check logs with a number. It leaves out
        // crash_log_x.json, the ANR log and the error log.
        assertArrayEquals(new String[] {"crash_log_3.json", "shield_log_4.json", "thread_check_log_5.json"},
                sorted(dir.list(new EventFileFilter(0))));
        assertArrayEquals(new String[] {"error_log_6.json"}, sorted(dir.list(new EventFileFilter(1))));
        assertArrayEquals(new String[] {"event_1", "event_2_", "events.json"},
                sorted(dir.list(new EventFileFilter(2))));
        // The completed filter of kind 0 takes only the ANR log, which no plain kind above
        // accepted.
        assertArrayEquals(new String[] {"anr_log_12.json"}, sorted(dir.list(new CompletedEventFileFilter(0))));
    }

    @Test
    public void completedFilterSkipsFilesStillBeingWritten() throws IOException {
        File dir = cacheFolder();
        // The trailing underscore marks event_2_ as still being written, so of the three event
        // files it alone drops out.
        assertArrayEquals(new String[] {"event_1", "events.json"},
                sorted(dir.list(new CompletedEventFileFilter(1))));
    }
}
