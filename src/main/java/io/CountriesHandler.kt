package io

import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment

/** The countries have loaded: the picker lists them (unless it shows states) and can be searched. */
class CountriesHandler(private val fragment: SelectCountryAndStateWithSearchDialogFragment) : (List<Country>?) -> Unit {
    override fun invoke(countries: List<Country>?) {
        if (fragment.viewModel.isState.value != true) {
            fragment.countryOrStateAdapter.setItems(countries.orEmpty())
        }
        fragment.binding.search.isEnabled = true
    }
}
