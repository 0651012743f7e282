package ps;

import org.commonmark.node.Block;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;

/**
 * Stand-in for the markdown library's block handler: a block that another block follows ends with a
 * line break, and with an empty line unless it is a list item.
 */
public class b_2 {
    public void a(m_2 visitor, Node node) {
        if (node instanceof Block && node.getNext() != null) {
            visitor.c.append(node instanceof ListItem ? "\n" : "\n\n");
        }
    }
}
