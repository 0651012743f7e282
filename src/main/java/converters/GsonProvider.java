/*
 * Holds one shared Gson instance built with default GsonBuilder settings.
 */
package converters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {
    public static Gson gson = new GsonBuilder().create();
}
