/*
 * Drives the activation continuation, a ListenerDispatcher with index 0, over a RemoteConfig built
 * from two file-backed caches. It checks what activation leaves behind in each cache. cacheInFile
 * writes an empty JSON object into the app's private files before wrapping the file in a
 * ConfigStorage. It then sets the cache's cachedTask to an already-completed task.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import config.RemoteConfig;
import configstore.ConfigCache;
import configstore.ConfigStorage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote config's activation step: the fetched values are emptied, the activated ones stay. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigActivationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ConfigCache cacheInFile(String fileName) throws Exception {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write("{}".getBytes());
        }
        ConfigCache cache = new ConfigCache(new ConfigStorage(context, fileName));
        cache.cachedTask = Tasks.forResult(null);
        return cache;
    }

    @Test
    public void aSuccessfulActivationEmptiesTheFetchedValuesAndKeepsTheActivatedOnes() throws Exception {
        ConfigCache activated = cacheInFile("activated.json");
        // Kept so the test can prove with assertSame that activation leaves the activated cache's
        // task object untouched.
        Task<?> activatedTask = activated.cachedTask;
        ConfigCache fetched = cacheInFile("fetched.json");

        Object result = new ListenerDispatcher(new RemoteConfig(activated, fetched, null), 0).then(Tasks.forResult(null));

        assertEquals(true, result);
        assertSame(activatedTask, activated.cachedTask);
        assertEquals(true, new File(context.getFilesDir(), "activated.json").exists());
        // Activation deletes the fetched values' file from the files directory, while the
        // activated file stays.
        assertEquals(false, new File(context.getFilesDir(), "fetched.json").exists());
    }
}
