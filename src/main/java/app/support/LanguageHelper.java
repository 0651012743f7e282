package app.support;

import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import com.soltator.CoreApplication;

import app.locale.LocaleProvider;

import java.util.Set;

/**
 * Helper functions for picking a language out of the languages supported by Bing.
 */
public final class LanguageHelper {
    public static final int DEFAULT_VALUE = 0;

    public static final class LanguageInfo extends LanguageBase {
        public String englishName;
        public String nativeName;
        public String languageCode;

    }

    /**
     * Empty base class.
     */
    public static class LanguageBase {
    }

    /**
     * Get languages supported in Bing
     *
     * @return languages supported in Bing
     */
    public static Set<String> getBingLanguages() {
        // Returns null when the preference was never stored; findMatchingLanguage treats a null
        // set as "no match".
        return CoreApplication.instance.getPreferences()
                .getStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", null);
    }

    /**
     * Find a matching language from the set of bing language
     *
     * @param bingLanguages languages supported in Bing
     * @return the language
     */
    public static String findMatchingLanguage(Set<String> bingLanguages) {
        // Preference order: the exact first system language, then the first set entry starting
        // with "lang-", then the app locale's language. For example, system "pt" with {"pt-BR",
        // "en"} gives "pt-BR".
        if (bingLanguages != null) {
            LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
            String lang = (localeList != null && !localeList.isEmpty()) ? localeList.get(0).getLanguage() : null;
            if (lang != null) {
                if (bingLanguages.contains(lang)) {
                    return lang;
                } else {
                    // With several regional variants, the set's iteration order decides which one
                    // wins.
                    for (String str : bingLanguages) {
                        if (str.contains("-") && str.startsWith(lang + "-")) {
                            return str;
                        }
                    }
                }
            }

            String defaultLanguage = LocaleProvider.getInstance().getLanguage();
            if (bingLanguages.contains(defaultLanguage)) {
                return defaultLanguage;
            }
        }
        return null;
    }

    /**
     * True only for a supported, non-empty language that differs from the matched one; a null
     * match counts as different.
     */
    public static boolean isAlternateLanguage(String translatedFrom, Set supportedLanguages) {
        return !TextUtils.isEmpty(translatedFrom) && supportedLanguages != null && supportedLanguages.contains(translatedFrom) && !translatedFrom.equals(findMatchingLanguage(supportedLanguages));
    }
}
