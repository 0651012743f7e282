/*
 * Checks that AppConfig.getInstance takes its settings, preferences and cache from the
 * application's component, comparing by identity with what entry points reached from the
 * application context return. The second test checks that DatabaseEntryPoint.daoSession gives
 * DatabaseHelper's current session after DatabaseHelper.reset, not the one from before.
 * AppConfig.instance is cleared after each test so the next getInstance builds it again.
 */
package com.soltator;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.soltator.databasemanager.vivinomodels.DaoSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.LoginSessionModule;
import app.di.DependencyInjectionExtensionsKt;
import app.di.SessionEntryPoint;
import app.support.AppConfig;
import database.DatabaseHelper;
import go.DatabaseEntryPoint;

/**
 * The application from the manifest holds one component, and every entry point reached through
 * any context hands out the same app-wide objects; AppConfig is built from them.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationCTest {

    @After
    public void dropAppConfig() {
        AppConfig.instance = null;
    }

    @Test
    public void appConfigIsBuiltFromTheComponentsObjects() {
        Context app = RuntimeEnvironment.getApplication();
        AppConfig config = AppConfig.getInstance();

        // Two different entry points must hand out the very object AppConfig holds as settings, so
        // all three share one login session.
        assertSame(DependencyInjectionExtensionsKt.entryPoint(app, SessionEntryPoint.class).loginSession(),
                config.settings);
        assertSame(DependencyInjectionExtensionsKt.entryPoint(app, LoginSessionModule.class).getLoginSession(),
                config.settings);
        assertSame(PreferenceManager.getDefaultSharedPreferences(app), config.prefs);
        // The application from the manifest is cast to CoreApplication to reach its generated
        // component's store.
        assertSame(((CoreApplication) app).generatedComponent().getTweaksOverrideStore(), config.cache);
    }

    @Test
    public void theDatabaseEntryPointGivesTheSessionInUseAfterAReset() {
        Context app = RuntimeEnvironment.getApplication();
        DatabaseEntryPoint database = DependencyInjectionExtensionsKt.entryPoint(app, DatabaseEntryPoint.class);
        // The same entry point object is asked before and after the reset, so it must look the
        // session up on each call.
        DaoSession before = database.daoSession();

        DatabaseHelper.reset();

        assertNotSame(before, database.daoSession());
        assertSame(DatabaseHelper.getDaoSession(), database.daoSession());
    }
}
