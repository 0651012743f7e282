/*
 * Captures the generic type ArrayList<Promotion> in a TypeToken subclass so it is readable at
 * runtime.
 */
package converters;

import com.google.gson.reflect.TypeToken;
import com.soltator.databasemanager.othermodels.Promotion;

import java.util.ArrayList;

public final class PromotionTypeToken extends TypeToken<ArrayList<Promotion>> {
}
