package ae;

/**
 * A dependency that the Firebase component e_2 is built from.
 */
public interface j_2 {
}
