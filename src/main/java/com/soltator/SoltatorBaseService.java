package com.soltator;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Injector and entry-point interfaces implemented by this component.
 * */
public abstract class SoltatorBaseService implements ApplicationInjector, go.AnalyticsEntryPoint, go.DatabaseEntryPoint, go.ImageLoaderEntryPoint, go.LocaleEntryPoint, go.NetworkEntryPoint, go.NotificationEntryPoint, go.PreferencesEntryPoint, go.PushEntryPoint, go.ReceiverEntryPoint, go.SyncEntryPoint, go.WorkerEntryPoint, ho.BootReceiverInjector, ho.UpdateReceiverInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
