package ps;

import org.commonmark.node.Node;

/**
 * Stand-in for the markdown library's visitor types: a visitor for one node type, and the builder
 * that collects them.
 */
public interface j_2 {

    interface a_2 {
        void a(m_2 visitor, Node node);
    }

    interface b_2 {
    }
}
