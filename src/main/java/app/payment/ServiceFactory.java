package app.payment;

import android.content.Context;

import backend.BackendClient;

import inject.InstanceFactory;

import java.util.concurrent.Executor;

import modules.SettingsProvider;

import provision.InstanceProvider;

import store.EventStore;
import store.Repository;

import sync.TransactionGuard;

import tracking.AnalyticsProvider;
import tracking.LoggerProvider;
import tracking.Tracker;

/**
 * Builds a new PaymentHandler on every get(). Nothing is cached, and each call asks all nine
 * providers again, in the order listed.
 */
public final class ServiceFactory implements InstanceFactory {
    public final InstanceProvider<TransactionGuard> handlerProvider;
    public final InstanceProvider<Tracker> loggerProvider;
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<Tracker> analyticsProvider;
    public final InstanceProvider<BackendClient> clientProvider;
    public final InstanceProvider<Repository> repositoryProvider;
    public final InstanceProvider<EventStore> storeProvider;
    public final InstanceProvider<PaymentSettings> settingsProvider;
    public final InstanceProvider<Executor> executorProvider;

    public ServiceFactory(InstanceProvider contextProvider,
                          InstanceProvider clientProvider,
                          InstanceProvider storeProvider,
                          SettingsProvider settingsProvider,
                          InstanceProvider executorProvider,
                          InstanceProvider handlerProvider,
                          InstanceProvider repositoryProvider) {
        // The logger and analytics providers are fixed holder instances rather than constructor
        // arguments, so callers cannot substitute them.
        LoggerProvider loggerProvider = LoggerProvider.Holder.INSTANCE;
        AnalyticsProvider analyticsProvider = AnalyticsProvider.Holder.INSTANCE;
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.handlerProvider = handlerProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        // The providers are resolved in this order on every call. A provider with side effects
        // runs before the ones that follow it.
        Context context = this.contextProvider.get();
        BackendClient client = this.clientProvider.get();
        EventStore store = this.storeProvider.get();
        PaymentSettings settings = this.settingsProvider.get();
        Executor executor = this.executorProvider.get();
        TransactionGuard handler = this.handlerProvider.get();
        Tracker logger = this.loggerProvider.get();
        Tracker analytics = this.analyticsProvider.get();
        Repository repository = this.repositoryProvider.get();
        return new PaymentHandler(context, client, store, settings, executor, handler, logger, analytics, repository);
    }
}
