package converters;

import com.soltator.databasemanager.othermodels.Chapter;

import java.util.List;

/**
 * Converter for Chapter list.
 */
public final class ChapterListConverter extends JsonConverter<List<Chapter>> {
}
