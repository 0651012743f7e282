/*
 * Fetches the country list through the view model's REST interface and saves every returned
 * country inside one database transaction. It then posts the reloaded list to the view model's
 * LiveData. An unsuccessful response changes nothing.
 */
package app.countries

import com.soltator.restmanager.vivinomodels.CountryBackend
import com.soltator.viewmodels.SelectCountryViewModel
import database.DatabaseHelper
import app.support.CountryMapper

class GetCountriesContinuation(private val viewModel: SelectCountryViewModel) {
    suspend operator fun invoke() {
        val countries = viewModel.restInterface.getCountries(false, false).execute()
        if (countries.isSuccessful) {
            val backends = countries.body() as Array<CountryBackend>
            DatabaseHelper.beginTransaction()
            try {
                for (country in backends) {
                    CountryMapper.save(country)
                }
                DatabaseHelper.setTransactionSuccessful()
            } finally {
                // endTransaction runs in finally, so the transaction is closed even if a save
                // throws; in that case setTransactionSuccessful is skipped.
                DatabaseHelper.endTransaction()
            }
            viewModel.countries.postValue(SelectCountryViewModel.loadCountries())
        }
    }
}
