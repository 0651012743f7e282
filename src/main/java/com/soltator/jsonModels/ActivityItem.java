/*
 * Deserializes one feed activity with Gson in two passes. The JSON is first read into a tree, and
 * the plain reflective adapter fills the fields from it. The same tree's "object" member is then
 * read again as the class mapped to the activity's object_type. Types with no mapping keep
 * whatever the plain pass set. Writing goes through the plain adapter unchanged.
 */
package com.soltator.jsonModels;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.Context;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;

import java.io.IOException;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

/**
 * One activity of the social feed: who (subject) did what (verb) to which object, when, and in
 * which context.
 */
@JsonAdapter(ActivityItem.ObjectByType.class)
public class ActivityItem extends ActivityItemBase {
    public Long subject_id;
    /** The user who did it, as the feed answer carries them; stored for the row to name them. */
    public UserBackend subject;
    public Long object_id;
    public Date occurred_at;
    public ActivityVerb verb;
    public Context context;

    /** Reads an activity's object as the class its object_type names (the feed code casts it). */
    public static final class ObjectByType implements TypeAdapterFactory {
        /**
         * Both web_content and menu_scan map to WebContent.
         */
        static final Map<ActivityObjectType, Class<?>> CLASSES = new EnumMap<>(ActivityObjectType.class);

        static {
            CLASSES.put(ActivityObjectType.user_vintage, UserVintageBackend.class);
            CLASSES.put(ActivityObjectType.grouped, GroupedActivities.class);
            CLASSES.put(ActivityObjectType.user, UserBackend.class);
            CLASSES.put(ActivityObjectType.style, WineStyleBackend.class);
            CLASSES.put(ActivityObjectType.toplist, TopList.class);
            CLASSES.put(ActivityObjectType.web_content, WebContent.class);
            CLASSES.put(ActivityObjectType.menu_scan, WebContent.class);
        }

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // getDelegateAdapter skips this factory, so the plain adapter does not recurse back
            // into it.
            TypeAdapter<T> plain = gson.getDelegateAdapter(this, type);
            TypeAdapter<JsonElement> tree = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    plain.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // Buffering the JSON as a tree lets the "object" member be read a second time.
                    JsonElement json = tree.read(in);
                    T item = plain.fromJsonTree(json);
                    ActivityItemBase activity = (ActivityItemBase) item;
                    // A JSON null, a missing object_type or an unmapped type gives no class, and
                    // the object is left as it is.
                    Class<?> objectClass = activity == null || activity.object_type == null ? null : CLASSES.get(activity.object_type);
                    if (objectClass != null) {
                        // When "object" is absent, get returns null, and Gson's fromJson returns
                        // null for a null element, so object becomes null.
                        activity.object = gson.fromJson(json.getAsJsonObject().get("object"), objectClass);
                    }
                    return item;
                }
            };
        }
    }
}
