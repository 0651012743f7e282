/*
 * Drives a club preview screen from two inputs. A posted postal code runs a club search through
 * ClubSearchFunction into clubsLiveData, tracked by loadState. A posted option builds a preview
 * through PreviewFunction into previewLiveData, tracked by previewState. Finished previews go into
 * previewCache under a CacheKey of club, option position and postal code. lastPreview holds a
 * snapshot taken by updatePostalCode so that MixedCaseCallback can compare the next preview with
 * it.
 */
package club.dorreria;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c1_2;

import com.soltator.jsonModels.WineClubOptions;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import analytics.Analytics;
import cache.ExpiringCache;
import api.CountryCodeHelper;
import functions.PreviewFunction;
import app.state.LoadState;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ClubPreviewViewModel extends ViewModel {
    public final long clubId;
    public MixedCase lastPreview;
    public ExpiringCache<CacheKey, MixedCaseWithCosts> previewCache;
    public final MutableLiveData<String> postalCodeLiveData;
    public final Analytics.AnalyticsEvent trackingAction;
    public final MediatorLiveData clubsLiveData;
    public final MutableLiveData<LoadState> previewState;
    public final MutableLiveData<WineClubOptions> optionLiveData;
    public final MediatorLiveData previewLiveData;
    public final MutableLiveData<LoadState> loadState;

    public ClubPreviewViewModel(final SavedStateHandle savedStateHandle) {
        // Built with 20 and one day in milliseconds (86,400,000); MixedCaseCallback fills it.
        this.previewCache = new ExpiringCache<CacheKey, MixedCaseWithCosts>(20, TimeUnit.DAYS.toMillis(1L));
        this.loadState = new MutableLiveData<LoadState>();
        this.postalCodeLiveData = new MutableLiveData<String>();
        final ClubSearchFunction clubSearchFunction = new ClubSearchFunction(this);
        final MediatorLiveData clubsLiveData = new MediatorLiveData();
        // The mediator observes postalCodeLiveData through a c1_2 built from the search function
        // and the mediator itself.
        clubsLiveData.addSource(this.postalCodeLiveData, new c1_2(clubSearchFunction, clubsLiveData));
        this.clubsLiveData = clubsLiveData;
        this.previewState = new MutableLiveData<>();
        this.optionLiveData = new MutableLiveData<>();
        final PreviewFunction previewFunction = new PreviewFunction(this, 1);
        final MediatorLiveData previewLiveData = new MediatorLiveData();
        previewLiveData.addSource(this.optionLiveData, new c1_2(previewFunction, previewLiveData));
        this.previewLiveData = previewLiveData;
        // Unboxing throws a NullPointerException if wine_club_id is missing.
        this.clubId = (Long) savedStateHandle.get("wine_club_id");
        this.trackingAction = (Analytics.AnalyticsEvent) savedStateHandle.get("TRACKING_EVENT_ACTION");
    }

    /**
     * Maps the saved analytics event to the label sent with every event; any other event, or null,
     * gives an empty string.
     */
    public final String getTrackingLabel() {
        if (Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION.equals(this.trackingAction)) {
            return "Signup";
        }
        if (Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION.equals(this.trackingAction)) {
            return "Subscription management";
        }
        return "";
    }

    /**
     * Posts the postal code when b is true, always outside the US, and in the US only for a
     * non-null code that differs from the current value. getValue() does not see a post that is
     * still pending. For example, with "10001" current in the US, ("10001", false) does nothing,
     * while ("10001", true) copies the current preview into lastPreview and then re-posts the
     * code.
     */
    public final void updatePostalCode(final String postalCode, final boolean b) {
        if (b || !"us".equals(CountryCodeHelper.getCountryCode()) || (postalCode != null && !postalCode.equals(this.postalCodeLiveData.getValue()))) {
            if (b) {
                this.lastPreview = (MixedCase) this.previewLiveData.getValue();
            }
            this.postalCodeLiveData.postValue(postalCode);
        }
    }

    /**
     * Outside the US, equality (and the hash) ignores the postal code.
     */
    public static final class CacheKey {
        public final long clubId;
        public final int position;
        public final String postalCode;

        /**
         * The parameter order is postal code, position, club id, which is the order
         * MixedCaseCallback passes them in.
         */
        public CacheKey(final String postalCode, final int position, final long clubId) {
            this.clubId = clubId;
            this.position = position;
            this.postalCode = postalCode;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o != null) {
                if (CacheKey.class == o.getClass()) {
                    final CacheKey cacheKey = (CacheKey)o;
                    boolean b = false;
                    if (this.clubId != cacheKey.clubId || this.position != cacheKey.position) {
                        return false;
                    }
                    // The postal code only distinguishes keys in the US
                    if (!"us".equals(CountryCodeHelper.getCountryCode()) || Objects.equals(this.postalCode, cacheKey.postalCode)) {
                        b = true;
                    }
                    return b;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Hashes a null postal code outside the US so that keys equal under equals() also hash
            // alike. Both methods read the country code on every call.
            return Objects.hash(this.clubId, this.position, "us".equals(CountryCodeHelper.getCountryCode()) ? this.postalCode : null);
        }
    }
}
