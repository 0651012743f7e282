/*
 * Hosts the decimal-rating review screen: onCreateView binds the layout by hand, and onViewCreated
 * wires a note editor whose text is debounced through ReviewTextWatcher, DebounceTask and
 * ReviewSaveRunnable, parsed off the UI thread and applied back on it through CheckoutRunnable.
 * Three child fragments share one container: review actions, mentions and, when taste data loads,
 * flavours, with mentions and flavours added hidden. A static map keeps an unsent note per user
 * vintage between pause and resume, and the note is capped at 520 characters. The host activity
 * must implement DecimalRatingCallback.
 */
package com.soltator.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.compose.ui.platform.GlobalLayoutListener;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ChipCheckedListener;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.stripe.android.paymentsheet.RatingObserver;
import com.soltator.RatingCallbacks;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.helpers.StickyNestedScrollView;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.AnimationUtils;

import app.dalrorel.PriceHeaderAdapter;
import analytics.Analytics;
import bindings.ReviewButtonsBinding;
import androidx.collection.LongSparseArray;
import app.dispatch.CallbackDispatcher;
import comparators.KeywordComparator;
import database.DatabaseHelper;
import databinding.ReviewActionsBinding;
import databinding.ReviewBinding;
import databinding.ReviewFragmentBinding;
import flavor.FlavorGroupMap;
import io.ActionClickListener;
import rating.DecimalRatingCallback;
import observers.ActivityObserver;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.friends.DecimalReviewCallbacks;
import app.friends.HiltFragment;
import app.friends.ReviewTouchListener;
import app.checkout.CheckoutRunnable;
import app.support.KeyboardHelper;
import app.support.MentionHelper;
import utils.TasteCache;
import app.support.ViewModelHolder;
import com.soltator.CoreApplication;
import viewtools.ViewLookup;
import soltator.web.app.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Implements the note callback and rating callbacks through the overridden methods below; binding
 * is only set once onCreateView has found every required view, and the methods below read their
 * views through it.
 */
public class DecimalReviewFragment extends HiltFragment implements KeyboardHelper.ReviewNoteCallback, RatingCallbacks {
    /**
     * Holds note text left in the editor at pause, keyed by the user vintage's local id; being
     * static, it outlives this fragment instance and is consumed by onResume.
     */
    public static final LongSparseArray<String> flavourGroupCache = new LongSparseArray<String>();
    public ReviewFragmentBinding binding;
    public DecimalRatingCallback callback;
    public MentionsFragment mentionsFragment;
    public MentionHelper mentionSuggester;
    public FlavourFragment flavourFragment;
    public ReviewActionsFragment reviewActionsFragment;
    public ReviewTextWatcher textWatcher;
    public ReviewViewModel reviewViewModel;
    /**
     * Guideline position used in the collapsed state while no chip in the actions chip group is
     * checked; a checked chip uses 0.3 instead.
     */
    public float guidelinePercent = 0.5f;

    @Inject
    public SoltatorGoRestInterface restInterface;

    /**
     * Each edit replaces this timer with a fresh one from the watcher, so the field holds the
     * timer of the latest pending debounce.
     */
    public Timer debounceTimer;

    /**
     * Rewrites the guideline in the collapsed constraint set and hands the set back with
     * updateState so the collapsed state uses the new position.
     */
    public final void updateGuidelinePosition() {
        MotionLayout motionLayout = binding.motionLayout;
        ConstraintSet collapsedSet = motionLayout.getConstraintSet(R.id.state_collapsed);

        int guidelineId = binding.guideline.getId();
        // getCheckedChipId returns -1 when no chip in the group is checked, so this flag is true
        // whenever any chip is checked.
        boolean isChipGroupVisible = -1 != ((ChipGroup) ((ReviewButtonsBinding) ((ReviewActionsBinding) binding.reviewActions).buttons).chipGroup).getCheckedChipId();
        if (!isChipGroupVisible) {
            collapsedSet.getConstraint(guidelineId).layout.guidePercent = guidelinePercent;
            // Resetting the begin and end offsets to -1 leaves the percentage as the only
            // placement; with the default 0.5 the guideline sits halfway, and with a chip checked
            // it sits at 30 percent.
            collapsedSet.getConstraint(guidelineId).layout.guideBegin = -1;
            collapsedSet.getConstraint(guidelineId).layout.guideEnd = -1;
        } else {
            collapsedSet.getConstraint(guidelineId).layout.guidePercent = 0.3f;
            collapsedSet.getConstraint(guidelineId).layout.guideBegin = -1;
            collapsedSet.getConstraint(guidelineId).layout.guideEnd = -1;
        }
        motionLayout.updateState(R.id.state_collapsed, collapsedSet);
    }

