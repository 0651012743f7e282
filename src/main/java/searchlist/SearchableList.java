package searchlist;

/**
 * A list searched by text: each entry has a header with a title and the values listed under it.
 */
public class SearchableList {

    /** One entry: its header and its values. */
    public static class Entry {
        public Header header;
        public Object[] values;
    }

    /** An entry's header. */
    public static class Header {
        public String title;
    }
}
