package r1;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the semantics tree: id f, properties f(), parent g(), children e(), position d().
 */
public final class s_2 {
    public final int f;
    private final l_2 config = new l_2();
    private final s_2 parent;
    private final List<s_2> children = new ArrayList<>();
    private final Position position;

    public s_2(int id, s_2 parent, long positionInRoot) {
        this.f = id;
        this.parent = parent;
        this.position = new Position(positionInRoot);
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public l_2 f() {
        return config;
    }

    public s_2 g() {
        return parent;
    }

    /** The children; the flag asks for merged descendants too, which plain nodes do not have. */
    public List<s_2> e(boolean includeMerged) {
        return children;
    }

    public Position d() {
        return position;
    }

    /** Where a node sits in the root, as a packed offset (see w0.c_2). */
    public static final class Position {
        private final long packed;

        Position(long packed) {
            this.packed = packed;
        }

        public long a() {
            return packed;
        }
    }
}
