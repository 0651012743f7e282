/*
 * Rating screen shown as a bottom sheet. It checks and binds its views by hand, opens the sheet
 * expanded and finishes the activity when the sheet collapses. Its title, date label and review
 * button are filled from a shared ReviewViewModel. The host must implement DecimalRatingCallback.
 * Analytics are sent on show, on discard and in trackSubmitRating, which looks up the wine style
 * and the user's rating count for it.
 */
package com.soltator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.compat.CallbackDispatcher;

import app.support.Debouncer;
import app.support.KeyboardHelper;
import app.support.ViewModelHolder;
import viewtools.ViewLookup;

import app.checkout.ViewClickListener;

import database.DatabaseHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.soltator.RatingCallbacks;
import com.soltator.bottomsheet.LockableBottomSheetBehaviour;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.DecimalRatingView;

import analytics.Analytics;
import com.soltator.CoreApplication;

import java.text.DateFormat;

import soltator.web.app.R;

import rating.DecimalRatingCallback;

import databinding.FragmentDecimalRatingBinding;
import org.greenrobot.greendao.query.WhereCondition;

public class DecimalRatingFragment extends Fragment implements RatingCallbacks {
  public static final int DEFAULT_VALUE = 0;

  public FragmentDecimalRatingBinding binding;
  public LockableBottomSheetBehaviour bottomSheetBehaviour;
  public DecimalRatingCallback callback;
  /**
   * Set only when an existing local review was found while the view model was not yet initialized.
   */
  public boolean hasExistingReview;

