package filters;

/**
 * A filter bubble of a wine list: what it filters on (type), the value it keeps, and whether it is
 * on. Two bubbles are the same filter when type and value match.
 */
public class SearchFilter {

    public final SortKind type;
    public final String value;
    public boolean active;

    public SearchFilter(SortKind type, String value, boolean active) {
        this.type = type;
        this.value = value;
        this.active = active;
    }
}
