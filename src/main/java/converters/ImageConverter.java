/*
 * Converts Image values to and from JSON through JsonConverter.
 */
package converters;

import com.soltator.databasemanager.othermodels.Image;

public final class ImageConverter extends JsonConverter<Image> {
}
