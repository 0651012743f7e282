package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which review language counts as foreign, so that its translate action shows (system language en).
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageHelperTest {

    private static Set<String> set(String... languages) {
        return new HashSet<>(Arrays.asList(languages));
    }

    @Test
    public void theSystemLanguageOrItsRegionalVariantIsTheReadersOwn() {
        assertEquals("en", LanguageHelper.findMatchingLanguage(set("fr", "en")));
        assertEquals("en-GB", LanguageHelper.findMatchingLanguage(set("fr", "en-GB")));
        assertNull(LanguageHelper.findMatchingLanguage(set("fr", "de")));
        assertNull(LanguageHelper.findMatchingLanguage(null));
    }

    @Test
    public void onlyASupportedOtherLanguageIsAlternate() {
        Set<String> supported = set("en", "fr");
        assertTrue(LanguageHelper.isAlternateLanguage("fr", supported));
        assertFalse(LanguageHelper.isAlternateLanguage("en", supported));
        assertFalse(LanguageHelper.isAlternateLanguage("it", supported));
        assertFalse(LanguageHelper.isAlternateLanguage("", supported));
        assertFalse(LanguageHelper.isAlternateLanguage("fr", null));
    }
}
