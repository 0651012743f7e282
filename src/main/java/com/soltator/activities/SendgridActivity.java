package com.soltator.activities;

import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks3.DispatchRunnable;

/**
 * Opened by a link in one of the app's e-mails, which first goes through the mail service's click
 * tracking: finds, off the main thread, where the link leads and opens that in the app.
 */
public class SendgridActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DispatchRunnable(9, this, getIntent()));
        executor.shutdown();
    }
}
