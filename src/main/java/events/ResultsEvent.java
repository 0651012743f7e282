package events;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

/**
 * Carries a filter search's results to the screen class that raised it: the vintages found (null when
 * none) and the grape, style and country filters that apply to them.
 */
public class ResultsEvent {
    public final Class<?> sourceClass;
    public final List<Vintage> vintages;
    public final List<Long> grapeIds;
    public final List<Long> styleIds;
    public final List<String> countryCodes;

    public ResultsEvent(Class<?> sourceClass, List<Vintage> vintages, List<Long> grapeIds, List<Long> styleIds, List<String> countryCodes) {
        this.sourceClass = sourceClass;
        this.vintages = vintages;
        this.grapeIds = grapeIds;
        this.styleIds = styleIds;
        this.countryCodes = countryCodes;
    }
}
