package flavor;

import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.jsonModels.FlavorKeyword;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The flavour keywords of each flavour group, in the order the groups were first met.
 */
public final class FlavorGroupMap extends LinkedHashMap<FlavorGroup, List<FlavorKeyword>> {
}
