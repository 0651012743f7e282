package app.encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character set the app-events files are read and written in.
 */
public final class Encodings {

    public static final Charset charset = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
