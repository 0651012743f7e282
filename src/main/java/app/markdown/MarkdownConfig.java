package app.markdown;

/**
 * The settings a markdown rendering runs with, handed to each SpanProvider.
 */
public class MarkdownConfig {
}
