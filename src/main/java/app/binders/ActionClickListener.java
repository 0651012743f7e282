/*
 * Routes a click to one of several behaviours chosen by an integer code, so one listener class
 * serves many unrelated views. The constructor stores the code and three untyped slots. onClick
 * casts those slots to the types its branch expects, so the code and the objects passed in must
 * match, or a ClassCastException is thrown at click time. Depending on the branch, it tracks
 * analytics, starts activities with extras, scrolls to and reveals the promo-code input, shares a
 * label scan, opens web content, resets a search, sends a preference signal or opens a mixed case.
 */
package app.binders;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import app.feed.ActivityFeedHelper;
import app.feed.VintageActions;
import app.friends.ProfileAdapter;
import app.market.ListItemFragment;
import app.market.RegionListAdapter;
import app.market.band.MerchandisingAdapter;
import app.market.band.PreferenceAdapter;
import app.navigation.NavigationHost;
import app.suggestions.SuggestionType;
import app.support.Debouncer;
import app.support.FeedSource;
import app.support.ShareBuilder;
import app.support.TrackingEvents;
import app.support.WebNavigator;
import app.wineclub.WineClubFaqAdapter;
import faq.WineClubFaq;
import checkout.PromoCodeView;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.WebContent;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.RegionDetailActivity;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.workers.SendSignalWorker;

