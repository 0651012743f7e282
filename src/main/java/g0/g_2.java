package g0;

/**
 * The composer that composable helpers run in: t starts a replaceable group under a key, H ends
 * it, j reads a composition local.
 */
public interface g_2 {
    void t(int key);

    void H();

    Object j(Object compositionLocal);
}
