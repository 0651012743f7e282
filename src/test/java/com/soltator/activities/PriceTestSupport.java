package com.soltator.activities;

import android.content.Context;

import com.soltator.workers.WorkerTestSupport;

import org.robolectric.RuntimeEnvironment;

/**
 * What the price screen tests share: an empty database, an online device, and a WorkManager that
 * runs work on the calling thread as soon as it is enqueued (the worker tests' set-up).
 */
final class PriceTestSupport {
    private PriceTestSupport() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void setUp() {
        WorkerTestSupport.setUp();
    }
}
