package pm;

/**
 * Turns a stored object into text and back, for keeping it in preferences.
 */
public interface Serializer {

    String serialize(Object object);

    Object deserialize(String data);
}
