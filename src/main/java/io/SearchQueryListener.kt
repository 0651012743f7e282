package io

import androidx.appcompat.widget.SearchView
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment

/** The picker keeps the rows whose name contains the search text as it is typed. */
class SearchQueryListener(private val fragment: SelectCountryAndStateWithSearchDialogFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.countryOrStateAdapter.filter(newText)
        return true
    }
}
