/*
 * Checks that TopListSaver merges a list from the backend into the stored row rather than
 * replacing it. Fields the backend sets win, fields it leaves unset keep their stored values, and
 * the list's image is saved so its medium variation can be resolved.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class TopListSaverTest {

    @Before
    public void openDatabase() {
        // Each test starts from an empty database.
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
    }

    @Test
    public void savedListStoresItsImageAndKeepsStoredFieldsTheBackendLeftOut() {
        TopList stored = new TopList();
        stored.setId(3L);
        stored.setName("Best reds");
        stored.setDescription("Chosen by the editors");
        DatabaseHelper.getTopListDao().insert(stored);
        // Detaching clears the DAO's cached entities, so the saver reads the row back from the
        // database instead of reusing the object inserted above.
        DatabaseHelper.getTopListDao().detachAll();

        TopListBackend backend = new TopListBackend();
        backend.setId(3L);
        backend.setName("Best reds 2024");
        backend.image = new WineImageBackend();
        backend.image.setLocation("//images.example/lists/3.jpg");
        backend.image.variations = new ImageVariations();
        backend.image.variations.medium = Uri.parse("https://images.example/lists/3_m.jpg");

        // The backend list has no description, which is what lets the stored one survive.
        TopList saved = TopListSaver.saveTopList(backend);

        assertEquals("Best reds 2024", saved.getName());
        assertEquals("Chosen by the editors", saved.getDescription());
        // The image resolves to its medium variation rather than to the protocol-relative
        // location.
        assertEquals("https://images.example/lists/3_m.jpg",
                ImageUrlHelper.getImageUri(saved.getWineImage()).toString());
    }
}
