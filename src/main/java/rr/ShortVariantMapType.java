package rr;

import com.google.gson.reflect.TypeToken;
import com.soltator.models.PopularCategoryShortVariant;
import java.util.Map;

/** Gson type of the short popular-categories map, keyed by country code. */
public class ShortVariantMapType extends TypeToken<Map<String, PopularCategoryShortVariant>> {
}
