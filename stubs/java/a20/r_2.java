package a20;

import org.commonmark.node.Node;

/**
 * Stand-in for the markdown library's parsed document: the commonmark tree, rendered by a visitor.
 */
public class r_2 {
    public final Node b;

    public r_2(Node document) {
        b = document;
    }

    public void a(ps.m_2 visitor) {
        visitor.visit(b);
    }
}
