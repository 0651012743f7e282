/*
 * Routes a view click to one branch of a switch, chosen by the kind fixed at construction. Most
 * branches cast the stored receiver and argument to the types that branch expects, so the creator
 * must pair each kind with matching objects or the first cast throws ClassCastException. Many
 * branches read a list item through the clicked holder's adapter position, then open a screen with
 * an Intent, refresh a fragment's views, or toggle a checkbox and report the new state to a
 * listener. Several branches also send an analytics event alongside the action.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;
import bindings.ProfileCommentBinding;
import app.comparators.Comparators;
import app.compat.CallbackDispatcher;
import app.feed.ActivityCommentSection;
import app.feed.ActivityFeedBase;
import app.friends.DecimalReviewCallbacks;
import app.friends.ReviewDismissListener;
import app.grapes.GrapeSection;
import app.lists.ListState;
import app.loading.LoadMoreSection;
import api.CountryCodeHelper;
import app.market.ClubSignupFragment;
import app.market.ListItemFragment;
import app.market.OrderHistoryAdapter;
import app.newsfeed.TopStoriesSection;
import app.orders.OrderScreens;
import app.payloads.ClickPayload;
import databinding.ReviewActionsBinding;
import bindings.ReviewButtonsBinding;
import databinding.ReviewBinding;
import app.scanresults.ReviewViewHolder;
import app.settings.SwitchSection;
import app.support.AddressFormatRegistry;
import app.support.FeedSource;
import app.support.FragmentLauncher;
import app.support.HighlightsBinder;
import app.support.ImageLoader;
import app.support.InjectedContextListener;
import app.support.MarkdownRenderer;
import app.support.MessageBuilder;
import app.support.ShareBuilder;
import app.support.UpdateUserSettingsTask;
import app.dalrorel.CartSection;
import app.dalrorel.PriceHeaderAdapter;
import app.dalrorel.RecentlyScannedSection;
import app.dalrorel.ReviewListener;
import app.dalrorel.SurveySection;
import app.vouchers.CharSequenceUtils;

import checkout.ShippingSection;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.soltator.CoreApplication;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.checkout.fragments.PickupLocationFragment;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.InputZipCodeBottomSheetDialogFragment;
import com.soltator.fragments.InputZipCodeBottomSheetDialogFragment$Listener;
import com.soltator.fragments.InputZipCodeBottomSheetDialogFragment$Listener$Callback;
import com.soltator.fragments.takeover.SurveyFragment;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.TopStory;
import com.soltator.jsonModels.address.Field;
import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.models.AnswerOption;
import com.soltator.databasemanager.othermodels.Image;
import com.soltator.models.MessageLocation;
import com.soltator.models.TakeoverMessage;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.IcePacksBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.restmanager.vivinomodels.ShippingOptionsBackend;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.wine_adventure.activities.QuizActivity;
import com.soltator.wine_adventure.models.TakeQuizBand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import soltator.web.app.R;

/**
 * All three fields are final, so one instance always runs the same branch with the same objects
 * for every click it receives.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int kind;
    /**
     * Held as Object and cast per branch; for list rows it is usually the adapter or section that
     * owns the data.
     */
    public final Object receiver;
    /**
     * Second object for the branch, often the clicked row's view holder or the model item bound to
     * it.
     */
    public final Object argument;

    /**
     * Nothing checks here that kind, receiver and argument fit together; a mismatch only shows up
     * as a cast failure on click.
     */
    public DispatchingClickListener(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Shared scratch value for the highlight branch; it stays 0 when the review has no
        // activity statistics.
        int totalLikes = 0;
        // Set to true by the zip-code branch only when the typed code passes both the required and
        // mask checks.
        boolean z2 = false;
        // Any kind outside the listed cases, including negative values, runs the default load-more
        // branch.
        switch (this.kind) {
            case 0:
                // The wrapped listener runs before the snackbar is dismissed.
                BaseTransientBottomBar baseTransientBottomBar = (Snackbar) this.receiver;
                ((View.OnClickListener) this.argument).onClick(view);
                baseTransientBottomBar.dismiss();
                return;
            case 1:
                // the served Stripe runs this lambda itself; nothing in the app builds this case
                return;
            case 2:
                // the served Twitter runs this lambda itself; nothing in the app builds this case
                return;
            case 3:
                // Selecting an option stores its id, redraws the list so the highlight moves to
                // the new row, then tells the owning activity which id was picked.
                BuyingOptionsActivity.OptionsAdapter optionsAdapter = (BuyingOptionsActivity.OptionsAdapter) this.receiver;
                BuyingOptionsActivity.OptionItem optionItem = (BuyingOptionsActivity.OptionItem) this.argument;
                // getClass() throws NullPointerException on a null adapter before any selection
                // state is written.
                optionsAdapter.getClass();
                optionsAdapter.selectedId = optionItem.id;
                optionsAdapter.notifyDataSetChanged();
                BuyingOptionsActivity.onOptionSelected(optionsAdapter.owner, optionItem.id);
                return;
            case 4:
                CartSection cartSection = (CartSection) this.receiver;
                CartSection.CartViewHolder cartViewHolder = (CartSection.CartViewHolder) this.argument;
                cartSection.getClass();
                // The item is looked up from the holder's current adapter position, so the share
                // targets whichever cart row was tapped.
                CartItemBackend k = CartSection.itemAt(cartViewHolder.getAdapterPosition(), cartSection.cart.items);
                ShareBuilder shareBuilder = new ShareBuilder(cartSection.activity);
                // The merchant id is attached only for valid items; other items are shared by
                // vintage id alone.
                if (k.valid) {
                    shareBuilder.merchantId = cartSection.cart.merchant_id;
                }
                shareBuilder.setVintageId(k.vintage.getId());
                shareBuilder.sharedView = cartViewHolder.sharedView;
                shareBuilder.source = cartSection.source;
                shareBuilder.start();
                return;
            case 5:
                // Selecting a mention suggestion inserts the user into the review, hides the
                // suggestion list, and saves the updated note to the view model before checking
                // length.
                ReviewListener reviewListener = (ReviewListener) this.receiver;
                ReviewListener.Holder mentionHolder = (ReviewListener.Holder) this.argument;
                ReviewListener.Callback mentionCallback = reviewListener.callback;
                BasicUser user = reviewListener.getCurrentList().get(mentionHolder.getBindingAdapterPosition());
                DecimalReviewFragment reviewFragment = ((DecimalReviewCallbacks) mentionCallback).fragment;
                reviewFragment.mentionSuggester.insertMention(user);
                // Clearing the filter and marking the list dismissed stops suggestions from
                // reappearing for the mention just inserted.
                reviewFragment.mentionsFragment.setFilter(null);
                reviewFragment.mentionsFragment.setDismissed(true);
                // Checks the chip registered under id -1, if there is one.
                ((ChipGroup) ((ReviewButtonsBinding) ((ReviewActionsBinding) reviewFragment.binding.reviewActions).buttons).chipGroup).check(-1);
                ReviewViewModel viewModel = reviewFragment.reviewViewModel;
                String reviewText = ((ReviewBinding) reviewFragment.binding.addReview).reviewNote.getText().toString();
                // postValue hands the note to the view model's observers, which may run later on
                // the main thread rather than immediately.
                viewModel.note.postValue(reviewText);
                String composedReview = reviewFragment.getReviewText();
                // Example: a composed review of 530 characters exceeds the limit by 530 − 520 =
                // 10, so the dialog message is formatted with 10 and the remaining counter shows
                // 0.
                if (composedReview.length() > 520) {
                    new AlertDialog.Builder(reviewFragment.getContext()).setTitle(R.string.no_characters_left)
                            .setMessage(reviewFragment.getString(R.string.mention_alert_message,
                            Integer.valueOf(composedReview.length() - 520))).setPositiveButton(R.string.remove_mention, null)
                            .setOnDismissListener(new ReviewDismissListener(reviewFragment, composedReview)).show();
                    ((ReviewBinding) reviewFragment.binding.addReview).remainingCharacters.setText(String.valueOf(0));
                }
                // The event is tracked whether or not the length alert was shown.
                Analytics.getInstance().track(AnalyticsEvent.WINE_RATING_ACTION, "Type", "Mention someone selected");
                return;
            case 6:
                RecentlyScannedSection.RecentlyScannedAdapter recentlyScannedAdapter = (RecentlyScannedSection.RecentlyScannedAdapter) this.receiver;
                // Opens the rate dialog for the vintage at the holder's binding position in the
                // adapter's own item list.
                RecentlyScannedSection.openRateDialog(recentlyScannedAdapter.owner, (UserVintage) recentlyScannedAdapter.items.get(((RecentlyScannedSection.RecentlyScannedAdapter.RecentlyScannedViewHolder) this.argument).getBindingAdapterPosition()));
                return;
            case 7:
                PriceHeaderAdapter priceHeaderAdapter = (PriceHeaderAdapter) this.receiver;
                priceHeaderAdapter.getClass();
                int bindingAdapterPosition = ((PriceHeaderAdapter.SocialSwitchHolder) this.argument).getBindingAdapterPosition();
                // Row 0 calls the first option and row 1 the second; any other position does
                // nothing.
                if (bindingAdapterPosition != 0) {
                    if (bindingAdapterPosition == 1) {
                        priceHeaderAdapter.dialogListener.onSecondOption();
                        return;
                    }
                    return;
                }
                priceHeaderAdapter.dialogListener.onFirstOption();
                return;
            case 8:
                SurveySection surveySection = (SurveySection) this.receiver;
                SurveySection.SurveyHolder surveyHolder = (SurveySection.SurveyHolder) this.argument;
                SurveySection.SurveyListener surveyListener = surveySection.listener;
                // Picking an answer rebuilds the takeover message for the answer location, then
                // updates the button, banner, title, body and image from it.
                AnswerOption answerOption = surveySection.options.get(surveyHolder.getAdapterPosition());
                SurveyFragment surveyFragment = (SurveyFragment) ((com.facebook.e_2) surveyListener).b;
                TakeoverMessage build = MessageBuilder.build(surveyFragment.survey, MessageLocation.answer, answerOption.option);
                surveyFragment.actionButton.setText(build.action_button);
                Banner banner = surveyFragment.banner;
                // The banner records both the survey question and the answer text from the built
                // message before it is tracked.
                banner.question = surveyFragment.survey.question;
                banner.answer = build.answer_given;
                surveyFragment.trackBanner(banner);
                // Empty text clears the view rather than leaving text from an earlier answer in
                // place.
                if (!TextUtils.isEmpty(build.title_message)) {
                    MarkdownRenderer.setMarkdownText(surveyFragment.titleView, build.title_message);
                } else {
                    surveyFragment.titleView.setText((CharSequence) null);
                }
                if (!TextUtils.isEmpty(build.message)) {
                    MarkdownRenderer.setMarkdownText(surveyFragment.messageView, build.message);
                } else {
                    surveyFragment.messageView.setText((CharSequence) null);
                }
                Image image = build.top_image_url;
                // Without a top image the drawable is cleared, so an image from a previous answer
                // does not stay on screen.
                if (image != null) {
                    surveyFragment.loadImage(surveyFragment.topImageView, image);
                    return;
                } else {
                    surveyFragment.topImageView.setImageDrawable(null);
                    return;
                }
            case 9:
                TopStoriesSection topStoriesSection = (TopStoriesSection) this.receiver;
                Context context = (Context) this.argument;
                // Tracks the story type's tracking name before opening the share screen for the
                // story's vintage.
                topStoriesSection.analytics.track(AnalyticsEvent.FEED_TOP_STORIES_OPEN, "type", ((TopStory) topStoriesSection.getItem()).type.getTrackingTypeName());
                // The context must be a FragmentActivity; any other Context makes this cast throw.
                ShareBuilder shareBuilder2 = new ShareBuilder((FragmentActivity) context);
                shareBuilder2.setVintageId(topStoriesSection.vintageId);
                shareBuilder2.source = FeedSource.NEWSFEED;
                shareBuilder2.start();
                return;
            case 10:
                SwitchSection switchSection = (SwitchSection) this.receiver;
                ShippingSection.Holder holder = (ShippingSection.Holder) this.argument;
                switchSection.getClass();
                // Tapping anywhere on the row flips the checkbox, and the listener receives the
                // state after the flip.
                holder.checkBox.toggle();
                switchSection.listener.onCheckedChanged(holder.checkBox.isChecked());
                return;
            case 11:
                PickupLocationFragment pickupLocationFragment = (PickupLocationFragment) this.receiver;
                PickupLocation pickupLocation = (PickupLocation) this.argument;
                pickupLocationFragment.getClass();
                // The chosen location id is sent with the event before the result is returned.
                Analytics.getInstance().track(AnalyticsEvent.CHECKOUT_PICKUP_LOCATIONS_ACTION, "Type", "Select location", "Location ID", pickupLocation.id);
                Intent intent = new Intent();
                intent.putExtra("pickup_location", pickupLocation);
                // Returns RESULT_OK with the chosen location under "pickup_location", then
                // finishes the activity.
                pickupLocationFragment.getActivity().setResult(Activity.RESULT_OK, intent);
                pickupLocationFragment.getActivity().supportFinishAfterTransition();
                return;
            case 12:
                ShippingSection shippingSection = (ShippingSection) this.receiver;
                ShippingSection.Holder holder2 = (ShippingSection.Holder) this.argument;
                // A locked section never toggles the checkbox; at most it shows a toast explaining
                // the ice-pack threshold.
                if (shippingSection.isLocked()) {
                    // Each link from cart to merchant, shipping options, ice packs and price list
                    // may be null; any null ends the click with no toast.
                    CartBackend c = AddressFormatRegistry.getCart(shippingSection.cartKey);
                    int i3 = c.total_bottle_count;
                    MerchantBackend merchantBackend = c.merchant;
                    IcePacksBackend.Price price = null;
                    if (merchantBackend != null) {
                        ShippingOptionsBackend shippingOptionsBackend = merchantBackend.shipping_options;
                        if (shippingOptionsBackend != null) {
                            IcePacksBackend icePacksBackend = shippingOptionsBackend.ice_packs;
                            if (icePacksBackend != null) {
                                List<IcePacksBackend.Price> list = icePacksBackend.prices;
                                if (list != null) {
                                    // Sorting with Comparators(4) sets the order the loop walks;
                                    // the last tier reached in that order wins.
                                    Collections.sort(list, new Comparators(4));
                                    // Picks the last price tier the cart's bottle count reaches.
                                    for (IcePacksBackend.Price price2 : list) {
                                        if (i3 >= price2.bottles_ceiling) {
                                            price = price2;
                                        }
                                    }
                                    // Example: with tiers of ceilings 6 and 12 in that order and 8
                                    // bottles, only the 6 tier is reached, so the toast shows 6;
                                    // with 3 bottles no tier matches and nothing is shown.
                                    if (price != null && price.bottles_ceiling > 0) {
                                        Toast.makeText(shippingSection.context.getApplicationContext(), shippingSection.context.getString(com.soltator.checkout.R.string.ice_packs_bottles_ceiling, Integer.valueOf(price.bottles_ceiling)), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Unlocked sections behave like the switch row: flip the checkbox, then report its
                // new state.
                holder2.checkBox.toggle();
                shippingSection.listener.onCheckedChanged(holder2.checkBox.isChecked());
                return;
            case 13:
                InputZipCodeBottomSheetDialogFragment$Listener inputZipCodeBottomSheetDialogFragment$Listener = (InputZipCodeBottomSheetDialogFragment$Listener) this.receiver;
                Field field = (Field) this.argument;
                String obj = inputZipCodeBottomSheetDialogFragment$Listener.owner.zipInput.getEditText().getText().toString();
                // An empty entry shows the required error; otherwise a non-empty mask must match
                // the input length. Example: mask of 5 characters and input "1234" shows the
                // format error with the mask.
                if (!TextUtils.isEmpty(obj)) {
                    if (TextUtils.isEmpty(field.mask) || field.mask.length() == obj.length()) {
                        z2 = true;
                    } else {
                        InputZipCodeBottomSheetDialogFragment inputZipCodeBottomSheetDialogFragment = inputZipCodeBottomSheetDialogFragment$Listener.owner;
                        inputZipCodeBottomSheetDialogFragment.zipInput.setError(inputZipCodeBottomSheetDialogFragment.getString(com.soltator.views.R.string.error_required_format, field.mask));
                    }
                } else {
                    InputZipCodeBottomSheetDialogFragment inputZipCodeBottomSheetDialogFragment2 = inputZipCodeBottomSheetDialogFragment$Listener.owner;
                    inputZipCodeBottomSheetDialogFragment2.zipInput.setError(inputZipCodeBottomSheetDialogFragment2.getString(com.soltator.views.R.string.required));
                }
                // Any failed check leaves the error on the field and stops here without
                // submitting.
                if (!z2) {
                    return;
                }
                String str2 = inputZipCodeBottomSheetDialogFragment$Listener.owner.countryCode;
                // When the dialog's country is null or differs from the country saved under
                // pref_key_country, the code is submitted directly with no settings update.
                if (str2 == null || !str2.equals(CoreApplication.instance.getPreferences().getString("pref_key_country", null))) {
                    InputZipCodeBottomSheetDialogFragment.submitZipCode(inputZipCodeBottomSheetDialogFragment$Listener.owner, obj);
                    return;
                }
                // For the saved country the progress view is shown while the zip code is saved to
                // user settings in the background; the callback receives the typed code.
                inputZipCodeBottomSheetDialogFragment$Listener.owner.progressView.setVisibility(View.VISIBLE);
                FragmentActivity activity = inputZipCodeBottomSheetDialogFragment$Listener.owner.getActivity();
                String str3 = inputZipCodeBottomSheetDialogFragment$Listener.owner.countryCode;
                InputZipCodeBottomSheetDialogFragment$Listener$Callback inputZipCodeBottomSheetDialogFragment$Listener$Callback = new InputZipCodeBottomSheetDialogFragment$Listener$Callback(inputZipCodeBottomSheetDialogFragment$Listener, obj);
                ArrayList<CartBackend> arrayList = AddressFormatRegistry.cachedCarts;
                // A fresh single-thread executor runs the one task; shutdown right after execute
                // lets that task finish, then the thread ends.
                ExecutorService settingsExecutor = Executors.newSingleThreadExecutor();
                settingsExecutor.execute(new UpdateUserSettingsTask(activity, inputZipCodeBottomSheetDialogFragment$Listener$Callback, "zip", obj, str3, null));
                settingsExecutor.shutdown();
                return;
            case 14:
                ImageLoader.Request request = (ImageLoader.Request) this.receiver;
                ImageLoader.Request.Holder holder3 = (ImageLoader.Request.Holder) this.argument;
                Context context2 = request.context;
                // The product screen opens only when the request's context is a FragmentActivity;
                // otherwise the click is ignored.
                if (context2 instanceof FragmentActivity) {
                    InjectedContextListener.open(context2, request.wine, "Cart", holder3.getItemId(), false, null, holder3.getMerchant(), null);
                    return;
                }
                return;
            case 15:
                HighlightsBinder.Highlight highlight = (HighlightsBinder.Highlight) this.receiver;
                Activity activity2 = (Activity) this.argument;
                Intent intent2 = new Intent();
                // The first review is read before the size check, so the highlight must hold at
                // least one review; an empty list throws here.
                Review review = highlight.reviews.get(0);
                // A single review opens its comment feed with the activity id and like count; more
                // than one opens the friends' review list.
                if (highlight.reviews.size() == 1) {
                    intent2.setClassName(activity2, "com.soltator.activities.CommentFeedActivity");
                    intent2.putExtra("activity_id", review.getActivityId());
                    if (review.getReview_activity().getActivityStatistics() != null) {
                        totalLikes = review.getReview_activity().getActivityStatistics().getLikes_count();
                    }
                    intent2.putExtra("total_likes", totalLikes);
                } else {
                    intent2.setClassName(activity2, "com.soltator.activities.FriendsReviewActivity");
                    Bundle bundle = new Bundle();
                    // Each id is added only when present: the user vintage id when non-null and
                    // the vintage id when positive.
                    if (review.getUser_vintage_id() != null) {
                        bundle.putLong("USER_VINTAGE_ID", review.getUser_vintage_id().longValue());
                    }
                    if (review.getVintageId() > 0) {
                        bundle.putLong("VINTAGE_ID", review.getVintageId());
                    }
                    intent2.putExtras(bundle);
                }
                // The request code 2004 comes back to this activity's onActivityResult with the
                // opened screen's result.
                activity2.startActivityForResult(intent2, 2004);
                return;
            case 16:
                ActivityFeedBase activityFeedBase = (ActivityFeedBase) this.receiver;
                ActivityFeedBase.Holder holder4 = (ActivityFeedBase.Holder) this.argument;
                activityFeedBase.getClass();
                // The adapter position is converted with toItemPosition before lookup, since
                // adapter rows and feed items are counted differently.
                ActivityItemBase B = activityFeedBase.getItem(activityFeedBase.toItemPosition(holder4.getBindingAdapterPosition()));
                ActivityFeedBase.openActivity(holder4.itemView.getContext(), B.id);
                return;
            case 17:
                ActivityCommentSection activityCommentSection = (ActivityCommentSection) this.receiver;
                ActivityCommentSection.CommentHolder commentHolder = (ActivityCommentSection.CommentHolder) this.argument;
                ActivityCommentSection.Callback callback = activityCommentSection.callback;
                // The comment's displayed text is passed to replyTo; the callback must be a
                // CommentFeedActivity or the cast throws.
                String obj2 = commentHolder.commentText.getText().toString();
                ((CommentFeedActivity) callback).replyTo(obj2);
                return;
            case 18:
                StyleDetailActivity styleDetailActivity = (StyleDetailActivity) this.receiver;
                WineStyle wineStyle = (WineStyle) this.argument;
                styleDetailActivity.getClass();
                // Opens the style rank with the user's ratings count for this style, the style
                // name and the "friends" scope.
                styleDetailActivity.openWineStyleRank(styleDetailActivity.userWineStyle.ratings_count, wineStyle.getName(), "friends");
                return;
            case 19:
                ListItemFragment listItemFragment = (ListItemFragment) this.receiver;
                ListItemFragment.SearchViewHolder searchViewHolder = (ListItemFragment.SearchViewHolder) this.argument;
                listItemFragment.getClass();
                Analytics.getInstance().track(AnalyticsEvent.EXPLORE_SEARCH_RESULTS_BUTTON_SORT, "Action", "Open");
                androidx.appcompat.widget.PopupMenu popupMenu = new androidx.appcompat.widget.PopupMenu(listItemFragment.context, searchViewHolder.sortButton, 0);
                android.view.Menu menu = popupMenu.getMenu();
                popupMenu.getMenuInflater().inflate(com.soltator.marketsection.R.menu.we_sort_options, menu);
                // The best-picks entry is shown only when the fragment enables it; otherwise it
                // keeps its visibility from the menu resource.
                if (listItemFragment.showBestPicks) {
                    MenuItem findItem = menu.findItem(com.soltator.marketsection.R.id.action_best_picks);
                    if (findItem != null) {
                        findItem.setVisible(true);
                    }
                }
                // Menu selections are handled by a CallbackDispatcher of kind 23 bound to this
                // fragment.
                popupMenu.setOnMenuItemClickListener(new CallbackDispatcher(listItemFragment, 23));
                popupMenu.show();
                return;
            case 20:
                OrderHistoryAdapter orderHistoryAdapter = (OrderHistoryAdapter) this.receiver;
                PurchaseOrder purchaseOrder = (PurchaseOrder) this.argument;
                orderHistoryAdapter.getClass();
                Analytics.getInstance().track(AnalyticsEvent.ORDER_HISTORY_ORDER_DETAILS, "Screen", "Orders Overview", "Order id", purchaseOrder.id);
                Fragment fragment = orderHistoryAdapter.fragment;
                String str4 = purchaseOrder.id;
                Date date = OrderScreens.referenceDate;
                Intent intent3 = new Intent(fragment.getActivity(), OrderHistoryDetailsActivity.class);
                intent3.putExtra("purchase_id", str4);
                // Started from the fragment, so the result returns to the fragment's
                // onActivityResult with request code 4554.
                fragment.startActivityForResult(intent3, 4554);
                return;
            case 21:
                ClubSignupFragment clubSignupFragment = (ClubSignupFragment) this.receiver;
                ClubSignupFragment.Holder holder5 = (ClubSignupFragment.Holder) this.argument;
                clubSignupFragment.getClass();
                int adapterPosition = holder5.getAdapterPosition();
                // Position 1 is regions, 2 is grapes, any other is styles.
                ClubSignupFragment.Option option = clubSignupFragment.optionsByType.get(adapterPosition != 1 ? adapterPosition != 2 ? ObjectTypeId.STYLE : ObjectTypeId.GRAPE : ObjectTypeId.REGION);
                // The static flag is cleared before launch, so the preference screen opens without
                // its intro animation.
                UserPreferenceActivity.playIntroAnimation = false;
                Intent intent4 = new Intent(clubSignupFragment.context, UserPreferenceActivity.class);
                intent4.putExtra("object_type", option.objectType);
                intent4.putExtra("fragment_type", clubSignupFragment.fragmentType);
                clubSignupFragment.context.startActivity(intent4);
                Analytics.getInstance().track(AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Country", CountryCodeHelper.getCountryCode(), "Club ID", clubSignupFragment.clubId, "Type", "Signup", "Page", clubSignupFragment.page, "Action", "Open preferences");
                return;
            case 22:
                GrapeSection grapeSection = (GrapeSection) this.receiver;
                Grape grape = (Grape) this.argument;
                grapeSection.getClass();
                Intent intent5 = new Intent(grapeSection.context, GrapePageDetailActivity.class);
                // The grape detail screen receives only the grape id and loads the rest itself.
                intent5.putExtra("object_id", grape.getId());
                grapeSection.context.startActivity(intent5);
                return;
            case 23:
                CharSequenceUtils charSequenceUtils = (CharSequenceUtils) this.receiver;
                TakeQuizBand takeQuizBand = (TakeQuizBand) this.argument;
                charSequenceUtils.getClass();
                Intent intent6 = new Intent(charSequenceUtils.context, QuizActivity.class);
                // The quiz receives adventure id, challenge and chapter id; the same adventure and
                // chapter ids are tracked after launch.
                intent6.putExtra("ARG_ADVENTURE_ID", takeQuizBand.adventureId);
                intent6.putExtra("ARG_CHALLENGE", takeQuizBand.challenge);
                intent6.putExtra("ARG_CHAPTER_ID", takeQuizBand.chapterId);
                charSequenceUtils.context.startActivity(intent6);
                Analytics.getInstance().track(AnalyticsEvent.ADVENTURE_CHAPTER_ACTION, "action", "take_quiz", "adventure_id", takeQuizBand.adventureId, "chapter_id", takeQuizBand.chapterId);
                return;
            case 24:
                ReviewViewHolder reviewViewHolder = (ReviewViewHolder) this.receiver;
                Review review2 = (Review) this.argument;
                Object obj3 = reviewViewHolder.binding.profileBinding;
                ((ProfileCommentBinding) obj3).likes.isChecked();
                // The holder, clicked view and review are wrapped in a ClickPayload of kind 3 and
                // launched against the holder's activity.
                FragmentLauncher.launch(reviewViewHolder.activity, new ClickPayload(3, reviewViewHolder, view, review2));
                return;
            default:
                LoadMoreSection loadMoreSection = (LoadMoreSection) this.receiver;
                ListState listState = (ListState) this.argument;
                // getAndSet clears the pending flag and returns its old value, so refresh(0) runs
                // only when the flag was set, not on later clicks.
                if (loadMoreSection.pending.getAndSet(false)) {
                    loadMoreSection.refresh(0);
                }
                // Loading is marked before the range refresh so rebound rows show the loading
                // state.
                listState.loading = true;
                // Example: with 10 items, rows from position 3 onward are refreshed, the range
                // passed as (3, 7).
                listState.refreshRange(3, listState.itemCount() - 3);
                return;
        }
    }
}
