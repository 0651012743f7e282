package settings;

/** Injector of the preferences screen, listed by {@code SoltatorAppBase}; nothing calls an inject method on it. */
public interface PreferencesActivityInjector {
}
