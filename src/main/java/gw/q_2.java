package gw;

/**
 * A measure block for a layout modifier.
 */
public interface q_2 {
}
