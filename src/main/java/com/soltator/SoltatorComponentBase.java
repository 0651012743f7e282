package com.soltator;

/**
 * Exposes the view model provider map of this component.
 * */
public abstract class SoltatorComponentBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.ViewModelComponent {
}
