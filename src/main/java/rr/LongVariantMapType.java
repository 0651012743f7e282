package rr;

import com.google.gson.reflect.TypeToken;
import com.soltator.models.PopularCategoryLongVariant;
import java.util.Map;

/** Gson type of the long popular-categories map, keyed by country code. */
public class LongVariantMapType extends TypeToken<Map<String, PopularCategoryLongVariant>> {
}
