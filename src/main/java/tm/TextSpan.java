package tm;

/**
 * A marked range of a text (start inclusive, end exclusive), moved as text before or inside it
 * is inserted or removed.
 */
public class TextSpan {
    public int start;
    public int end;
}
