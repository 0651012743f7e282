package app.camera.interfaces;

import com.soltator.jsonModels.Mode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos the label camera took, each with the shot mode it was taken in and how it is kept.
 */
public final class PhotoRegistry {

    /** One taken photo; file is null when saving it failed. */
    public static final class Entry {
        public final File file;
        public final ShotMode shotMode;
        public final Mode mode;

        Entry(File file, ShotMode shotMode, Mode mode) {
            this.file = file;
            this.shotMode = shotMode;
            this.mode = mode;
        }
    }

    static final List<Entry> entries = new ArrayList<>();

    private PhotoRegistry() {
    }

    public static synchronized void register(File file, ShotMode shotMode, Mode mode) {
        entries.add(new Entry(file, shotMode, mode));
    }
}
