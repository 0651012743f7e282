package converters;

import java.util.List;

/**
 * StringList converter.
 */
public final class StringListConverter extends JsonConverter<List<String>> {
}
