package ps;

import androidx.lifecycle.m0_2;

import org.commonmark.node.Code;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Heading;
import org.commonmark.node.Link;
import org.commonmark.node.Node;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.Text;

import java.util.HashMap;
import java.util.Map;

import app.markdown.SpanProvider;
import app.markdown.core.MarkdownProps;

/**
 * Stand-in for the markdown library's visitor: renders a parsed document into text with spans. A
 * node type a plugin registered a visitor for is handed to it; any other node adds its text and its
 * children's, then the span its type's provider gives for the node's properties.
 */
public class m_2 {
    public final e_2 a;
    public final m0_2 b;
    public final q_2 c;
    private final Map<Class<?>, j_2.a_2> visitors;
    private final b_2 blocks;

    public m_2(e_2 configuration, m0_2 props, q_2 builder, Map<Class<?>, j_2.a_2> visitors, b_2 blockHandler) {
        a = configuration;
        b = props;
        c = builder;
        this.visitors = visitors;
        blocks = blockHandler;
    }

    public void visit(Node node) {
        j_2.a_2 visitor = visitors.get(node.getClass());
        if (visitor != null) {
            visitor.a(this, node);
            return;
        }
        int start = c.length();
        if (node instanceof Text) {
            c.append(((Text) node).getLiteral());
        } else if (node instanceof Code) {
            c.append(((Code) node).getLiteral());
        } else if (node instanceof SoftLineBreak) {
            c.append(" ");
        } else if (node instanceof HardLineBreak) {
            c.append("\n");
        }
        for (Node child = node.getFirstChild(); child != null; child = child.getNext()) {
            visit(child);
        }
        SpanProvider provider = a.g.a(node.getClass());
        if (provider != null) {
            if (node instanceof Heading) {
                MarkdownProps.HEADING_LEVEL.set(b, ((Heading) node).getLevel());
            } else if (node instanceof Link) {
                MarkdownProps.LINK_DESTINATION.set(b, ((Link) node).getDestination());
            }
            c.a(provider.createSpans(a, b), start, c.length());
            b.clear();
        }
        blocks.a(this, node);
    }

    public static class a_2 implements j_2.b_2 {
        public final HashMap<Class<?>, j_2.a_2> a = new HashMap<>();
    }
}
