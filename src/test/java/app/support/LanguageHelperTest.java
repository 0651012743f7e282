/*
 * Sets the device locale to Brazilian Portuguese through the Robolectric qualifier. It stores a
 * set of Bing language codes in the app preferences and checks how LanguageHelper reads them back.
 * It also checks how the device language is matched against the set and which codes count as
 * alternates.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soltator.CoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LanguageHelperTest {

    @Test
    @Config(qualifiers = "pt-rBR")
    public void theDeviceLanguageIsMatchedToABingVariantAndOtherLanguagesAreOfferedForTranslation() {
        Set<String> bing = new HashSet<>(Arrays.asList("pt-BR", "en", "fr"));
        // commit writes synchronously, so the read on the next line sees the stored set.
        CoreApplication.getInstance().getPreferences().edit()
                .putStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", bing).commit();

        Set<String> stored = LanguageHelper.getBingLanguages();
        // The device locale pt_BR matches the stored code written as "pt-BR".
        assertEquals("pt-BR", LanguageHelper.findMatchingLanguage(stored));
        // "fr" is in the set and is not the device language, so it is offered; "pt-BR" is the
        // device language and "xx" is not in the set.
        assertTrue(LanguageHelper.isAlternateLanguage("fr", stored));
        assertFalse(LanguageHelper.isAlternateLanguage("pt-BR", stored));
        assertFalse(LanguageHelper.isAlternateLanguage("xx", stored));
        // A null set yields no match rather than an exception.
        assertNull(LanguageHelper.findMatchingLanguage(null));
    }
}
