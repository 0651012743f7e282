package adapter;

/** How far a results list has paged: the query its pages are for, and whether its last page has come. */
public class PagingState {
    public String query;
    public boolean complete;
}
