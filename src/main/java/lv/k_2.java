package lv;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The log tags in use, by key.
 */
public final class k_2 {
    public final Map<Object, String> c = new LinkedHashMap<>();
}
