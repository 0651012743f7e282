package analytics;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.support.AppConfig;

/**
 * The app's analytics events and the one place they are sent from. {@link #track} turns the
 * key/value pairs into a Bundle and hands it to {@link AppConfig#logEvent}, which normalises the
 * names and passes them on to Firebase Analytics.
 */
public final class Analytics {

    /** The events the app tracks; each is sent under its constant's name. */
    public enum AnalyticsEvent {
        ADDED_TO_CART,
        ADVENTURE_CHAPTER_ACTION,
        ALL_MERCHANTS_BUTTON_OPEN_MERCHANT,
        ANOTHER_PROFILE_SCREEN_SHOW,
        APP_LOGIN_FIX,
        App_Banner_Action,
        App_Banner_Show,
        BUYING_OPTIONS_BUTTON_SHOW_ONLINE_SHOPS,
        CAMERA_FLOW_ANALYZING_FEEDBACK_RETAKE,
        CAMERA_FLOW__BUTTON_CONTINUE,
        CAMERA_FLOW__BUTTON_DISCARD,
        CAMERA_FLOW__BUTTON_RETAKE,
        CAMPAIGN_VOUCHER_CODE_ACTION,
        CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_ACTION,
        CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_SHOW,
        CAMPAIGN_VOUCHER_CODE_SHOW,
        CARTS_OVERVIEW_BUTTON_BROWSE_MARKET,
        CARTS_OVERVIEW_SCREEN_GO_TO_CART,
        CARTS_OVERVIEW_SCREEN_SHOW,
        CART_BUTTON_BROWSER_MERCHANT,
        CART_BUTTON_CONTINUE_SHOPPING_SINGLE_CART,
        CART_BUTTON_CONTINUE_SHOPPING_UPSELL,
        CART_SCREEN_SHOW,
        CART_UPSELL_BAND,
        CHECKOUT_ADDRESS_CONFIRMATION_CONTINUE,
        CHECKOUT_FLOW_ANDROID_PAY_SUCCESS,
        CHECKOUT_FLOW_BUTTON_ADD_COUPON,
        CHECKOUT_FLOW_BUTTON_ANDROID_PAY,
        CHECKOUT_FLOW_BUTTON_APPLY_COUPON,
        CHECKOUT_FLOW_BUTTON_EDIT_SECTION,
        CHECKOUT_FLOW_EXIT,
        CHECKOUT_FLOW_ORDER_CREATED,
        CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_REQUEST,
        CHECKOUT_FLOW_SHOW_REVIEW_ORDER_SCREEN,
        CHECKOUT_FLOW_SIGN_UP_EXISTING_ACCOUNT,
        CHECKOUT_FLOW_STEP,
        CHECKOUT_FLOW_SWITCH_SAME_AS_SHIPPING_ADDRESS,
        CHECKOUT_PICKUP_LOCATIONS_ACTION,
        CHECKOUT_PICKUP_LOCATIONS_SHOW,
        CHECKOUT_REVIEW_ORDER_SCREEN,
        ENGAGEMENT_CARD_BUTTON_DISMISS,
        EXPLORER_SEARCH_RESULTS_BUTTON_FILTER,
        EXPLORE_BUTTON_FIND_WINES,
        EXPLORE_SEARCH_RESULTS_BUTTON_SORT,
        FEED_TOP_STORIES_OPEN,
        FRIENDS_FEED_SCROLLED,
        FRIENDS_STORIES_NEW,
        FULL_FILTERS_LIST_BUTTON_FILTER_VALUE,
        FULL_FILTERS_LIST_BUTTON_ZERO_MODAL,
        GUEST_EMAIL_SCREEN_CONTINUE_CLICK,
        GUEST_EMAIL_SCREEN_SHOW,
        GUEST_EMAIL_SCREEN_VALIDATION_RESPONSE,
        GUEST_EMAIL_SCREEN_VALIDATION_SENT,
        GUEST_EMAIL_SCREEN_VALIDATION_TIMEOUT,
        GUEST_LOGIN_SCREEN_FB_CLICK,
        GUEST_LOGIN_SCREEN_GOOGLE_CLICK,
        GUEST_PASSWORD_SCREEN_CHANGE_EMAIL,
        GUEST_PASSWORD_SCREEN_CONTINUE_CLICK,
        GUEST_PASSWORD_SCREEN_SHOW,
        GUEST_SIGNUP_DETAILS_CREATE_CLICK,
        GUEST_SIGNUP_DETAILS_SCREEN_SHOW,
        GUEST_START_SCREEN_CLICK_FB,
        GUEST_START_SCREEN_CLICK_GOOGLE,
        HOME_ACTIVATIONS_WISHLISTED,
        HOME_BUTTON_WEB_CONTENT,
        MARKET_ACTION_BAND,
        MARKET_ONBOARDING_ACTION,
        MARKET_SHOW_BAND,
        MY_WINES_BUTTON_SEARCH,
        NEW_PROFILE_BUTTON_LOGIN,
        NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS,
        ORDER_CONFIRMATION_LINK_ACTION,
        ORDER_CONFIRMATION_LINK_SHOW,
        ORDER_HISTORY_BUY_AGAIN,
        ORDER_HISTORY_CANCEL_DONE,
        ORDER_HISTORY_LINK_ACTION,
        ORDER_HISTORY_LINK_SHOW,
        ORDER_HISTORY_ORDERS_SHOW,
        ORDER_HISTORY_ORDER_DETAILS,
        ORDER_HISTORY_REORDER_DONE,
        PROFILE_BAND_ACTION,
        PROFILE_BAND_SHOW,
        PROFILE_BUTTON_LIST_ITEM,
        PROFILE_BUTTON_REGISTER_NOW,
        PROFILE_BUTTON_SOCIAL,
        PROFILE_ONBOARDING_ACTION,
        PROFILE_ONBOARDING_SHOW,
        PROFILE_TASTE_ACTION,
        PROFILE_TASTE_SHOW,
        QUANTITY_PICKER_BUTTON_CANCEL,
        REMINDERS_GUIDE_SHOW,
        REVIEW_BUTTON_TRANSLATE,
        SEARCH_BUTTON_CHANGE_VIEW,
        SEARCH_BUTTON_LEARN,
        SEARCH_BUTTON_SEARCH,
        SEARCH_CARD_SHOW,
        SEARCH_QUERY_ACTION,
        SEARCH_SUGGESTION_ALL_ACTION,
        SEARCH_SUGGESTION_SHOW,
        SEARCH_WINE_BAND_SHOW,
        SHOWCASE_SCREEN_BUTTON_CREATE_ACCOUNT,
        SHOWCASE_SCREEN_BUTTON_EMAIL,
        SHOWCASE_SCREEN_BUTTON_FB,
        SHOWCASE_SCREEN_BUTTON_GOOGLE,
        SHOWCASE_SCREEN_BUTTON_NO_ACCOUNT,
        SHOWCASE_SCREEN_SHOW,
        SHOWCASE_SOCIAL_FAILED,
        SIGN_IN_BUTTON_BACK,
        SIGN_IN_BUTTON_SIGN_IN,
        SIGN_IN_BUTTON__FORGOT_YOUR_PASSWORD,
        SIGN_IN_ERROR_NON_EXIST_EMAIL,
        SIGN_IN_ERROR_NON_INVALID_EMAIL,
        SIGN_IN_SCREEN_SCREEN_SHOW,
        SIGN_IN_SOCIAL_FAIL,
        SISU_CHANGE_ACCOUNT_CONFIRM_CLICK,
        SISU_EMAIL_SCREEN_CONTINUE_CLICK,
        SISU_EMAIL_SCREEN_SHOW,
        SISU_EMAIL_SCREEN_VALIDATION_RESPONSE,
        SISU_EMAIL_SCREEN_VALIDATION_SENT,
        SISU_EMAIL_SCREEN_VALIDATION_TIMEOUT,
        SISU_LOGIN_SCREEN_FB_CLICK,
        SISU_LOGIN_SCREEN_GOOGLE_CLICK,
        SISU_MAGIC_POST_LOGIN_POPUP_CREATE_PWD,
        SISU_PASSWORD_SCREEN_CHANGE_EMAIL,
        SISU_PASSWORD_SCREEN_CONTINUE_CLICK,
        SISU_PASSWORD_SCREEN_SHOW,
        SISU_SIGNUP_DETAILS_CREATE_CLICK,
        SISU_SIGNUP_DETAILS_SCREEN_SHOW,
        SISU_START_SCREEN_CLICK_FB,
        SISU_START_SCREEN_CLICK_GOOGLE,
        SOLTATOR_CHECKOUT_ADDRESS_FINDER_ENTER_MANUALLY,
        SOLTATOR_CHECKOUT_ADDRESS_FINDER_USE_MY_LOCATION,
        SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_SHOW,
        START_SCREEN_LOGIN_AUTOLOGIN,
        STORE_HOME_PAGE_EASTER_EGG,
        SURVEY_ACTION,
        SURVEY_SHOW,
        TAB_BAR_BUTTON_MY_WINES,
        TASTE_SUMMARY_CARD_SHOW,
        TASTE_SUMMARY_EDIT_SUBMIT,
        TASTE_SUMMARY_STRUCTURE_FEEDBACK_SUBMIT,
        TOP_LIST_SCREEN_SHOW,
        WINE_BUTTON_ADD_DRINKING_WINDOW,
        WINE_BUTTON_ADD_TO_WISHLIST,
        WINE_BUTTON_BUY,
        WINE_BUTTON_EDIT,
        WINE_BUTTON_REVIEW,
        WINE_BUTTON_TRANSLATE,
        WINE_CLUB_MANAGEMENT_ACTION,
        WINE_CLUB_MANAGEMENT_SHOW,
        WINE_CLUB_SIGNUP_ACTION,
        WINE_CLUB_SIGNUP_DISCOUNT,
        WINE_CLUB_SIGNUP_SHOW,
        WINE_LIST_BUTTON_PRESS,
        WINE_LIST_BUTTON_SORT_AND_FILTER,
        WINE_LIST_SCREEN_SHOW,
        WINE_RATING_ACTION,
        WINE_RATING_SHOW,
        WINE_SCREEN_ACTION,
        WINE_SIMILAR_WINES_SHOW,
        WINE_SIMILAR_WINES_SHOW_ALL,
        WINE_SWITCH_RATE
    }

