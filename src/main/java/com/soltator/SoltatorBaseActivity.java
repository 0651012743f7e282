package com.soltator;

/**
 * Injector and entry-point interfaces implemented by this component.
 * */
public abstract class SoltatorBaseActivity implements hs.RetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ns.ComponentMarker {
}
