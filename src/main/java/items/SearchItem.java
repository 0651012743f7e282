package items;

/** A row of the search results list. */
public interface SearchItem {
}
