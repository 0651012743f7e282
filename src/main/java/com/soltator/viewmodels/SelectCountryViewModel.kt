package com.soltator.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.countries.GetCountriesContinuation
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.CountryDao
import com.soltator.retrofit.SoltatorGoRestInterface
import database.DatabaseHelper

/**
 * The country and state picker's state: the countries to choose from (fetched from the backend and
 * stored locally) and whether states are being picked.
 */
class SelectCountryViewModel(val restInterface: SoltatorGoRestInterface) : ViewModel() {

    val countries = MutableLiveData<List<Country>>()
    val isState = MutableLiveData<Boolean>()

    /** Fetches the countries, stores them and posts them to countries. Blocks: call it off the main thread. */
    suspend fun getCountries() {
        GetCountriesContinuation(this).invoke()
    }

    companion object {
        @Volatile
        private var cachedCountries: List<Country> = emptyList()

        /** The countries loaded last (empty before any load). */
        @JvmStatic
        fun getCachedCountries(): List<Country> = cachedCountries

        /** The stored countries ordered by name; they are then the cached ones. */
        @JvmStatic
        fun loadCountries(): List<Country> {
            val list = DatabaseHelper.getCountryDao().queryBuilder().orderAsc(CountryDao.Properties.Name).list()
            cachedCountries = list
            return list
        }
    }
}
