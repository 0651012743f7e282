/*
 * Fetches an editorial article and publishes it to observers as a MerchandizingCampaign through
 * the campaign LiveData. The constructor picks the source from saved state. An app-link path is
 * parsed into country, landing tag and slug, or just a slug, and fetched as new content. A saved
 * campaign is posted as it is, or, when it has a CMS content id, completed with fetched content.
 * loadContent reports progress on status. Its callback either fills the held currentCampaign or
 * replaces it with the mapped content, so currentCampaign is state shared between the constructor
 * and the asynchronous response.
 */
package com.soltator.viewModels;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.support.Analysis;
import app.support.AppConfig;

import app.callbacks.WineClubPreviewResultHandler;

import api.CountryCodeHelper;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.retrofit.SoltatorGoRestInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.state.LoadState;

public class EditorialArticleViewModel extends ViewModel {
    public SharedPreferences preferences;
    public MutableLiveData<MerchandizingCampaign> campaign = new MutableLiveData<>();
    public final MutableLiveData<LoadState> status = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Campaign restored from saved state or built from the last response; the supplement path in
     * loadContent needs it to be set before the call.
     */
    public MerchandizingCampaign currentCampaign = null;
    public Analysis userSession;

    public EditorialArticleViewModel() {}

    @SuppressWarnings("SameParameterValue")
    public EditorialArticleViewModel(SavedStateHandle savedState, Analysis userSession, SharedPreferences preferences) {
        this.userSession = userSession;
        this.preferences = preferences;
        if (savedState != null) {
            if(savedState.contains("arg_uri_path")) {
                // app link
                String path = savedState.get("arg_uri_path");
                if (path != null) {
                    // Example: "/uk-en/landing/articles/my-slug" gives country "uk-en", landing
                    // tag "landing" and slug "my-slug". matches() needs the whole path to fit, so
                    // a bare "/articles/x" falls through to the second pattern.
                    Matcher matcher = Pattern.compile("\\/(.*)\\/(.*)\\/articles\\/(.*)").matcher(path);
                    Matcher cupubMatcher = Pattern.compile("\\/articles\\/(.*)").matcher(path);
                    if (matcher.matches()) {
                        String country = matcher.group(1);
                        String landingTag = matcher.group(2);
                        String articleSlug = matcher.group(3);
                        String locale;
                        // "uk-en" splits into locale "en" and country "uk"; parts after a second
                        // dash are dropped, and a country without a dash uses the device locale.
                        if (country != null && country.contains("-")) {
                            // country has locale, ex uk-en
                            locale = country.split("-")[1];
                            country = country.split("-")[0];
                        } else {
                            locale = CountryCodeHelper.getLocale();
                        }
                        loadContent(country, landingTag, articleSlug, false, locale, new WineClubPreviewResultHandler(this));
                    } else if (cupubMatcher.matches()) {
                        // A path of the form "/articles/<slug>" carries no country or landing tag,
                        // so both are sent as null.
                        loadContent(null, null, cupubMatcher.group(1), false, CountryCodeHelper.getLocale(), new WineClubPreviewResultHandler(this));
                    }
                }
            } else {
                if (savedState.contains("merchandizing campaign")) {
                    currentCampaign = savedState.get("merchandizing campaign");
                }
                // A null campaign is posted so observers still get a value when nothing was saved.
                if (currentCampaign == null) {
                    campaign.postValue(null);
                }
                if (currentCampaign != null && currentCampaign.cmsContentId != null) {
                    // Supplement mode with no error callback, so a rejected response ends with
                    // status FAILED.
                    loadContent(null, null, currentCampaign.cmsContentId.toString(), true, CountryCodeHelper.getLocale(), null);
                } else {
                    campaign.postValue(currentCampaign);
                }
            }
        }
    }

    public interface ErrorCallback {
        void onFailure();
    }

    public final void loadContent(String country, String landingTag, String articleSlug, boolean isSupplement, String locale, ErrorCallback errorCallback) {
        status.postValue(LoadState.RUNNING);
        CountryCodeHelper.getInstance();
        SoltatorGoRestInterface api = CountryCodeHelper.getRestInterface();
        AppConfig appConfig = AppConfig.getInstance();
        // Preview mode is sent as 1 only when the remote config value "soltator_cms_preview_show",
        // cast to int, equals 1; any other value sends null.
        Integer enablePreviewMode = (int) appConfig.getLong("soltator_cms_preview_show") == 1 ? Integer.valueOf(1) : null;
        api.getFullContent(articleSlug, country, landingTag, locale, enablePreviewMode).enqueue(new Callback<ContentWidget>() {
            @Override
            public void onResponse(Call<ContentWidget> call, Response<ContentWidget> response) {
                // SUCCESSFUL is posted before the body is checked, so a rejected body is followed
                // by FAILED or by the error callback.
                status.postValue(LoadState.SUCCESSFUL);
                final ContentWidget contentWidget = response.body();
                // The content is used only for a 2xx response with a body that also passes
                // conditionCheck for the current session and preferences.
                if (response.isSuccessful() && contentWidget != null && contentWidget.conditionCheck(userSession, preferences)) {
                    if (isSupplement) {
                        // The widget's setItems receives the held campaign, and that same campaign
                        // object is then posted.
                        contentWidget.setItems(currentCampaign);
                    } else {
                        currentCampaign = contentWidget.mapContentWidgetToMerchandizingCampaign();
                    }
                    campaign.postValue(currentCampaign);
                } else {
                    if (errorCallback != null) {
                        errorCallback.onFailure();
                    } else {
                        status.postValue(LoadState.FAILED);
                    }
                }
            }

            @Override
            public void onFailure(Call<ContentWidget> call, Throwable t) {
                // Transport failures always post FAILED and never call errorCallback, so the
                // callback only covers rejected or unusable responses.
                status.postValue(LoadState.FAILED);
            }
        });
    }
}
