package e9;

/**
 * Supplies the current value of a measurement flag.
 */
public interface a2_2 {
    Object zza();
}
