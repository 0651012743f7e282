package requests;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter search a search page asks for: the grapes, styles and countries to match, the merchant
 * whose offers alone count (or null), the page wanted and the screen class the answer goes to.
 */
public class SearchRequest {
    public final List<Long> grapeIds = new ArrayList<>();
    public final List<Long> styleIds = new ArrayList<>();
    public final List<String> countryCodes = new ArrayList<>();
    public final Long merchantId;
    public final Class<?> sourceClass;
    public int offset;
    public int limit = 20;
    /** 1 sorts the best rated first. */
    public int order;
    public boolean includeFacets = true;
    public boolean includePrices = true;

    public SearchRequest(Grape grape, WineStyle style, Country country, Long merchantId, Class<?> sourceClass) {
        if (grape != null) {
            grapeIds.add(grape.getId());
        }
        if (style != null) {
            styleIds.add(style.getId());
        }
        if (country != null) {
            countryCodes.add(country.getCode());
        }
        this.merchantId = merchantId;
        this.sourceClass = sourceClass;
    }

    public SearchRequest(Grape grape, WineStyle style, Country country, Class<?> sourceClass) {
        this(grape, style, country, null, sourceClass);
    }
}
