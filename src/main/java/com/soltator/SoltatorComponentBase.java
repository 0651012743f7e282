package com.soltator;

/**
 * Exposes the view model provider map of this component.
 * */
public abstract class SoltatorComponentBase implements ks.ViewModelProviderFactory.MapEntryPoint, ns.ComponentMarker {
}
