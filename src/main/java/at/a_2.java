package at;

/**
 * Markdown plugin of the renderer, built with its callback.
 */
public class a_2 extends ps.g_2 {
    public final b_2 callback;

    public a_2(b_2 callback) {
        this.callback = callback;
    }

    /** Callback the plugin is built with. */
    public interface b_2 {
    }
}
