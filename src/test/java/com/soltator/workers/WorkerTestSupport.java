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
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import api.CountryCodeHelper;

import app.work.WorkRequestBuilder;

import com.facebook.FacebookSdk;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.UserBackend;

import database.DatabaseHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;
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
     * on-demand one, and an empty database. WorkManager's constraint trackers are a process-wide
     * singleton bound to the first test's application: dropped here, the new WorkManager watches
     * this test's network, as after a process restart. The default event bus is made anew too
     * (see {@link #freshEventBus}).
     */
    public static void setUp() {
        online();
        Trackers.setInstance(null);
        try {
            freshEventBus();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Work runs at once on the main thread; work enqueued from another thread (a job queue's,
        // a loader's) is handed to the main thread, as two threads running WorkManager's executors
        // at once can deadlock on its locks.
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        Executor now = task -> {
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                task.run();
            } else {
                main.post(task);
            }
        };
        Configuration configuration = new Configuration.Builder().setExecutor(now).setTaskExecutor(now).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        DatabaseHelper.init(context());
        DatabaseHelper.clearAll();
    }

    /** The device is on a validated network, which the work's network constraint asks for. */
    public static void online() {
        ConnectivityManager connectivity = context().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The manifest's network permission, which Android grants when the app is installed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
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

    /** Lets the main thread run what WorkManager posted to it, so queued work runs to the end. */
    public static void runQueuedWork() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Polls until done holds or 20 s have passed, letting the main thread run what was posted to it
     * between checks and once more at the end; the clock moves on with each wait, so delayed
     * messages (e.g. Picasso's batches) come.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The supplier's value once it has one, as {@link #await} waits; null if none came. */
    public static <T> T awaitValue(Supplier<T> value) throws InterruptedException {
        await(() -> value.get() != null);
        return value.get();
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

    /**
     * A new default event bus, for a test that waits for a main-thread event: an earlier test can
     * leave the old one delivering none (its delivery was still queued when Robolectric reset the
     * main looper).
     */
    public static void freshEventBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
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
