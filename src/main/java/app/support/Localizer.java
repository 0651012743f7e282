package app.support;

import android.content.res.Resources;

import com.soltator.CoreApplication;

import java.util.Locale;

/**
 * Translates a fixed English text by the string resource named after it ("My wines" ->
 * my_wines); a text without such a resource stays as it is.
 */
public final class Localizer {

    private Localizer() {
    }

    public static CharSequence translate(String text) {
        Resources resources = CoreApplication.getInstance().getResources();
        String name = text.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
        int id = resources.getIdentifier(name, "string", CoreApplication.getInstance().getPackageName());
        return id != 0 ? resources.getText(id) : text;
    }
}
