/*
 * Serializes and parses values with one static default Gson shared by all subclasses; each
 * instance reads its target type from its subclass's generic superclass.
 */
package converters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base converter using Gson serialization.
 * Subclasses name the type this converts.
 */
public class JsonConverter<T> {
    public final Type type;
    public static Gson gson = new GsonBuilder().create();
    
    public JsonConverter() {
        // Requires a subclass that names a concrete type argument; a plain JsonConverter instance
        // has no parameterized superclass and fails this cast.
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
    
    public static String toJson(Object object) {
        return gson.toJson(object);
    }
    
    public final T fromJson(String json) {
        return gson.fromJson(json, type);
    }
}
