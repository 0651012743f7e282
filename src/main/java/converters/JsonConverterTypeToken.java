package converters;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken subclass whose getType() fills JsonConverter's type field.
 */
public final class JsonConverterTypeToken extends TypeToken {
}
