package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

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

    /** The language code of {@link #getLocale()}, e.g. "en". */
    public String getLanguage() {
        return getLocale().getLanguage();
    }

    /**
     * Makes language (with region, when not null) the app's locale: the default locale, and the
     * locale of the context's and the application's resources.
     */
    public void applyLocale(Context context, String language, String region) {
        Locale locale = region == null ? new Locale(language) : new Locale(language, region);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        updateResources(context.getApplicationContext().getResources(), locale);
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
