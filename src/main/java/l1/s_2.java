package l1;

import gw.q_2;

/**
 * A modifier element that measures its content with a given block.
 */
public final class s_2 {
    public final q_2 a;

    public s_2(q_2 measure) {
        this.a = measure;
    }
}
