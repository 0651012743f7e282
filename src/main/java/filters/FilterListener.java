package filters;

/** A search page: told the text typed in the search box, so it filters what it shows by it. */
public interface FilterListener {
    void onQueryTextChange(String query);
}