  public Debouncer subscription;
  public ReviewViewModel reviewViewModel;

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
    if (activity instanceof DecimalRatingCallback) {
      callback = (DecimalRatingCallback) activity;
    } else {
      throw new ClassCastException("activity must implement Callback");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    View rootView =
        inflater.inflate(R.layout.fragment_decimal_rating, container, false);
    // Look up all required child views; the id of the first missing one is reported
    int missingId = R.id.add_review;
    // Each step records the id it is about to check before the lookup, so a null result leaves
    // that id in missingId for the message at the end.
    Button addReview = (Button) ViewLookup.findView(R.id.add_review, rootView);
    if (addReview != null) {
      missingId = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = (ConstraintLayout) ViewLookup.findView(R.id.bottom_sheet, rootView);
      if (bottomSheet != null) {
        // The root is used as a CoordinatorLayout and passed to the binding twice, as root and as
        // a child view.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
        missingId = R.id.decimal_rating;
        DecimalRatingView decimalRating = (DecimalRatingView) ViewLookup.findView(R.id.decimal_rating, rootView);
        if (decimalRating != null) {
          missingId = R.id.rating;
          Chip ratingChip = (Chip) ViewLookup.findView(R.id.rating, rootView);
          if (ratingChip != null) {
            missingId = R.id.rating_circle;
            // These three views are only checked for presence; none is passed to the binding.
            if (ViewLookup.findView(R.id.rating_circle, rootView) != null) {
              missingId = R.id.rating_circle_background;
              if (ViewLookup.findView(R.id.rating_circle_background, rootView) != null) {
                missingId = R.id.rating_circle_height_half_line;
                if (ViewLookup.findView(R.id.rating_circle_height_half_line, rootView) != null) {
                  missingId = R.id.rating_label;
                  TextView ratingLabel = (TextView) ViewLookup.findView(R.id.rating_label, rootView);
                  if (ratingLabel != null) {
                    missingId = R.id.what_do_you_think;
                    TextView whatDoYouThink = (TextView) ViewLookup.findView(R.id.what_do_you_think, rootView);
                    if (whatDoYouThink != null) {
                      binding = new FragmentDecimalRatingBinding(coordinator, addReview, bottomSheet,
                          coordinator, decimalRating, ratingChip, ratingLabel, whatDoYouThink);
                      return coordinator;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup failed: if rating_label is missing, missingId still holds
    // R.id.rating_label and its resource name goes into the message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    binding.reviewButton.setOnClickListener(new ViewClickListener(this, 9));
    // The sheet's layout behavior must be the lockable subclass for this cast; it starts expanded
    // so the sheet opens fully.
    bottomSheetBehaviour = (LockableBottomSheetBehaviour) BottomSheetBehavior.from(binding.bottomSheet);
    bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
    bottomSheetBehaviour.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(View bottomSheet, int newState) {
        // Collapsing counts as discarding: the discard is tracked, then the activity finishes with
        // its exit transition.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
          trackDiscardRating();
          getActivity().supportFinishAfterTransition();
        }
      }

      @Override
      public void onSlide(View bottomSheet, float slideOffset) {
      }
    });
    subscription = new Debouncer(new CallbackDispatcher(this, 19));
    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_SHOW, "Type", "Rating");
    reviewViewModel = ViewModelHolder.getInstance()
        .getViewModel(requireActivity(), ReviewViewModel.class);

    // Shown only while the view model is not yet initialized and the user vintage has a local
    // review; the date uses the device locale's medium date format.
    if (!reviewViewModel.initialized && reviewViewModel.userVintage.getValue() != null
        && reviewViewModel.userVintage.getValue().getLocal_review() != null) {

      String date = DateFormat.getDateInstance(DateFormat.MEDIUM)
          .format(reviewViewModel.userVintage.getValue().getLocal_review().getCreated_at());

      binding.ratedOnLabel.setText(getString(R.string.you_rated_it_on, date));
      hasExistingReview = true;
    }
    // Any rating above zero switches the title to the edit text; null or zero keeps the layout's
    // title.
    if (reviewViewModel.rating.getValue() != null
        && reviewViewModel.rating.getValue() > 0) {
      binding.reviewTitle.setText(R.string.edit_your_review);
    }

    // Observers are tied to the view lifecycle, so they stop when the view is destroyed, not when
    // the fragment is.
    reviewViewModel.rating.observe(getViewLifecycleOwner(), new com.stripe.android.a_2(this, 15));

    String note = reviewViewModel.note.getValue();
    if (!TextUtils.isEmpty(note)) {
      // The pattern matches a line break, optionally preceded by a carriage return. A note that
      // is only line breaks splits to zero pieces, which the length check covers.
      String[] lines = note.split("\\r?\\n");
      if (lines.length > 0) {
        // Only the first line of the note is shown: "Fruity\r\nLong finish" shows "Fruity".
        binding.reviewButton.setText(lines[0]);
        KeyboardHelper.getInstance().setActive(binding.reviewButton, true);
      }
    }

    reviewViewModel.hasChanges.observe(getViewLifecycleOwner(),
        new com.stripe.android.payments.paymentlauncher.a_2(this, 15));
  }

  @Override
  public void onRatingCleared() { }

  @Override
  public void trackDiscardRating() {
    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Discard rating activity");
  }

  @Override
  public void trackSubmitRating() {
    // Defaults sent when no vintage, style or per-user style record is found: zero ratings and an
    // empty style name.
    int numRatings = 0;
    String styleName = "";

    if(reviewViewModel.vintage.getValue() != null) {
      Long styleId = reviewViewModel.vintage.getValue().getLocal_wine().getStyle_id();
      if(styleId != null) {
        WineStyle style = DatabaseHelper.getWineStyleDao().load(styleId);
        if (style != null) {
          if (!TextUtils.isEmpty(style.getName())) {
            styleName = style.getName();
          }
          org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao().queryBuilder();
          org.greenrobot.greendao.query.WhereCondition styleCondition = UserWineStyleDao.Properties.Style_id.eq(styleId);
          org.greenrobot.greendao.query.WhereCondition[] userConditions = {UserWineStyleDao.Properties.User_id.eq(CoreApplication.getUserId())};
          // Matches both the style id and the current user id; with limit 1, unique returns that
          // row or null.
          queryBuilder.where(styleCondition, userConditions);
          queryBuilder.limit(1);
          UserWineStyle userWineStyle = (UserWineStyle) queryBuilder.unique();
          if (userWineStyle != null) {
            numRatings = userWineStyle.getRatings_count();
          }
        }
      }
    }

    Analytics.getInstance()
        .track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Submit rating activity");
    // Sends the rating from the view, the full note, whether a note exists and the style data
    // found above; the sharing, place and price flags are always false here.
    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_SWITCH_RATE,
        "rating", binding.ratingView.getRating(),
        "rating_string", reviewViewModel.note.getValue(),
        "share_fb", false,
        "share_tw", false,
        "share_instagram", false,
        "tasting_note", !TextUtils.isEmpty(reviewViewModel.note.getValue()),
        "winestyle", styleName,
        "winestyle_ratings", numRatings,
        "place_selected", false,
        "price_selected", false
    );
  }
}
