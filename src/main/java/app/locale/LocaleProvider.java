package app.locale;

import java.util.Locale;

/**
 * The locale the app formats names and texts in: the device's current one.
 */
public final class LocaleProvider {
    private static final LocaleProvider INSTANCE = new LocaleProvider();

    private LocaleProvider() {
    }

    public static LocaleProvider getInstance() {
        return INSTANCE;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }

    /** The language code of that locale, e.g. "en". */
    public String getLanguage() {
        return getLocale().getLanguage();
    }
}
