package androidx.lifecycle;

/**
 * The properties of the markdown node being rendered, handed to each span provider.
 */
public class m0_2 {
}
