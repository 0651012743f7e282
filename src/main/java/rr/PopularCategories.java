/*
 * Builds a flat list of popular-search categories from one country's short or long record. Both
 * builders put the best-offer entry first and turn every id into text with String.valueOf, so one
 * list type serves both record shapes. In the long record, each list or map may be null, and a
 * null one adds nothing.
 */
package rr;

import com.soltator.models.PopularCategoryLongVariant;
import com.soltator.models.PopularCategoryShortVariant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One popular category shown on the search page before anything is typed: its kind, id and colour. */
public class PopularCategories {
    public enum Kind { BEST_OFFER, WINE_TYPE, GRAPE, COUNTRY, WINE_STYLE, REGION, PAIRING }

    public final Kind kind;
    public final String id;
    public final String colorHex;

    public PopularCategories(Kind kind, String id, String colorHex) {
        this.kind = kind;
        this.id = id;
        this.colorHex = colorHex;
    }

    /** The categories of one country's short record, in the order the record lists them. */
    public static ArrayList<PopularCategories> fromShortVariant(PopularCategoryShortVariant variant) {
        ArrayList<PopularCategories> list = new ArrayList<>();
        list.add(new PopularCategories(Kind.BEST_OFFER, String.valueOf(variant.bestOffer), null));
        list.add(new PopularCategories(Kind.WINE_TYPE, String.valueOf(variant.wineTypeId), null));
        // In the short record only the grape carries a colour; every other entry leaves colorHex
        // null.
        list.add(new PopularCategories(Kind.GRAPE, String.valueOf(variant.grapeId), variant.grapeColorHex));
        list.add(new PopularCategories(Kind.COUNTRY, variant.countryCode, null));
        // The short record has no WINE_STYLE or PAIRING entry, so this list always holds exactly
        // five categories.
        list.add(new PopularCategories(Kind.REGION, String.valueOf(variant.regionId), null));
        return list;
    }

    /** The categories of one country's long record, kind by kind. */
    public static ArrayList<PopularCategories> fromLongVariant(PopularCategoryLongVariant variant) {
        ArrayList<PopularCategories> list = new ArrayList<>();
        list.add(new PopularCategories(Kind.BEST_OFFER, String.valueOf(variant.bestOffer), null));
        addAll(list, Kind.WINE_TYPE, variant.wineTypeIds);
        addAll(list, Kind.COUNTRY, variant.countries);
        addColored(list, Kind.GRAPE, variant.grapes);
        addAll(list, Kind.WINE_STYLE, variant.wineStyleIds);
        addAll(list, Kind.REGION, variant.regionIds);
        addColored(list, Kind.PAIRING, variant.pairings);
        return list;
    }

    /**
     * Each id, whether a number or a code, becomes text through String.valueOf, with no colour.
     */
    private static void addAll(List<PopularCategories> list, Kind kind, List<?> ids) {
        if (ids != null) {
            for (Object id : ids) {
                list.add(new PopularCategories(kind, String.valueOf(id), null));
            }
        }
    }

    /**
     * Each map entry becomes one category, with the key as its id and the value as its colour.
     * Entries follow the map's own iteration order, so their order within the kind depends on the
     * map implementation passed in.
     */
    private static void addColored(List<PopularCategories> list, Kind kind, Map<String, String> colors) {
        if (colors != null) {
            for (Map.Entry<String, String> entry : colors.entrySet()) {
                list.add(new PopularCategories(kind, entry.getKey(), entry.getValue()));
            }
        }
    }
}
