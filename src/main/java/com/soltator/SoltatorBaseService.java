package com.soltator;

import is.ContextHelper;

/**
 * Injector and entry-point interfaces implemented by this component.
 * */
public abstract class SoltatorBaseService implements ApplicationInjector, go.AnalyticsEntryPoint, go.DatabaseEntryPoint, go.ImageLoaderEntryPoint, go.LocaleEntryPoint, go.NetworkEntryPoint, go.NotificationEntryPoint, go.PreferencesEntryPoint, go.PushEntryPoint, go.ReceiverEntryPoint, go.SyncEntryPoint, go.WorkerEntryPoint, ho.BootReceiverInjector, ho.UpdateReceiverInjector, ContextHelper.EntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, ns.ComponentMarker {
}
