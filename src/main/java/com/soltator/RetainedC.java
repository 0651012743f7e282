package com.soltator;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The activity-retained component, written by hand in place of the one Hilt would generate. One
 * lives per activity across configuration changes (Hilt's ActivityRetainedComponentManager keeps
 * it in a view model); it builds the {@link ActivityC} of each activity instance. {@link
 * ApplicationC} hands out its builder.
 */
public final class RetainedC extends SoltatorBaseActivity {

    public final ApplicationC appComponent;
    /** The lifecycle whose listeners run when the retained component's activity finishes. */
    public final Provider<ActivityRetainedLifecycle> lifecycleProvider;

    public RetainedC(ApplicationC appComponent) {
        this.appComponent = appComponent;
        this.lifecycleProvider = DoubleCheck.provider(
                ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycleProvider.get();
    }

    /** Builds the component of one activity instance. */
    public static final class ActivityCBuilder implements ActivityComponentBuilder {
        public final RetainedC retainedComponent;
        public Activity activity;

        public ActivityCBuilder(RetainedC retainedComponent) {
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityC(retainedComponent.appComponent, retainedComponent, activity);
        }
    }
}
