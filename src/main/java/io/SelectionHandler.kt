/*
 * Refills the picker's adapter whenever the state flag it receives changes: US state names when
 * true, the loaded countries otherwise.
 */
package io

import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment
import soltator.web.app.R

/** The picker switches between the countries and the US states. */
class SelectionHandler(private val fragment: SelectCountryAndStateWithSearchDialogFragment) : (Boolean?) -> Unit {
    override fun invoke(isState: Boolean?) {
        if (isState == true) {
            // Each state name from resources becomes a Country with only its name set, so one
            // adapter lists both kinds.
            fragment.countryOrStateAdapter.setItems(
                fragment.resources.getStringArray(R.array.us_states).map { Country().apply { name = it } })
        } else {
            // A null flag counts as countries, and countries not loaded yet give an empty list.
            fragment.countryOrStateAdapter.setItems(fragment.viewModel.countries.value.orEmpty())
        }
    }
}
