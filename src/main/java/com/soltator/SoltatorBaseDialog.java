package com.soltator;

/**
 * Injector and entry-point interfaces implemented by this component.
 * */
public abstract class SoltatorBaseDialog implements oo.BaseDialogInjector, yo.RatingDialogInjector, yo.ShareDialogInjector, dagger.hilt.internal.GeneratedComponent {
}