    /**
     * Returns the editor text after KeyboardHelper normalizes it; the 520 limit and the character
     * counter both measure this normalized form.
     */
    public final String getReviewText() {
        KeyboardHelper kh = KeyboardHelper.getInstance();
        return kh.normalizeText(((ReviewBinding) binding.addReview).reviewNote.getText().toString());
    }

    /**
     * Skipped when the fragment is detached, since there is then no activity to ask for the input
     * method service.
     */
    public final void showKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.showSoftInput(((ReviewBinding) binding.addReview).reviewNote, 0);
        }
    }

    /**
     * Keeps the first maxCharacters characters of the normalized text; callers must pass a count
     * no larger than its length, or substring throws. The watcher is detached around setText and
     * the mention refresh so neither re-enters afterTextChanged, and the cursor moves to the end
     * after it is reattached.
     */
    public final void truncateText(int maxCharacters) {
        setTextWatcherEnabled(false);
        String fixedTextToKeep = getReviewText().substring(0, maxCharacters);
        ((ReviewBinding) binding.addReview).reviewNote.setText(fixedTextToKeep);
        KeyboardHelper.getInstance().refreshMentions(((ReviewBinding) binding.addReview).reviewNote);
        setTextWatcherEnabled(true);
        ((ReviewBinding) binding.addReview).reviewNote.setSelection(((ReviewBinding) binding.addReview).reviewNote.length());
    }

    @Override
    public final void updateRemainingCharacters() {
        // Example: a 500-character note shows 20; the 520 matches the cap applied in
        // ReviewTextWatcher.
        int remainingCharacters = 520 - getReviewText().length();
        ((ReviewBinding) binding.addReview).remainingCharacters.setText(String.valueOf(remainingCharacters));
    }

    /**
     * With the watcher attached, clearing the editor runs afterTextChanged, which posts the empty
     * note to the view model and resets the counter.
     */
    @Override
    public final void onRatingCleared() {
        ((ReviewBinding) binding.addReview).reviewNote.setText(null);
    }

    /**
     * Sends two analytics events for a submitted rating; the style name and the user's rating
     * count for that style stay an empty string and 0 when the vintage, the style or the per-user
     * style row is missing.
     */
    @Override
    public final void trackSubmitRating() {
        int ratings_count = 0;
        String wineStyle = "";

        // The style id comes from the vintage's local wine; with no vintage loaded the database
        // lookups below are skipped.
        Long styleId = reviewViewModel.vintage.getValue() != null ? reviewViewModel.vintage.getValue().getLocal_wine().getStyle_id() : null;

        if (styleId != null) {

            // Loaded by id from the local database; null means the style is not stored locally.
            WineStyle style = DatabaseHelper.getWineStyleDao().load(styleId);

            if (style != null) {
                if (!TextUtils.isEmpty(style.getName())) {
                    wineStyle = style.getName();
                }
                // Takes at most one row matching both this style and the current user id; its
                // ratings count is reported as winestyle_ratings.
                UserWineStyle userStyle = DatabaseHelper.getUserWineStyleDao().queryBuilder()
                        .where(UserWineStyleDao.Properties.Style_id.eq(styleId),
                                UserWineStyleDao.Properties.User_id.eq(CoreApplication.getUserId()))
                        .limit(1).unique();
                if (userStyle != null) {
                    ratings_count = userStyle.getRatings_count();
                }
            }
        }

        // The first event records only the action type; the second carries the rating details.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Submit review activity");

        // Each share flag asks hasRating for one share target; the remaining flags record whether
        // a note, place and price were given.
        Analytics.getInstance()
                .track(Analytics.AnalyticsEvent.WINE_SWITCH_RATE,
                        "rating", reviewViewModel.rating.getValue(),
                        "rating_string", reviewViewModel.note.getValue(),
                        "share_fb", reviewViewModel.hasRating(PriceHeaderAdapter.ShareTarget.FACEBOOK),
                        "share_tw", reviewViewModel.hasRating(PriceHeaderAdapter.ShareTarget.TWITTER),
                        "share_instagram", reviewViewModel.hasRating(PriceHeaderAdapter.ShareTarget.INSTAGRAM),
                        "tasting_note", !TextUtils.isEmpty(reviewViewModel.note.getValue()),
                        "winestyle", wineStyle,
                        "winestyle_ratings", ratings_count,
                        "place_selected", reviewViewModel.place.getValue() != null,
                        "price_selected", reviewViewModel.price.getValue() != null);
    }

    /**
     * Attaching or detaching the same watcher instance lets callers change the note in code
     * without triggering the debounce, truncation or counter update.
     */
    @Override
    public final void setTextWatcherEnabled(boolean enabled) {
        if (enabled) {
            ((ReviewBinding) binding.addReview).reviewNote.addTextChangedListener(textWatcher);
        } else {

            ((ReviewBinding) binding.addReview).reviewNote.removeTextChangedListener(textWatcher);
        }
    }

    /**
     * Receives the note text that was parsed and the keywords found in it; in this class it is
     * called on an executor thread from ReviewSaveRunnable.
     */
    public interface ReviewSaveCallback {
        void onNoteParsed(Editable text, ArrayList keywords);
    }

    /** The mention being typed in the note. */
    public final MentionState mentionState = new MentionState();

    /** A mention being typed: its text from the "@" on. */
    public static final class MentionState {
        public String query;
    }

    /** Shows the users a mention search found in the fragment's mentions list. */
    public static final class MentionCallback implements MentionHelper.SuggestionsCallback {
        public final DecimalReviewFragment fragment;

        public MentionCallback(DecimalReviewFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DecimalRatingCallback; any other host fails here at
        // attach time with ClassCastException.
        if (context instanceof DecimalRatingCallback) {
            callback = (DecimalRatingCallback) context;
        } else {
            throw new ClassCastException("activity must implement Callback");
        }
    }

    /**
     * Binds the layout by hand: each required view is looked up in turn, and the id being sought
     * is stored just before each lookup, so when one is null the exception names the first missing
     * view, resolved through the resources of the view it was searched in.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_decimal_review, container, false);
        // Each lookup records the id so a missing view can be reported against its parent
        int missingId = R.id.add_review_container;
        View addReviewContainer = ViewLookup.findView(R.id.add_review_container, v);
        // Skipping this block when the container is null, or breaking out of it, ends at the final
        // throw with missingId, which names a root-level view.
        rootViews:
        {
            if (addReviewContainer != null) {
                NestedScrollView reviewScrollView = (NestedScrollView) addReviewContainer;
                int missingReviewId = R.id.add_review_constraint_layout;
                ConstraintLayout reviewLayout = (ConstraintLayout) ViewLookup.findView(R.id.add_review_constraint_layout, addReviewContainer);
                if (reviewLayout != null) {
                    missingReviewId = R.id.remaining_characters;
                    TextView remainingCharacters = (TextView) ViewLookup.findView(R.id.remaining_characters, addReviewContainer);
                    if (remainingCharacters != null) {
                        missingReviewId = R.id.review_note;
                        EditText reviewNote = (EditText) ViewLookup.findView(R.id.review_note, addReviewContainer);
                        if (reviewNote != null) {
                            ReviewBinding addReview = new ReviewBinding(reviewScrollView, reviewLayout, remainingCharacters, reviewNote);
                            missingId = R.id.horizontal_guideline;
                            Guideline guideline = (Guideline) ViewLookup.findView(R.id.horizontal_guideline, v);
                            if (guideline != null) {
                                missingId = R.id.motion_layout;
                                MotionLayout motionLayout = (MotionLayout) ViewLookup.findView(R.id.motion_layout, v);
                                if (motionLayout != null) {
                                    missingId = R.id.rating;
                                    Chip ratingChip = (Chip) ViewLookup.findView(R.id.rating, v);
                                    if (ratingChip != null) {
                                        missingId = R.id.review_actions;
                                        View reviewActionsView = ViewLookup.findView(R.id.review_actions, v);
                                        if (reviewActionsView != null) {
                                            int missingActionsId = R.id.decimal_review_buttons;
                                            View buttonsView = ViewLookup.findView(R.id.decimal_review_buttons, reviewActionsView);
                                            // Leaving this block reports missingActionsId against
                                            // the actions view: the buttons view itself, the
                                            // fragment container or the card view.
                                            actionViews:
                                            {
                                                if (buttonsView != null) {
                                                    int missingButtonsId = R.id.add_flavour_chip;
                                                    Chip addFlavourChip = (Chip) ViewLookup.findView(R.id.add_flavour_chip, buttonsView);
                                                    if (addFlavourChip != null) {
                                                        missingButtonsId = R.id.chip_group;
                                                        ChipGroup chipGroup = (ChipGroup) ViewLookup.findView(R.id.chip_group, buttonsView);
                                                        if (chipGroup != null) {
                                                            ConstraintLayout buttonsLayout = (ConstraintLayout) buttonsView;
                                                            missingButtonsId = R.id.divider;
                                                            View divider = ViewLookup.findView(R.id.divider, buttonsView);
                                                            if (divider != null) {
                                                                missingButtonsId = R.id.horizontal_scroll_view;
                                                                HorizontalScrollView scrollView = (HorizontalScrollView) ViewLookup.findView(R.id.horizontal_scroll_view, buttonsView);
                                                                if (scrollView != null) {
                                                                    missingButtonsId = R.id.user_mention_chip;
                                                                    Chip userMentionChip = (Chip) ViewLookup.findView(R.id.user_mention_chip, buttonsView);
                                                                    if (userMentionChip != null) {
                                                                        ReviewButtonsBinding buttons = new ReviewButtonsBinding(buttonsLayout, addFlavourChip, chipGroup,
                                                                                buttonsLayout, divider, scrollView, userMentionChip, 4);
                                                                        missingActionsId = R.id.fragment_container_view;
                                                                        FragmentContainerView containerView = (FragmentContainerView) ViewLookup.findView(R.id.fragment_container_view, reviewActionsView);
                                                                        if (containerView != null) {
                                                                            missingActionsId = R.id.review_action_card_view;
                                                                            MaterialCardView cardView = (MaterialCardView) ViewLookup.findView(R.id.review_action_card_view, reviewActionsView);
                                                                            if (cardView != null) {
                                                                                ReviewActionsBinding reviewActions = new ReviewActionsBinding((StickyNestedScrollView) reviewActionsView,
                                                                                        buttons, containerView, cardView, 1);
                                                                                // The binding is stored in the field before
                                                                                // returning, and every later method reads its views
                                                                                // through it.
                                                                                binding = new ReviewFragmentBinding((CoordinatorLayout) v, addReview,
                                                                                        guideline, motionLayout, ratingChip, reviewActions, 1);

                                                                                // The show event is sent only after every required
                                                                                // view has been found.
                                                                                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_SHOW, "Type", "Review");

                                                                                return (CoordinatorLayout) binding.root;
                                                                            }
                                                                        }
                                                                        // Reached when all the buttons were found but the
                                                                        // fragment container or the card view is null.
                                                                        break actionViews;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when a view inside the buttons layout is
                                                    // null; missingButtonsId holds the id last looked
                                                    // up.
                                                    String resourceName = buttonsView.getResources().getResourceName(missingButtonsId);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                }
                                            }
                                            String resourceName = reviewActionsView.getResources().getResourceName(missingActionsId);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                        }
                                    }
                                }
                            }
                            // Reached when a root-level view after the review container is null,
                            // so missingId names it.
                            break rootViews;
                        }
                    }
                }
                // Reached when a view inside the review container is null; missingReviewId holds
                // the id of that view.
                String resourceName = addReviewContainer.getResources().getResourceName(missingReviewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewModelHolder viewModelHolder = ViewModelHolder.getInstance();
        reviewViewModel = viewModelHolder.getViewModel(requireActivity(), ReviewViewModel.class);
        reviewViewModel.rating.observe(getViewLifecycleOwner(), new RatingObserver(this, 15));

        Vintage vintage = reviewViewModel.vintage.getValue();
        // Taste characteristics are requested only with a loaded vintage and a positive sample
        // count in TasteCache; otherwise no flavour fragment is added and the add-flavour chip is
        // not shown here.
        if (vintage != null && TasteCache.getInstance().sampleCount > 0) {
            restInterface.getTasteCharacteristics(vintage.getWine_id()).enqueue(new Callback<TasteCharacteristics>() {
                @Override
                public void onResponse(Call<TasteCharacteristics> call, Response<TasteCharacteristics> response) {
                    // The response can arrive after the fragment has left its activity, in which
                    // case nothing is built.
                    if (!isAdded()) return;

                    if (response.isSuccessful()) {
                        TasteCharacteristics tasteCharacteristics = response.body();
                        if (tasteCharacteristics != null) {
                            ArrayList<FlavorKeywordAndGroup> keywordAndGroupList = new ArrayList<>();
                            List<Flavor> flavorGroups = tasteCharacteristics.flavor;
                            if (flavorGroups != null) {
                                // Every primary keyword of every group in the response is paired
                                // with its group, then the flat list is ordered by
                                // KeywordComparator.
                                for (Flavor flavorGroup : flavorGroups) {
                                    if (flavorGroup.primary_keywords != null) {
                                        for (FlavorKeyword keyword : flavorGroup.primary_keywords) {
                                            keywordAndGroupList.add(new FlavorKeywordAndGroup(keyword, flavorGroup.group));
                                        }
                                    }
                                }
                                keywordAndGroupList.sort(new KeywordComparator(2));
                            }

                            // Insertion order matters: the response's keywords, if any, go first
                            // under a null group key, ahead of all the cached groups added below.
                            LinkedHashMap<FlavorGroup, List<FlavorKeywordAndGroup>> groupMap = new LinkedHashMap<>();
                            if (!keywordAndGroupList.isEmpty()) {
                                groupMap.put(null, keywordAndGroupList);
                            }
                            // Maps each keyword name to the response's count; if a name appears
                            // twice, the later entry's count wins.
                            HashMap<String, Integer> countMap = new HashMap<>(keywordAndGroupList.size());
                            for (FlavorKeywordAndGroup keywordAndGroup : keywordAndGroupList) {
                                countMap.put(keywordAndGroup.flavorKeyword.name, keywordAndGroup.flavorKeyword.count);
                            }

                            FlavorGroupMap allFlavorGroups = TasteCache.getInstance().flavorGroups;

                            HashMap<FlavorGroup, List<FlavorKeywordAndGroup>> fullMap = new HashMap<>();

                            // For every group known to TasteCache, each keyword's count is set
                            // from the response or reset to 0, and the group's list is sorted by
                            // count, highest first. Example: counts {oak: 5} turn a group of
                            // vanilla and oak into oak 5, vanilla 0.
                            for (Map.Entry<FlavorGroup, List<FlavorKeyword>> entry : allFlavorGroups.entrySet()) {

                                FlavorGroup group = entry.getKey();
                                List<FlavorKeyword> keywordList = entry.getValue();

                                List<FlavorKeywordAndGroup> newList = new ArrayList<>();
                                for (FlavorKeyword keyword : keywordList) {
                                    if (countMap.containsKey(keyword.name)) {
                                        keyword.count = countMap.get(keyword.name);
                                    } else {
                                        keyword.count = 0;
                                    }
                                    newList.add(new FlavorKeywordAndGroup(keyword, group));
                                }
                                newList.sort(Comparator.comparing(k -> k.flavorKeyword.count, Comparator.reverseOrder()));
                                fullMap.put(group, newList);
                            }

                            // Cached groups are appended in order of keyword count, largest first,
                            // so the map reads: response keywords under null, then the biggest
                            // group down to the smallest.
                            fullMap.entrySet().stream()
                                    .sorted(Comparator.comparing(e -> e.getValue().size(), Comparator.reverseOrder()))
                                    .forEachOrdered(e -> groupMap.put(e.getKey(), e.getValue()));

                            countMap.clear();

                            if (!isAdded()) return;

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("FLAVOUR_GROUPS", groupMap);

                            // The flavour fragment is added hidden to the shared container, and
                            // the add-flavour chip is shown once the transaction is committed.
                            flavourFragment = new FlavourFragment();

                            flavourFragment.setArguments(bundle);
                            flavourFragment.listener = new DecimalReviewCallbacks(DecimalReviewFragment.this);

                            FragmentTransaction t = getChildFragmentManager().beginTransaction();
                            t.setReorderingAllowed(true);
                            t.add(R.id.fragment_container_view, flavourFragment, null);
                            t.hide(flavourFragment);
                            t.commit();
                            AnimationUtils.showView((Chip) ((ReviewButtonsBinding) ((ReviewActionsBinding) binding.reviewActions).buttons).addFlavourChip);
                        }
                    }
                }

                @Override
                public void onFailure(Call<TasteCharacteristics> call, Throwable t) {
                }
            });
        }
        // The actions fragment is the only child added visible; mentions and, when loaded,
        // flavours are added hidden to the same container.
        reviewActionsFragment = new ReviewActionsFragment();
        FragmentTransaction t = DecimalReviewFragment.this.getChildFragmentManager().beginTransaction();
        t.setReorderingAllowed(true);
        t.add(R.id.fragment_container_view, reviewActionsFragment, null);
        t.commit();

        // One-element array so the same mutable time is shared by the lambda, the text watcher and
        // CheckoutRunnable; DebounceTask writes the time of each debounced save into it.
        final long[] lastCheckoutTime = {0};

        // Parsed note results are applied on the UI thread while the fragment is still attached
        ReviewSaveCallback reviewSaveCallback = (text, keywords) -> {
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                getActivity().runOnUiThread(new CheckoutRunnable(this, text, keywords, lastCheckoutTime, 1));
            }
        };

        mentionsFragment = new MentionsFragment();
        // Mentions and flavours both report back through DecimalReviewCallbacks built with this
        // fragment.
        mentionsFragment.listener = new DecimalReviewCallbacks(DecimalReviewFragment.this);

        FragmentTransaction s = getChildFragmentManager().beginTransaction();
        s.setReorderingAllowed(true);
        s.add(R.id.fragment_container_view, mentionsFragment, null);
        s.hide(mentionsFragment);
        s.commit();

        mentionSuggester = new MentionHelper(getActivity(), null, ((ReviewBinding) binding.addReview).reviewNote, DecimalReviewFragment.this, null, new MentionHelper.MentionCallback() {
        });

        // One runnable is reused for every save: each DebounceTask overwrites its pendingText
        // before submitting it.
        final ReviewSaveRunnable saveRunnable = new ReviewSaveRunnable(reviewSaveCallback);

        // Parsing runs on pooled threads instead of the UI thread; a cached pool reuses idle
        // threads and creates new ones on demand.
        ExecutorService executor = Executors.newCachedThreadPool();

        debounceTimer = new Timer();
        textWatcher = new ReviewTextWatcher(DecimalReviewFragment.this, lastCheckoutTime, saveRunnable, executor);

        ((ReviewBinding) binding.addReview).reviewNote.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                super.sendAccessibilityEvent(host, eventType);
                // Keeps the cursor line in view when the selection moves: the line's top is
                // estimated as line index times line height, and the editor scrolls only when that
                // top is above the current scroll position or below the start of the last fully
                // visible line.
                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    EditText reviewNote = ((ReviewBinding) binding.addReview).reviewNote;
                    int cursorPosition = reviewNote.getSelectionStart();
                    Layout layout = reviewNote.getLayout();
                    if (cursorPosition != -1 && layout != null) {
                        int cursorLine = layout.getLineForOffset(cursorPosition);
                        int textHeight = reviewNote.getLineHeight();
                        int targetY = cursorLine * textHeight;
                        int scrollY = reviewNote.getScrollY();
                        int lastVisibleLineBottom = reviewNote.getHeight() - textHeight;
                        if (targetY < scrollY || targetY > scrollY + lastVisibleLineBottom) {
                            reviewNote.scrollTo(0, targetY - (targetY <= scrollY ? 0 : lastVisibleLineBottom));
                        }
                    }
                }
            }
        });
        ((ReviewBinding) binding.addReview).reviewNote.addTextChangedListener(textWatcher);

        String clearText = reviewViewModel.note.getValue();
        if (!TextUtils.isEmpty(clearText)) {
            ((ReviewBinding) binding.addReview).reviewNote.setText(clearText);
            // The watcher is detached while mentions are refreshed, so any text change the refresh
            // makes is not handled as typing.
            setTextWatcherEnabled(false);
            KeyboardHelper kh = KeyboardHelper.getInstance();
            kh.refreshMentions(((ReviewBinding) binding.addReview).reviewNote);
            setTextWatcherEnabled(true);
        }


        // Called here because an empty note never reaches the watcher, which otherwise keeps the
        // counter up to date.
        updateRemainingCharacters();

        ((ChipGroup) ((ReviewButtonsBinding) ((ReviewActionsBinding) binding.reviewActions).buttons).chipGroup).setOnCheckedChangeListener(new ChipCheckedListener(this, 25));

        binding.ratingChip.setOnClickListener(new ActionClickListener(this, 4));

        ViewTreeObserver vto = ((CoordinatorLayout) binding.root).getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new GlobalLayoutListener(this, 1));


        if (getActivity() != null) {
            new ActivityObserver(getActivity(), new CallbackDispatcher(this, 25));
        }

        ((ReviewBinding) binding.addReview).reviewNote.setOnTouchListener(new ReviewTouchListener(0));

        // The note takes focus and the soft keyboard opens only when the view model marks the
        // review as editable.
        if (Boolean.TRUE.equals(reviewViewModel.editable.getValue())) {
            ((ReviewBinding) binding.addReview).reviewNote.requestFocus();
            showKeyboard();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A non-empty note is parked in the static map under the user vintage's local id, so a
        // later onResume, possibly on a new instance, can restore it; empty notes and a missing
        // user vintage store nothing.
        if (!TextUtils.isEmpty(((ReviewBinding) binding.addReview).reviewNote.getText().toString()) && reviewViewModel.userVintage.getValue() != null) {
            flavourGroupCache.put(reviewViewModel.userVintage.getValue().getLocal_id(), ((ReviewBinding) binding.addReview).reviewNote.getText().toString());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (reviewViewModel.userVintage.getValue() != null) {
            long vintageId = reviewViewModel.userVintage.getValue().getLocal_id();
            // Restoring consumes the entry: the text is set with the watcher attached, so it is
            // reposted and parsed, and the key is removed even when its value was null.
            if (flavourGroupCache.containsKey(vintageId)) {
                String note = flavourGroupCache.get(vintageId, null);
                if (note != null) {
                    ((ReviewBinding) binding.addReview).reviewNote.setText(note);
                    ((ReviewBinding) binding.addReview).reviewNote.setSelection(note.length());
                    setTextWatcherEnabled(false);
                    KeyboardHelper.getInstance().refreshMentions(((ReviewBinding) binding.addReview).reviewNote);
                    setTextWatcherEnabled(true);
                }
                flavourGroupCache.remove(vintageId);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Cancelling stops a debounce task still waiting on the timer, so no new save is submitted
        // for a view that is gone.
        if (debounceTimer != null) {
            debounceTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public final void trackDiscardRating() {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Discard review activity");
    }

    /**
     * Runs on an executor thread: stores pendingText as the current note in TasteCache, then
     * passes it and TasteCache's found keywords to the callback; pendingText must be set before
     * the runnable is submitted.
     */
    public static final class ReviewSaveRunnable implements Runnable {
        public final ReviewSaveCallback callback;
        public Editable pendingText;

        public ReviewSaveRunnable(ReviewSaveCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void run() {
            TasteCache.getInstance().setNote(pendingText.toString());

            // The callback built in onViewCreated forwards to the UI thread only while the
            // fragment is attached to an activity that is not finishing.
            callback.onNoteParsed(pendingText, TasteCache.getInstance().foundKeywords);

        }
    }
}
