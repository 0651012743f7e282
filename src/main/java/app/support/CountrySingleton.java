package app.support;

/**
 * The one shared country holder, created on first use by whoever needs it.
 */
public final class CountrySingleton {
    public static CountrySingleton instance;
}
