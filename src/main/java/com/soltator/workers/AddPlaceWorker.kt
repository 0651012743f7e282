/*
 * Uploads a locally stored place to the server as a background job and then saves the server's
 * copy against the same local row. The worker loads the place by the "place_local_id" input and
 * reads a "place_type" input that selects one of two request bodies. An online shop is sent as
 * stored. A location first gets a country code and street, taken from the stored address or found
 * by reverse geocoding, and its displayed category label is swapped for the matching constant.
 * enqueueAddPlace builds the request and appends it to a unique chain named after the request's
 * first tag, so requests under that name run one after another.
 */
package com.soltator.workers

import android.content.Context
import android.location.Geocoder
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.locale.LocaleProvider
import app.support.CountryMapper
import app.support.PlaceHelper
import app.work.WorkRequestBuilder
import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.Place
import com.soltator.jsonModels.PlaceBackend
import com.soltator.requestbodies.AddPlaceBody
import com.soltator.restmanager.R
import java.util.Collections
import java.util.Locale

class AddPlaceWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): Result {

        val place = daoSession.placeDao.load(getLong("place_local_id"))

        val placeType = getString("place_type")
        // valueOf needs the exact constant name; a missing input fails at the non-null assertion
        // and an unknown name throws IllegalArgumentException.
        val addPlaceType = AddPlaceBody.Type.valueOf(placeType!!)

        val addPlaceBody: AddPlaceBody
        // Only set for the online shop branch; it is passed to PlaceHelper.savePlace once the
        // upload succeeds.
        var isOnlineShop = false
        when (addPlaceType) {
            AddPlaceBody.Type.onlineshop -> {
                addPlaceBody = AddPlaceBody.newOnlineShop(place.lat, place.lng, place.category, place.website, place.name)
                isOnlineShop = true
            }
            AddPlaceBody.Type.location -> {
                // Starts from the user's country preference, or "us" when it is unset; a stored
                // address or a geocoder hit replaces it below.
                var country = preferences.getString("pref_key_country", "us")
                var streetAddress: String? = null
                if (place.address != null) {
                    streetAddress = place.address.street
                    val c = CountryMapper.getCountryByName(place.address.country)
                    // When CountryMapper finds no match, the country becomes an empty string
                    // rather than the preference default.
                    country = c?.code ?: ""
                    // A value longer than two characters is not a two-letter ISO code, so it is
                    // treated as a country display name and looked up in reverse.
                    if (country.length > 2) {
                        // Display names of all ISO countries in the app's language
                        val countryMap = HashMap<String?, String>()
                        val countries = Locale.getISOCountries()
                        for (item in countries) {
                            // Names come from the app locale's language; if two codes share a
                            // display name, the later code wins in the map.
                            val name = Locale(LocaleProvider.getInstance().getLocale().language, item).displayCountry
                            countryMap[name] = item
                        }
                        if (countryMap.containsKey(country)) {
                            country = countryMap.getValue(country).lowercase()
                            place.address.country = country
                            // Assigning address back goes through the place's setter with the
                            // changed object before the row is saved.
                            place.address = place.address
                        }
                        // This runs for every value longer than two characters, even when no
                        // display name matched.
                        daoSession.placeDao.update(place)
                    }
                } else if (Geocoder.isPresent()) {
                    val gcd = Geocoder(applicationContext)
                    // Asks for at most one result; this reverse lookup only happens when the place
                    // has no stored address.
                    val addresses = gcd.getFromLocation(place.lat.toDouble(), place.lng.toDouble(), 1)
                    if (addresses != null && !addresses.isEmpty()) {
                        val address = addresses[0]
                        country = address.countryCode
                        // maxAddressLineIndex is -1 when the address has no lines, so the street
                        // stays null.
                        streetAddress = if (address.maxAddressLineIndex != -1) address.getAddressLine(0) else null
                    }
                }
                var category = place.category
                // The constants and the visible labels are built in the same private-then-public
                // order, so the arrays must match in length and order for the index lookup below
                // to hold.
                val list = ArrayList<String>()
                list.addAll(applicationContext.resources.getStringArray(R.array.category_private_list_constants).toList())
                list.addAll(applicationContext.resources.getStringArray(R.array.category_public_list_constants).toList())
                val visibleList = ArrayList<String>()
                visibleList.addAll(applicationContext.resources.getStringArray(R.array.category_private_list).toList())
                visibleList.addAll(applicationContext.resources.getStringArray(R.array.category_public_list).toList())
                // Map the displayed category to its constant at the same position
                val index = visibleList.indexOf(place.category)
                // An unknown label (index -1) is sent unchanged as the category.
                if (index >= 0) {
                    category = list[index]
                }
                addPlaceBody = AddPlaceBody.newLocation(place.lat, place.lng, category, streetAddress, country!!, place.website, place.name)
                // A stored Foursquare id is sent as an external reference of type "foursquare".
                if (place.foursquare != null) {
                    addPlaceBody.external_reference_type = "foursquare"
                    addPlaceBody.external_reference_id = place.foursquare
                }
            }
        }
        // execute() blocks this worker thread until the HTTP call returns.
        val response = restInterface.addPlace(CoreApplication.getUserId(), addPlaceBody).execute()
        // An HTTP error asks WorkManager to run this work again later.
        if (!response.isSuccessful) {
            return Result.retry()
        }
        if (response.isSuccessful) {
            val result = response.body() as PlaceBackend?
            result!!.local_id = getLong("place_local_id")
            // The local id is copied onto the server result first so savePlace can tie it to the
            // existing row; refresh then reloads the in-memory place from the database.
            PlaceHelper.savePlace(result, isOnlineShop)
            place.refresh()
        }

        return success()
    }

    companion object {

        @JvmStatic
        fun enqueueAddPlace(context: Context, place: Place?, addPlaceType: AddPlaceBody.Type) {
            val builder: WorkRequestBuilder = WorkRequestBuilder(AddPlaceWorker::class.java)
            builder.addInputData(place)
            builder.addInputData(addPlaceType)
            val work: OneTimeWorkRequest = builder.build()
            System.currentTimeMillis()
            val worker: WorkManager = WorkManager.getInstance(context)
            // The first tag is used as the unique work name; APPEND queues this request behind any
            // unfinished work with that name.
            val tag_1: String = work.tags.elementAt(0)
            worker.beginUniqueWork(tag_1, ExistingWorkPolicy.APPEND, work).enqueue()
        }
    }
}
