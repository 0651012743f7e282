package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wine page opens by the extras the code passes and is injected through its Hilt base. */
@RunWith(RobolectricTestRunner.class)
public class VintageDetailsActivityTest {

    @Before
    public void setUp() {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        store(77L, "Riesling 2019");
        store(78L, "Riesling 2020");
    }

    private static void store(long id, String name) {
        Vintage vintage = new Vintage();
        vintage.setId(id);
        vintage.setName(name);
        DatabaseHelper.getVintageDao().insert(vintage);
    }

    private static VintageDetailsActivity open(Intent intent) {
        return Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void theUsersVintageWinsOverTheVintageIdAndTheScreenIsInjected() {
        UserVintage userVintage = new UserVintage();
        userVintage.setVintage_id(77L);
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class);
        intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        intent.putExtra("VINTAGE_ID", 78L);

        VintageDetailsActivity activity = open(intent);

        assertTrue(activity.injected);
        assertSame(((CoreApplication) RuntimeEnvironment.getApplication()).generatedComponent().preferencesProvider.get(),
                activity.preferences);
        assertEquals(77L, (long) activity.vintage.getId());
        assertEquals("Riesling 2019", activity.nameView.getText().toString());
    }
}
