/*
 * Completes a country lookup for SearchAllFragment. A successful response is stored through
 * CountryMapper and its body is passed on. An error response or a failed call falls back to the
 * country held at construction. Either way, showFilteredResults runs once per finished call with
 * the same grape, style and list.
 */
package app.friends;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.CountryBackend;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.support.CountryMapper;

import java.util.List;

public final class CountryCallback implements Callback<CountryBackend> {
    public final SearchAllFragment owner;
    public final List list;
    public final Grape grape;
    public final WineStyle wineStyle;
    public final Country country;

    public CountryCallback(SearchAllFragment owner, List list, Grape grape, WineStyle wineStyle, Country country) {
        this.owner = owner;
        this.list = list;
        this.grape = grape;
        this.wineStyle = wineStyle;
        this.country = country;
    }

    @Override
    public final void onResponse(Call<CountryBackend> call, Response<CountryBackend> response) {
        if (response.isSuccessful()) {
            CountryBackend countryBackend = response.body();
            CountryMapper.save(countryBackend);
            this.owner.showFilteredResults(countryBackend, this.grape, this.wineStyle, null, this.list);
        } else {
            // An HTTP error still lets the filter run, using the country known before the request.
            this.owner.showFilteredResults(this.country, this.grape, this.wineStyle, null, this.list);
        }
    }

    @Override
    public final void onFailure(Call<CountryBackend> call, Throwable th) {
        this.owner.showFilteredResults(this.country, this.grape, this.wineStyle, null, this.list);
    }
}
