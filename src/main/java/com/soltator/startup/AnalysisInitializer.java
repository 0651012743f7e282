package com.soltator.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.soltator.CoreApplication;

import java.util.Collections;
import java.util.List;

import app.di.DependencyInjectionExtensionsKt;
import app.support.Analysis;
import di.AnalysisEntryPoint;

/**
 * Sets up the app's {@link Analysis} for the signed-in user: run again whenever the user changes
 * (after a login or a user reload), it hands analytics the user's id as a user property.
 */
public final class AnalysisInitializer implements Initializer<Analysis> {

    @NonNull
    @Override
    public Analysis create(@NonNull Context context) {
        Analysis analysis = ((AnalysisEntryPoint) DependencyInjectionExtensionsKt.entryPoint(context, AnalysisEntryPoint.class)).getAnalysis();
        analysis.setUserProperty(CoreApplication.getUserId(), "user_id");
        return analysis;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