    /** How a user signed in. */
    public enum LoginMethod {
        EMAIL,
        FACEBOOK,
        GOOGLE
    }

    /** How a user signed up (or signed in on the sign-up screens). */
    public enum SignUpMethod {
        EMAIL,
        FACEBOOK,
        GOOGLE,
        UNREGISTERED
    }

    /** The social network a user signed in with. */
    public enum LoginProvider {
        FACEBOOK
    }

    /** Whether the account is registered. */
    public enum AccountStatus {
        UNREGISTERED
    }

    /** The utm_* parameters of the link the app was opened with, by parameter name. */
    public static final HashMap<String, String> utmParams = new HashMap<>();

    private static Analytics instance;

    private final HashMap<AnalyticsEvent, Integer> eventCounts = new HashMap<>();

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /**
     * Sends the event with its properties, given as key, value, key, value ... Each key is
     * written as a string and each value as a Serializable; a value that is not Serializable is
     * written as its string form. A trailing key without a value is dropped.
     */
    public void track(AnalyticsEvent event, Object... keyValuePairs) {
        eventCounts.merge(event, 1, Integer::sum);
        Bundle properties = new Bundle();
        if (keyValuePairs != null) {
            for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
                Object value = keyValuePairs[i + 1];
                properties.putSerializable(String.valueOf(keyValuePairs[i]),
                        value == null || value instanceof Serializable ? (Serializable) value : String.valueOf(value));
            }
        }
        AppConfig.getInstance().logEvent(event.name(), properties);
    }

    /** How many times the event was sent since the app started. */
    public int getEventCount(AnalyticsEvent event) {
        return eventCounts.getOrDefault(event, 0);
    }

    /** Sends a screen view of the named screen. */
    public void trackScreen(String screenName) {
        Bundle properties = new Bundle();
        properties.putString("screen_name", screenName);
        AppConfig.getInstance().logEvent("screen_view", properties);
    }

    /** Sends the event with the given key/value pairs followed by the pairs in extras. */
    public void trackWithExtras(AnalyticsEvent event, Serializable[] extras, Object... keyValuePairs) {
        List<Object> pairs = new ArrayList<>(Arrays.asList(keyValuePairs));
        if (extras != null) {
            pairs.addAll(Arrays.asList(extras));
        }
        track(event, pairs.toArray());
    }

    /** Sends an event given by its plain name, with no properties. */
    public void trackEvent(String name) {
        AppConfig.getInstance().logEvent(name, new Bundle());
    }

    /** Sends a NewUserEvent. */
    public void log(app.tracking.NewUserEvent event) {
        AppConfig.getInstance().logEvent(app.tracking.NewUserEvent.NAME, new Bundle());
    }

    /** Sends a NewUserVintageEvent with its user vintage and flags. */
    public void track(tracking.NewUserVintageEvent event) {
        Bundle properties = new Bundle();
        if (event.localUserVintageId != null) {
            properties.putLong("local_user_vintage_id", event.localUserVintageId);
        }
        properties.putBoolean("is_new", event.isNew);
        properties.putBoolean("with_price", event.withPrice);
        AppConfig.getInstance().logEvent(tracking.NewUserVintageEvent.NAME, properties);
    }
}
