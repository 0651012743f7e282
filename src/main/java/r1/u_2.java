package r1;

/**
 * Keys of the semantics properties read by the accessibility helpers.
 */
public final class u_2 {
    public static final String e_4 = "SelectableGroup";
    public static final String f_4 = "CollectionInfo";
    public static final String g_4 = "CollectionItemInfo";
    public static final String w = "Selected";

    private u_2() {
    }
}
