package converters;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken subclass without a type argument, which Gson refuses; JsonConverter takes its type
 * from the subclass's declaration instead.
 */
public final class JsonConverterTypeToken extends TypeToken {
}
