package converters;

import com.soltator.databasemanager.othermodels.Size;

import java.util.List;

/**
 * Converter for Size.
 */
public final class SizeListConverter extends JsonConverter<List<Size>> {
}
