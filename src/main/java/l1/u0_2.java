package l1;

import java.util.LinkedHashSet;

/**
 * Decides which subcomposition slots stay for reuse.
 */
public interface u0_2 {
    /** Keeps in slotIds only the slots to retain. */
    void c(a_2 slotIds);

    /** The ids of subcomposition slots. */
    final class a_2 extends LinkedHashSet<Object> {
    }
}