import java.io.Serializable;
import java.util.Date;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick; values 0 to 9 have their own case and any other value runs the
   * default branch.
   */
  public final int type;
  /**
   * Main object of the branch, usually the adapter, fragment or view that owns the clicked item;
   * in the default branch it is the banner name string.
   */
  public final Object target;
  /**
   * Branch-specific arguments whose required types differ per case, for example the vintage and
   * price backend in case 0, or the context and mixed case in the default branch.
   */
  public final Object first;
  public final Object second;

  public ActionClickListener(int type, Object target, Object first, Object second) {
    this.type = type;
    this.target = target;
    this.first = first;
    this.second = second;
  }

  @Override public final void onClick(View view) {
    // Declared outside the switch because only case 5 assigns it.
    int activityAge;
    switch (this.type) {
      case 0: {
        ((VintageDetailsLoader) this.target).showPriceAvailability((Vintage) this.first, (PriceAvailabilityBackend) this.second);
        break;
      }
      case 1: {
        WineClubFaqAdapter adapter = ((WineClubFaqAdapter) this.target);
        WineClubFaq faq = ((WineClubFaq) this.first);
        WineClubFaqAdapter.WineClubFaqHolder holder = ((WineClubFaqAdapter.WineClubFaqHolder) this.second);

        // The FAQ title is sent as the tracked action value.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", adapter.wineClubId, "Type", "Signup", "Page", "Price and payment" ,"Action", faq.title);
        Intent intent = new Intent();
        // The activity is named by a string rather than a class reference, so a renamed class is
        // not caught at compile time.
        intent.setClassName(holder.itemView.getContext(), "com.soltator.marketsection.activities.WineClubFAQActivity");
        intent.putExtra("wine_club_id", adapter.wineClubId);
        // The adapter's whole FAQ list travels with the selected entry; the list is cast to
        // Serializable, so it must really be serializable or the cast throws.
        intent.putExtra("WINE_CLUB_FAQS", (Serializable) adapter.faqs);
        intent.putExtra("SELECTED_WINE_CLUB_FAQ", faq);
        holder.itemView.getContext().startActivity(intent);
        break;
      }
      case 2: {
        PromoCodeView promoCodeView = ((PromoCodeView) this.target);
        NestedScrollView scrollView = ((NestedScrollView) this.first);
        Context context = ((Context) this.second);

        Analytics.getInstance().track(Analytics.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_ADD_COUPON);
        // Both positions are screen coordinates; e.g. scrollY 200, frame top at 900 and scroll
        // view top at 300 gives scrollTo(0, 800), which puts the frame at the scroll view's top
        // edge.
        int[] location = new int[2];
        promoCodeView.promoFrame.getLocationOnScreen(location);
        int[] scrollLocation = new int[2];
        scrollView.getLocationOnScreen(scrollLocation);
        // The promo frame's y position within the scroll content is used as the scroll offset to bring the frame
        // into view before the input is shown.
        scrollView.scrollTo(0, scrollView.getScrollY() + location[1] - scrollLocation[1]);
        // The add button is hidden and the input frame is shown before focus is requested, because
        // a view that is not visible cannot take focus.
        promoCodeView.addPromoButton.setVisibility(View.GONE);
        promoCodeView.promoCodeFrame.setVisibility(View.VISIBLE);
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(promoCodeView.promoCodeInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        promoCodeView.promoCodeInput.requestFocus();
        break;
      }
      case 3: {
        ProfileAdapter adapter = (ProfileAdapter) this.target;
        WineClub wineClub = (WineClub) this.first;
        WineClubSubscriptionInfo subscriptionInfo = (WineClubSubscriptionInfo) this.second;

        // Each status is read only when its object is present and sent as null otherwise, so a
        // subscription without a previous or next box still tracks.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BAND_ACTION,
            "Band type", "Wine Club",
            "Club ID", wineClub.id,
            "Subscription status", (subscriptionInfo.status != null) ? subscriptionInfo.status.getTrackingName() : null,
            "Previous box status", (subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null) ? subscriptionInfo.boxPrevious.status.getTrackingName() : null,
            "Next box status", (subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null) ? subscriptionInfo.boxNext.status.getTrackingName() : null,
            "Action", "Open");
        // The intent is built from the fragment's context but started from its activity; both are
        // null once the fragment is detached, so this needs an attached fragment.
        Intent intent = new Intent(adapter.fragment.getContext(), MarketSectionActivity.class);
        intent.putExtra("wine_club_id", wineClub.id);
        adapter.fragment.getActivity().startActivity(intent);
        break;
      }
      case 4: {
        VintageActions actions = (VintageActions) this.target;
        UserVintage userVintage = (UserVintage) this.first;
        VintageActions.VintageActionHolder holder = (VintageActions.VintageActionHolder) this.second;

        FragmentActivity activity = actions.activity;
        ShareBuilder builder = new ShareBuilder(activity);
        builder.setVintageId(userVintage.getVintage_id());
        builder.setLabelScan(userVintage.getLabelScan());
        builder.sharedView = holder.labelImage;
        // The source records whether the actions belong to the notification center or the news
        // feed.
        builder.source = actions.fromNotifications ? FeedSource.NOTIFICATION_CENTER : FeedSource.NEWSFEED;
        builder.start();
        break;
      }
      case 5: {
        ActivityFeedHelper helper = (ActivityFeedHelper) this.target;
        WebContent webContent = (WebContent) this.first;
        ActivityItem activityItem = (ActivityItem) this.second;

        // When the URL is null or empty nothing happens, not even tracking.
        if (!TextUtils.isEmpty(webContent.getUrl())) {
          try
          {
            Analytics analytics = Analytics.getInstance();
            Analytics.AnalyticsEvent event = Analytics.AnalyticsEvent.HOME_BUTTON_WEB_CONTENT;

            // Seven pairs laid out alternately as name then value, in the same varargs form the
            // other track calls use.
            Serializable[] objArray = new Serializable[14];

            objArray[0] = "Activity id";
            objArray[1] = activityItem.id;
            objArray[2] = "Activity verb";
            objArray[3] = activityItem.verb.toString();
            objArray[4] = "Activity like count";
            objArray[5] = activityItem.statistics.getLikes_count();
            objArray[6] = "Activity comment count";
            objArray[7] = activityItem.statistics.getComments_count();
            objArray[8] = "Activity age";

            // Age in whole days; 0 when the occurrence date is unknown
            if (activityItem.occurred_at == null) {
              activityAge = 0;
            }
            else
            {
              // Integer division truncates; an item from 36 hours ago gives 129,600,000 /
              // 86,400,000 = 1 day.
              activityAge = (int) ((new Date().getTime() - activityItem.occurred_at.getTime()) / 86400000L);
            }

            objArray[9] = activityAge;
            objArray[10] = "Web content headline";
            objArray[11] = webContent.getHeadline();
            objArray[12] = "Web content title";
            objArray[13] = webContent.getTitle();

            analytics.track(event, objArray);
          }
          catch (Exception exception)
          {
            // A failure while building the event, such as a null verb or null statistics, is only
            // logged, so the web content below still opens.
            Log.e("v", "Exception : ", exception);
          }

          String uri = webContent.getUrl();
          // helper.activity must implement NavigationHost; this cast sits outside the try block,
          // so a mismatch throws.
          WebNavigator navigator = ((NavigationHost) helper.activity).getWebNavigator();
          webContent.getTitle();
          navigator.setUrl(uri);
          navigator.open();
        }
        break;
      }
      case 6: {
        ListItemFragment fragment = (ListItemFragment) this.target;
        ListItemFragment.SearchViewHolder holder = (ListItemFragment.SearchViewHolder) this.first;
        Debouncer debouncer = (Debouncer) this.second;

        // Clears the field, drops the shown results, then schedules a search for the empty query;
        // the true flag is passed to the debouncer as is.
        holder.searchInput.setText("");
        fragment.searchResults.clear();
        debouncer.scheduleCallback("", true);
        break;
      }
      case 7: {
        RegionListAdapter adapter = (RegionListAdapter)  this.target;
        RegionListAdapter.ExpandableRegionViewHolder holder = (RegionListAdapter.ExpandableRegionViewHolder) this.first;
        ViewGroup parent = (ViewGroup) this.second;

        // The position is read when the click happens, so the item matches where the holder
        // currently sits in the list.
        RegionListAdapter.RegionItem regionItem = adapter.getItem(holder.getAdapterPosition());
        Intent intent = new Intent(parent.getContext(), RegionDetailActivity.class);
        intent.putExtra("object_id", regionItem.region.id);
        parent.getContext().startActivity(intent);
        break;
      }
      case 8: {
        MerchandisingAdapter adapter = (MerchandisingAdapter) this.target;
        MerchandizingCampaign campaign = (MerchandizingCampaign) this.first;
        MerchandisingAdapter.MerchandisingHolder holder = (MerchandisingAdapter.MerchandisingHolder) this.second;

        adapter.openCampaign(campaign, holder.campaignView);
        break;
      }
      case 9: {
        PreferenceAdapter adapter = (PreferenceAdapter) this.target;
        PreferenceAdapter.PreferenceItem item = (PreferenceAdapter.PreferenceItem) this.first;
        PreferenceAdapter.PreferenceHolder holder = (PreferenceAdapter.PreferenceHolder) this.second;

        // Tracks twice, once through TrackingEvents with the repository and once through
        // Analytics, before the signal is sent.
        TrackingEvents.TrackingEvent.PREFERENCE_BUTTON_TAPPED.track(SuggestionType.PREFERENCE_SUGGESTIONS, adapter.repository);
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Preference suggestions", "Action", "Positive Preference");
        Long objectId = Long.valueOf(item.preference.objectId);
        SignalInput signal = new SignalInput(item.signalType, objectId);
        Context context = view.getContext();
        SendSignalWorker.enqueueSignal(context, signal);
        // The state is stored on the data item as well as on the flipper, so it is not held only
        // by the reused view.
        item.state = 1;
        holder.flipper.setDisplayedChild(1);
        break;
      }
      default: {
        // Reached for any type outside 0 to 9; the banner string is both tracked and passed on as
        // the mixed-case source.
        String banner = (String) this.target;
        Context context = (Context) this.first;
        MixedCase mixedCase = (MixedCase) this.second;

        Analytics.getInstance().track(Analytics.AnalyticsEvent.App_Banner_Action, "Banner", banner);
        Intent intent = new Intent(context, MixedCaseActivity.class);
        intent.putExtra("mixed_case", mixedCase);
        intent.putExtra("mixed_case_source", banner);
        context.startActivity(intent);
      }
    }
  }
}
