package com.soltator;

/**
 * Injector and entry-point interfaces implemented by this component.
 * */
public abstract class SoltatorBaseActivity implements hs.RetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, ns.ComponentMarker {
}
