package screens;

/**
 * A screen whose content is loaded again when its data changed.
 */
public interface ContentScreen {
    void reload();
}
