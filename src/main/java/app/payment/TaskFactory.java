package app.payment;

import inject.InstanceFactory;

import java.util.concurrent.Executor;

import modules.SettingsProvider;

import provision.InstanceProvider;

import store.EventStore;

import sync.TransactionGuard;

/**
 * Builds a new PaymentConfigurator on every get(). Each call resolves the four providers again and
 * keeps no instance.
 */
public final class TaskFactory implements InstanceFactory {
    public final InstanceProvider<Executor> executorProvider;
    public final InstanceProvider<EventStore> storeProvider;
    public final InstanceProvider<PaymentSettings> settingsProvider;
    public final InstanceProvider<TransactionGuard> handlerProvider;

    public TaskFactory(InstanceProvider executorProvider, InstanceProvider storeProvider,
                       SettingsProvider settingsProvider, InstanceProvider handlerProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        Executor executor = this.executorProvider.get();
        EventStore store = this.storeProvider.get();
        PaymentSettings settings = this.settingsProvider.get();
        TransactionGuard handler = this.handlerProvider.get();
        return new PaymentConfigurator(executor, store, settings, handler);
    }
}
