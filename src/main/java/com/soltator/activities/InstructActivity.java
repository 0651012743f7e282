package com.soltator.activities;

import android.os.Bundle;

import com.google.firebase.perf.metrics.Trace;

import api.CountryCodeHelper;
import app.callbacks4.InstructCallback;

/**
 * Asks the server for its instruction (a timed "instruct" trace) and follows it.
 */
public class InstructActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Trace trace = Trace.create("instruct");
        trace.start();
        CountryCodeHelper.getRestInterface().getInstruct().enqueue(new InstructCallback(this, trace));
    }
}
