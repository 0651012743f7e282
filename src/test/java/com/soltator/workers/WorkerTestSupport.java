package com.soltator.workers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import api.CountryCodeHelper;

import app.work.WorkRequestBuilder;

import com.facebook.FacebookSdk;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.UserBackend;

import database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.server.StubServer;

/**
 * What the worker tests share: an empty local database, the stand-in server with a signed-in user,
 * and a WorkManager that runs work on the test's thread as soon as it is enqueued.
 */
public final class WorkerTestSupport {
    private WorkerTestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A fresh WorkManager (in-memory, work run on the calling thread) in place of the app's
     * on-demand one, and an empty database.
     */
    public static void setUp() {
        online();
        Executor now = Runnable::run;
        Configuration configuration = new Configuration.Builder().setExecutor(now).setTaskExecutor(now).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        DatabaseHelper.init(context());
        DatabaseHelper.clearAll();
    }

    /** The device is on a validated network, which the work's network constraint asks for. */
    private static void online() {
        ConnectivityManager connectivity = context().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Signs a new user up and in on the stand-in server; their id is then the app's user id. */
    public static UserBackend signIn() throws Exception {
        StubServer.shared();
        String email = "w" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        UserBackend user = CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute().body();
        assertTrue(CountryCodeHelper.loginWithPassword(email, "secret123").isSuccessful());
        CountryCodeHelper.setCurrentUser(user);
        return user;
    }

    /**
     * Runs the main thread's posted work until done holds, for at most 20 s (other threads answer
     * meanwhile); the clock moves on with each wait, so delayed messages (e.g. Picasso's batches) come.
     */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main thread run what WorkManager posted to it, so queued work runs to the end. */
    public static void runQueuedWork() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * A vintage of a new wine on the stand-in server (wine type, year), stored locally as the wine
     * page keeps the vintage it shows.
     */
    public static Vintage storeServerVintage(StubServer server, String wine, String winery, String region,
                                             String country, int type, String year) {
        Vintage vintage = new Vintage();
        vintage.id = server.addVintage(server.addWine(wine, winery, server.addRegion(region), country, type), year);
        DatabaseHelper.getVintageDao().insert(vintage);
        return vintage;
    }

    /** Starts the Facebook SDK, which on a device its own start-up provider does before the app runs. */
    public static void startFacebookSdk() {
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setClientToken("0");
        FacebookSdk.sdkInitialize(context());
    }

    /** Enqueues a built request the way the app's callers do: unique under its first tag. */
    static void enqueue(WorkRequestBuilder builder, ExistingWorkPolicy policy) {
        OneTimeWorkRequest request = builder.build();
        WorkManager.getInstance(context())
                .beginUniqueWork(request.getTags().iterator().next(), policy, request).enqueue();
        runQueuedWork();
    }
}
