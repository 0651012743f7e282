/*
 * Holds the reflected ArrayList<Promotion> type from PromotionTypeToken and its own default Gson
 * instance.
 */
package converters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Converter for promotion.
 */
public final class PromotionListConverter {
    
    public final Type promotionListType = new PromotionTypeToken().getType();
    public static Gson gson = new GsonBuilder().create();
}
