package v0;

import androidx.compose.ui.geometry.Rect;

import h0.e_2;

/**
 * A node of the focus tree: its state d, the focused child p, the first child b, the
 * children c and the layout coordinator Y it is placed with.
 */
public final class k_2 {
    public State d = State.INACTIVE;
    public k_2 p;
    public k_2 b;
    public Coordinator Y;
    public e_2<k_2> c = new e_2<>(new k_2[16]);

    /** Focus states, in this order. */
    public enum State {
        ACTIVE, ACTIVE_PARENT, CAPTURED, DEACTIVATED, DEACTIVATED_PARENT, INACTIVE;

        /** Whether the node cannot take focus itself. */
        public boolean c() {
            return this == DEACTIVATED || this == DEACTIVATED_PARENT;
        }
    }

    /** Where a node is laid out: its layout node p, its parent and its bounds in the root. */
    public static final class Coordinator {
        public final LayoutNode p;
        public final Coordinator parent;
        public final Rect boundsInRoot;

        public Coordinator(LayoutNode node, Coordinator parent, Rect boundsInRoot) {
            this.p = node;
            this.parent = parent;
            this.boundsInRoot = boundsInRoot;
        }

        /** The bounds of source relative to this coordinator; clipped to it when clip is set. */
        public Rect z(Coordinator source, boolean clip) {
            Rect bounds = source.boundsInRoot.translate(-boundsInRoot.getLeft(), -boundsInRoot.getTop());
            return clip ? bounds.intersect(new Rect(0f, 0f, boundsInRoot.getWidth(), boundsInRoot.getHeight())) : bounds;
        }
    }

    /** A laid-out node: P1 tells whether it is placed, C() whether it is attached. */
    public static final class LayoutNode {
        public boolean P1;
        private final boolean attached;

        public LayoutNode(boolean placed, boolean attached) {
            this.P1 = placed;
            this.attached = attached;
        }

        public boolean C() {
            return attached;
        }
    }
}
