package at;

/**
 * Markdown plugin of the renderer.
 */
public class a_2 {

    /** Callback the plugin is built with. */
    public interface b_2 {
    }
}
