package com.soltator.startup;

import android.content.Context;

import com.soltator.CoreApplication;

import app.di.DependencyInjectionExtensionsKt;
import app.support.Analysis;
import di.AnalysisEntryPoint;

/**
 * Sets up the app's {@link Analysis} for the signed-in user: run again whenever the user changes
 * (after a login or a user reload), it hands analytics the user's id as a user property.
 */
public final class AnalysisInitializer {

    public void create(Context context) {
        Analysis analysis = DependencyInjectionExtensionsKt.entryPoint(context, AnalysisEntryPoint.class).getAnalysis();
        analysis.setUserProperty(CoreApplication.getUserId(), "user_id");
    }
}
