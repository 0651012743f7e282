package app.support;

/**
 * Empty callback for the markdown plugin.
 */
public final class EmptyMarkdownPlugin implements at.a_2.b_2 {
}
