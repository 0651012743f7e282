package app.lists;

import androidx.recyclerview.widget.ListAdapter;

/**
 * Shows a list through its list adapter; a new list is handed to the adapter, which works out the changes.
 */
public class ListPresenter {
    public ListAdapter adapter;
}
