package api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Part;

/**
 * Sends String multipart parts as plain text. Without it the JSON converter would send them as
 * JSON strings, quotes included.
 */
final class TextPartConverterFactory extends Converter.Factory {
    private static final MediaType TEXT = MediaType.get("text/plain; charset=UTF-8");

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        for (Annotation annotation : parameterAnnotations) {
            if (annotation instanceof Part) {
                return (Converter<String, RequestBody>) value -> RequestBody.create(value, TEXT);
            }
        }
        return null;
    }
}
