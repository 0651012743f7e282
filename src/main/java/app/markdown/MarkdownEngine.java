package app.markdown;

/**
 * The markdown renderer the app builds once and reuses (MarkdownRenderer.renderer).
 */
public abstract class MarkdownEngine {
}
