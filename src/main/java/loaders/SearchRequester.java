/*
 * Turns a SearchRequest into an explore query path and sends it without blocking the caller.
 * Paging is always in the path, and each filter is added only when it is set. The answer goes out
 * on the default EventBus tagged with the request's sourceClass, so each event names the class
 * that asked. The request fields are read when the answer arrives, so the request should not
 * change until then.
 */
package loaders;

import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import api.CountryCodeHelper;
import app.support.MainHandlers;
import events.ResetEvent;
import events.ResultsEvent;
import requests.SearchRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a search page's filter searches through the explore endpoint and posts the answer on the
 * event bus to the screen class that asked: a ResultsEvent with the vintages found (null when
 * none), else a ResetEvent when the search failed.
 */
public class SearchRequester {

    public void request(final SearchRequest request) {
        // Paging always comes first: for example, limit 20 and offset 40 give
        // "explore/explore?per_page=20&start_from=40".
        StringBuilder url = new StringBuilder("explore/explore?per_page=").append(request.limit)
                .append("&start_from=").append(request.offset);
        // The lists must not be null. An empty list leaves its parameter out, and a filled one is
        // joined with commas: for example, codes [us, fr] add "&country_codes=us,fr".
        if (!request.countryCodes.isEmpty()) {
            url.append("&country_codes=").append(TextUtils.join(",", request.countryCodes));
        }
        if (!request.styleIds.isEmpty()) {
            url.append("&wine_style_ids=").append(TextUtils.join(",", request.styleIds));
        }
        if (!request.grapeIds.isEmpty()) {
            url.append("&grape_ids=").append(TextUtils.join(",", request.grapeIds));
        }
        // A null merchantId means no merchant filter.
        if (request.merchantId != null) {
            url.append("&merchant_id=").append(request.merchantId);
        }
        CountryCodeHelper.getRestInterface().explore(url.toString()).enqueue(new Callback<ExploreResult>() {
            @Override
            public void onResponse(Call<ExploreResult> call, Response<ExploreResult> response) {
                // A non-2xx answer and a missing body end the same way as a network failure.
                if (!response.isSuccessful() || response.body() == null) {
                    EventBus.getDefault().post(new ResetEvent(request.sourceClass));
                    return;
                }
                // The parsed items are copied into a new list. An empty result goes out as null,
                // so receivers test for null rather than for emptiness, and the three filter lists
                // are sent back with it.
                List<Vintage> vintages = new ArrayList<>(MainHandlers.parseExploreResult(response.body(), request.includePrices).items);
                EventBus.getDefault().post(new ResultsEvent(request.sourceClass, vintages.isEmpty() ? null : vintages,
                        request.grapeIds, request.styleIds, request.countryCodes));
            }

            @Override
            public void onFailure(Call<ExploreResult> call, Throwable t) {
                // A failed call, from I/O or any other throwable Retrofit reports here, posts the
                // same ResetEvent as a refused answer.
                EventBus.getDefault().post(new ResetEvent(request.sourceClass));
            }
        });
    }
}
