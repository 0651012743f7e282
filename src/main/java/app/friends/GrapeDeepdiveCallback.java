/*
 * Receives the grape deep-dive request made for a filtered search and hands the fragment's
 * showFilteredResults the country, grape, style and wine list it was built with. Both callbacks
 * end in that same call, so the results show whether or not the request worked. Only the deep-dive
 * argument varies: it is the body on success and null otherwise.
 */
package app.friends;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class GrapeDeepdiveCallback implements Callback<GrapeDeepdive> {
    public final SearchAllFragment fragment;
    public final List wines;
    public final Grape grape;
    public final WineStyle wineStyle;
    public final Country country;

    public GrapeDeepdiveCallback(SearchAllFragment searchAllFragment, List list, Grape grape, WineStyle wineStyle, Country country) {
        this.fragment = searchAllFragment;
        this.wines = list;
        this.grape = grape;
        this.wineStyle = wineStyle;
        this.country = country;
    }

    @Override
    public final void onResponse(Call<GrapeDeepdive> call, Response<GrapeDeepdive> response) {
        GrapeDeepdive grapeDeepdive = null;
        // An unsuccessful HTTP status, such as 404, leaves the deep-dive null; a successful
        // response may still carry a null body.
        if (response.isSuccessful()) {
            grapeDeepdive = response.body();
        }
        this.fragment.showFilteredResults(this.country, this.grape, this.wineStyle, grapeDeepdive, this.wines);
    }

    @Override
    public final void onFailure(Call<GrapeDeepdive> call, Throwable th) {
        // Network and parsing failures take the same path as an unsuccessful status, with a null
        // deep-dive.
        this.fragment.showFilteredResults(this.country, this.grape, this.wineStyle, null, this.wines);
    }
}
