/*
 * Shows the user's taste preferences in three sections (styles, regions, grapes) picked by chips,
 * each section being a ViewPager2 adapter whose pages are subtabs marked by four radio buttons.
 * onCreate builds the view binding and setUpScreen then wires the toolbar, the profile picture,
 * the three sections, the click listeners and the page callback, choosing the first chip and page
 * from the intent extras. Each page change recolours the header and app bar through
 * highlightButton, shrinks or extends the add button, and logs analytics events. The binding, the
 * shared colour animator and the static intro flag are read across these methods, and the
 * inactivity timer is cancelled for good by the first touch or by a pause.
 */
package com.soltator.marketsection.activities;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.p_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.marketsection.R;
import com.soltator.models.ColorSet;
import com.soltator.views.InactiveCircleAnimationView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.StardustTextureView;
import com.soltator.views.ViewUtils;

import dp.PreferenceCache;

import app.callbacks.ActivityAnimationUpdater;
import app.callbacks.PreferenceClickListener;
import app.callbacks.PreferenceSelectListener;
import app.callbacks.SocialSharingAdapter;

import app.market.GrapePreferenceSection;
import app.market.PreferenceSection;
import app.market.RegionPreferenceSection;
import app.market.StylePreferenceSection;

import app.binders.ClickDispatcher;
import bp.ItemClickHandler;
import io.ActionClickListener;
import analytics.Analytics;
import kp.ActivityUppPart3Binding;
import app.checkout.ViewClickListener;
import viewtools.ViewLookup;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import club.dorreria.PreferenceLoadViewModel;
import androidx.core.content.ContextCompat;
import app.support.DispatchRunnable;
import app.support.ViewModelHolder;
import app.callbacks4.AppBarOffsetListener;
import app.account.UserSession;
import app.support.AppUtils;

import java.util.Timer;

public class UserPreferenceActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance; while true and the network is connected,
     * setUpScreen returns before it finishes the screen setup.
     */
    public static boolean playIntroAnimation = true;
    /**
     * Assigned only in onCreate, once every required view was found; every other method reads
     * views through it and must run after that.
     */
    public ActivityUppPart3Binding binding;
    /**
     * Final and cancelled by the first touch or by onPause; a cancelled java.util.Timer accepts no
     * new tasks, so the timer works at most once per activity instance.
     */
    public final Timer inactivityTimer = new Timer();
    /**
     * Looked up by findViewById in setUpScreen rather than taken from the binding; its checked id
     * feeds trackTabShown.
     */
    public ChipGroup chipGroup;
    /**
     * Set in setUpScreen; refreshStyles reads it, so refreshStyles must not run before that
     * assignment.
     */
    public Chip stylesChip;
    public Chip grapesChip;
    public Chip regionsChip;
    /**
     * The three sections are built and refreshed together in setUpScreen, and setSection swaps
     * which one the pager shows.
     */
    public StylePreferenceSection styleSection;
    public RegionPreferenceSection regionSection;
    public GrapePreferenceSection grapeSection;
    /**
     * The current app bar colour animation; highlightButton ends it before it starts a new one.
     */
    public ValueAnimator colorAnimator;
    /**
     * Read from the "object_type" extra; REGION or GRAPE selects that chip at start, any other
     * value or null posts a runnable instead.
     */
    public ObjectTypeId objectType;
    /**
     * Read from the "fragment_type" extra; TRIED, LIKE or DISLIKE chooses the first page of the
     * styles section.
     */
    public PreferenceSection.SectionState fragmentType;

    public UserPreferenceActivity() {
        new PreferenceCache();
        new PreferenceCache();
        new PreferenceCache();
    }

    /**
     * Marks one subtab button as current: moves and tints the spinner, animates the app bar from
     * its present colour to the set's bright colour over 250 ms, then checks the given button and
     * unchecks the other RadioButtons in radioGroup.
     */
    public static void highlightButton(UserPreferenceActivity userPreferenceActivity, RadioButton radioButton, ColorSet colorSet) {
        userPreferenceActivity.binding.inactiveSpinner.moveTo(radioButton);
        userPreferenceActivity.binding.inactiveSpinner.setForegroundTintList(ContextCompat.getColorStateList(userPreferenceActivity, colorSet.bold));
        // A background that is not a ColorDrawable has no readable colour, so the animation starts
        // from the glass_backdrop colour.
        int color = userPreferenceActivity.binding.appBar.getBackground() instanceof ColorDrawable ? ((ColorDrawable) userPreferenceActivity.binding.appBar.getBackground()).getColor() : ContextCompat.getColor(userPreferenceActivity.getBaseContext(), R.color.glass_backdrop);
        ValueAnimator valueAnimator = userPreferenceActivity.colorAnimator;
        // end() sets a running animation to its final value, so two animations never change the
        // background at once and the new one starts from a settled colour.
        if (valueAnimator != null) {
            valueAnimator.end();
        }
        userPreferenceActivity.colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), color, ContextCompat.getColor(userPreferenceActivity.getBaseContext(), colorSet.bright));
        userPreferenceActivity.colorAnimator.addUpdateListener(new ActivityAnimationUpdater(userPreferenceActivity, 0));
        userPreferenceActivity.colorAnimator.setDuration(250L);
        userPreferenceActivity.colorAnimator.start();
        for (int index = 0; index < userPreferenceActivity.binding.radioGroup.getChildCount(); index++) {
            View childAt = userPreferenceActivity.binding.radioGroup.getChildAt(index);
            if (childAt instanceof RadioButton) {
                // The header and subheader colours are set only inside this branch, so they change
                // only when radioGroup holds at least one RadioButton other than the given one.
                if (childAt != radioButton) {
                    ((RadioButton) childAt).setChecked(false);
                    childAt.setForegroundTintList(ContextCompat.getColorStateList(userPreferenceActivity, colorSet.light_70));
                    userPreferenceActivity.binding.header.setTextColor(ContextCompat.getColorStateList(userPreferenceActivity, colorSet.bold));
                    userPreferenceActivity.binding.header.setForegroundTintList(ContextCompat.getColorStateList(userPreferenceActivity, colorSet.bold));
                    userPreferenceActivity.binding.subHeader.setTextColor(ContextCompat.getColorStateList(userPreferenceActivity, colorSet.bold));
                } else {
                    // A null tint list clears the tint, so the checked button shows its own
                    // colours while the others get light_70.
                    childAt.setForegroundTintList(null);
                    ((RadioButton) childAt).setChecked(true);
                }
            }
        }
    }

    /**
     * Maps a chip id to a tab name for analytics; any other id, including View.NO_ID when no chip
     * is checked, gives "". For example R.id.grapes gives "Grapes".
     */
    public static String getTabName(int chipId) {
        return R.id.styles == chipId ? "Styles" : R.id.grapes == chipId ? "Grapes" : R.id.regions == chipId ? "Regions" : "";
    }

    public static void trackTabSwitch(int chipId) {
        // The tab name is the last argument, so an unknown chip id is logged with an empty name.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_TASTE_ACTION, "Action", "Switch tab", "Tapped tab", getTabName(chipId));
    }

    /**
     * Synchronized on the activity, like refreshPreferences and refreshStyles. Installs the
     * section in the pager, shows achievements only for styles with a history, then picks a start
     * page: 4 pages give index 1, any other count gives 0, which matches the TRIED index used in
     * setUpScreen.
     */
    public final synchronized void setSection(PreferenceSection preferenceSection) {
        this.binding.pager.setAdapter(preferenceSection);
        this.binding.achievements.setVisibility(preferenceSection instanceof StylePreferenceSection && StylePreferenceSection.hasStyleHistory() ? View.VISIBLE : View.GONE);
        int item = preferenceSection.getItemCount() == 4 ? 1 : 0;
        this.binding.pager.setCurrentItem(item);
        // The second true animates the expansion, so switching sections always brings the header
        // back fully into view.
        this.binding.appBar.setExpanded(true, true);
    }

    /**
     * Chips are enabled only here; in setUpScreen this call is skipped while the intro is playing
     * with a network connection.
     */
    public final void enableChips() {
        this.stylesChip.setEnabled(true);
        this.regionsChip.setEnabled(true);
        this.grapesChip.setEnabled(true);
    }

    /**
     * Applies one factor to both axes of the four subtab buttons and the spinner, so 0.5 halves
     * each of them and 1.0 restores their size.
     */
    public final void setButtonScale(float scale) {
        this.binding.achievements.setScaleX(scale);
        this.binding.achievements.setScaleY(scale);
        this.binding.tried.setScaleX(scale);
        this.binding.tried.setScaleY(scale);
        this.binding.like.setScaleX(scale);
        this.binding.like.setScaleY(scale);
        this.binding.dislike.setScaleX(scale);
        this.binding.dislike.setScaleY(scale);
        this.binding.inactiveSpinner.setScaleX(scale);
        this.binding.inactiveSpinner.setScaleY(scale);
    }

    /** Reloads the pages of the section the pager shows from the local database. */
    public final synchronized void refreshPreferences() {
        // The adapter is null until setUpScreen sets one, so the refresh is skipped before then.
        PreferenceSection section = (PreferenceSection) this.binding.pager.getAdapter();
        if (section != null) {
            section.refresh();
        }
    }

    /** The achievements button shows only for styles with a history; the chips can be used again. */
    public final void refreshViews() {
        boolean styles = this.binding.pager.getAdapter() instanceof StylePreferenceSection;
        this.binding.achievements.setVisibility(styles && StylePreferenceSection.hasStyleHistory() ? View.VISIBLE : View.GONE);
        enableChips();
    }

    /**
     * Does nothing unless the styles chip is checked, so a hidden styles section is not reloaded;
     * when it runs it also updates the achievements button.
     */
    public final synchronized void refreshStyles() {
        if (this.stylesChip.isChecked()) {
            this.binding.achievements.setVisibility(StylePreferenceSection.hasStyleHistory() ? View.VISIBLE : View.GONE);
            this.styleSection.refresh();
        }
    }

    public final void trackTabShown(int chipId) {
        // Casts the adapter without a null check, so a pager adapter must be set before this runs;
        // the subtab name comes from the current page index.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_TASTE_SHOW, "Tab", getTabName(chipId), "Subtab", ((PreferenceSection) this.binding.pager.getAdapter()).getTrackingName(this.binding.pager.getCurrentItem()));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 10 reloads styles; every result is still passed to super.
        if (requestCode == 10) {
            refreshStyles();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_upp_part3, null, false);
        // Every required view is looked up in turn; the first missing one is reported below
        int id = R.id.achievements;
        RadioButton achievements = (RadioButton) ViewLookup.findView(id, view);
        if (achievements != null) {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewLookup.findView(id, view);
            if (appBar != null) {
                id = R.id.collapsing;
                CollapsingToolbarLayout collapsing = (CollapsingToolbarLayout) ViewLookup.findView(id, view);
                if (collapsing != null) {
                    // The inflated root is cast to CoordinatorLayout without a check and passed
                    // twice to the binding constructor.
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    id = R.id.dislike;
                    RadioButton dislike = (RadioButton) ViewLookup.findView(id, view);
                    if (dislike != null) {
                        id = R.id.fab_add;
                        ExtendedFloatingActionButton fabAdd = (ExtendedFloatingActionButton) ViewLookup.findView(id, view);
                        if (fabAdd != null) {
                            id = R.id.header;
                            TextView header = (TextView) ViewLookup.findView(id, view);
                            if (header != null) {
                                id = R.id.inactive_spinner;
                                InactiveCircleAnimationView inactiveSpinner = (InactiveCircleAnimationView) ViewLookup.findView(id, view);
                                if (inactiveSpinner != null) {
                                    id = R.id.like;
                                    RadioButton like = (RadioButton) ViewLookup.findView(id, view);
                                    if (like != null) {
                                        id = R.id.loading_message;
                                        TextView loadingMessage = (TextView) ViewLookup.findView(id, view);
                                        if (loadingMessage != null) {
                                            id = R.id.main_stardust;
                                            StardustTextureView mainStardust = (StardustTextureView) ViewLookup.findView(id, view);
                                            if (mainStardust != null) {
                                                id = R.id.margin_end;
                                                View marginEnd = ViewLookup.findView(id, view);
                                                if (marginEnd != null) {
                                                    id = R.id.margin_start;
                                                    View marginStart = ViewLookup.findView(id, view);
                                                    if (marginStart != null) {
                                                        id = R.id.pager;
                                                        ViewPager2 pager = (ViewPager2) ViewLookup.findView(id, view);
                                                        if (pager != null) {
                                                            id = R.id.profile_image;
                                                            ImageView profileImage = (ImageView) ViewLookup.findView(id, view);
                                                            if (profileImage != null) {
                                                                id = R.id.radio_group;
                                                                ConstraintLayout radioGroup = (ConstraintLayout) ViewLookup.findView(id, view);
                                                                if (radioGroup != null) {
                                                                    id = R.id.sub_header;
                                                                    SpannableTextView subHeader = (SpannableTextView) ViewLookup.findView(id, view);
                                                                    if (subHeader != null) {
                                                                        id = R.id.toolbar;
                                                                        Toolbar toolbar = (Toolbar) ViewLookup.findView(id, view);
                                                                        if (toolbar != null) {
                                                                            id = R.id.toolbar_stardust;
                                                                            StardustTextureView toolbarStardust = (StardustTextureView) ViewLookup.findView(id, view);
                                                                            if (toolbarStardust != null) {
                                                                                id = R.id.tried;
                                                                                RadioButton tried = (RadioButton) ViewLookup.findView(id, view);
                                                                                if (tried != null) {
                                                                                    this.binding = new ActivityUppPart3Binding(root, achievements, appBar,
                                                                                            collapsing, root, dislike, fabAdd,
                                                                                            header, inactiveSpinner, like, loadingMessage, mainStardust,
                                                                                            marginEnd, marginStart, pager, profileImage, radioGroup,
                                                                                            subHeader, toolbar, toolbarStardust, tried);
                                                                                    setContentView(root);
                                                                                    setUpScreen();
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id looked up, which is the first one that was not found, so the
        // exception names that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Everything here needs the binding from onCreate and the content view set, since the chips
     * and chip group are found through findViewById.
     */
    private void setUpScreen() {
        ViewModelHolder.getInstance().getClass();
        // The ViewModelProvider is scoped to this activity, so the same PreferenceLoadViewModel is
        // returned for the activity's whole lifetime.
        PreferenceLoadViewModel preferenceLoadViewModel = new ViewModelProvider(this).get(PreferenceLoadViewModel.class);
        setSupportActionBar(this.binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar() can return null; the close icon and typeface are set only when an
        // action bar exists.
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_smoke_24dp);
            ViewUtils.setActionBarTypeface(this);
        }
        Bundle extras = getIntent().getExtras();
        // Missing extras, or a missing key, leave objectType and fragmentType null, which later
        // selects the default paths.
        if (extras != null) {
            if (extras.containsKey("object_type")) {
                this.objectType = (ObjectTypeId) extras.getSerializable("object_type");
            }
            if (extras.containsKey("fragment_type")) {
                this.fragmentType = (PreferenceSection.SectionState) extras.getSerializable("fragment_type");
            }
        }
        User user = UserSession.getCurrentUser();
        // The enter transition is postponed only when a small square image URL exists; without one
        // the screen transitions at once.
        if (user != null && user.getWineImage() != null && user.getWineImage().getVariation_small_square() != null) {
            supportPostponeEnterTransition();
            RequestCreator request = Picasso.get().load(user.getWineImage().getVariation_small_square());
            Transformation imageTransformation = PicassoHelper.profileImageTransformation;
            // Transformations run in the order added, so the profile transformation comes before
            // the bordered one, with fit and centerCrop sizing the image to the ImageView.
            request.transform(imageTransformation);
            request.fit();
            request.centerCrop();
            Transformation imageTransformation2 = PicassoHelper.borderedProfileImageTransformation;
            request.transform(imageTransformation2);
            // Both the error and success callbacks start the postponed transition, so a failed
            // image load cannot leave the screen waiting.
            request.into(this.binding.profileImage, new Callback() {
                @Override
                public final void onError(Exception exc) {
                    UserPreferenceActivity.this.startPostponedEnterTransition();
                }

                @Override
                public final void onSuccess() {
                    UserPreferenceActivity.this.startPostponedEnterTransition();
                }
            });
        }
        this.binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 1));
        this.chipGroup = (ChipGroup) findViewById(R.id.chip_group);
        // Observed with this activity as lifecycle owner, so updates arrive only while it is at
        // least started and the observer is removed when it is destroyed.
        preferenceLoadViewModel.refreshTrigger.observe(this, new o_2(this, 18));
        this.binding.fabAdd.setOnClickListener(new PreferenceClickListener(this, 0));
        // All three sections are created and refreshed up front, while the pager starts on the
        // styles section.
        this.styleSection = new StylePreferenceSection(this);
        this.regionSection = new RegionPreferenceSection(this);
        this.grapeSection = new GrapePreferenceSection(this);
        this.styleSection.refresh();
        this.regionSection.refresh();
        this.grapeSection.refresh();
        this.binding.pager.setAdapter(this.styleSection);
        // Runs on each page selection: updates title, subtitle and chevron, highlights the
        // matching button and colour set, sets the add button size and logs analytics.
        this.binding.pager.registerOnPageChangeCallback(new PageCallback(this) {
            @Override
            public final void onPageSelected(int position) {
                boolean playIntro = UserPreferenceActivity.playIntroAnimation;
                PreferenceSection preferenceSection = (PreferenceSection) UserPreferenceActivity.this.binding.pager.getAdapter();
                PreferenceSection.SectionState sectionState;
                // sectionStates is read while holding the section's lock, so this read is ordered
                // with other code that locks on the section.
                synchronized (preferenceSection) {
                    sectionState = preferenceSection.sectionStates.get(position);
                }
                String title = ((PreferenceSection) UserPreferenceActivity.this.binding.pager.getAdapter()).getTitle(sectionState);
                String subtitle = ((PreferenceSection) UserPreferenceActivity.this.binding.pager.getAdapter()).getSubtitle(sectionState);
                // Only the TRIED subtab gets the chevron at the end of the subheader; other states
                // clear it.
                UserPreferenceActivity.this.binding.subHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, PreferenceSection.SectionState.TRIED.equals(sectionState) ? UserPreferenceActivity.this.getResources().getDrawable(R.drawable.ic_circle_chevron) : null, null);
                UserPreferenceActivity.this.binding.header.setText(title);
                UserPreferenceActivity.this.binding.subHeader.setOnClickListener(new ActionClickListener(this, 25));
                UserPreferenceActivity.this.binding.subHeader.setText(subtitle);
                PreferenceSection selectedSection = (PreferenceSection) UserPreferenceActivity.this.binding.pager.getAdapter();
                PreferenceSection.SectionState selectedState;
                synchronized (selectedSection) {
                    selectedState = selectedSection.sectionStates.get(position);
                }
                // The state's ordinal picks the button: 0 achievements in GRAPEVINE, 1 tried in
                // GOLDEN, 2 like in CASH, 3 dislike in CORK. Ordinals 0 and 1 shrink the add
                // button, 2 and 3 extend it, and any other ordinal changes none of these.
                int ordinal = selectedState.ordinal();
                if (ordinal == 0) {
                    UserPreferenceActivity userPreferenceActivity = UserPreferenceActivity.this;
                    UserPreferenceActivity.highlightButton(userPreferenceActivity, userPreferenceActivity.binding.achievements, ColorSet.GRAPEVINE);
                    ExtendedFloatingActionButton fab = UserPreferenceActivity.this.binding.fabAdd;
                    fab.shrink();
                } else if (ordinal == 1) {
                    UserPreferenceActivity userPreferenceActivity = UserPreferenceActivity.this;
                    UserPreferenceActivity.highlightButton(userPreferenceActivity, userPreferenceActivity.binding.tried, ColorSet.GOLDEN);
                    UserPreferenceActivity.this.binding.inactiveSpinner.moveTo(UserPreferenceActivity.this.binding.tried);
                    ExtendedFloatingActionButton fab = UserPreferenceActivity.this.binding.fabAdd;
                    fab.shrink();
                } else if (ordinal == 2) {
                    UserPreferenceActivity userPreferenceActivity = UserPreferenceActivity.this;
                    UserPreferenceActivity.highlightButton(userPreferenceActivity, userPreferenceActivity.binding.like, ColorSet.CASH);
                    UserPreferenceActivity.this.binding.inactiveSpinner.moveTo(UserPreferenceActivity.this.binding.like);
                    ExtendedFloatingActionButton fab = UserPreferenceActivity.this.binding.fabAdd;
                    fab.extend();
                } else if (ordinal == 3) {
                    UserPreferenceActivity userPreferenceActivity = UserPreferenceActivity.this;
                    UserPreferenceActivity.highlightButton(userPreferenceActivity, userPreferenceActivity.binding.dislike, ColorSet.CORK);
                    UserPreferenceActivity.this.binding.inactiveSpinner.moveTo(UserPreferenceActivity.this.binding.dislike);
                    ExtendedFloatingActionButton fab = UserPreferenceActivity.this.binding.fabAdd;
                    fab.extend();
                }
                UserPreferenceActivity activity = UserPreferenceActivity.this;
                // Two events per page change: the subtab action here, then the shown tab; with no
                // chip checked, getCheckedChipId returns View.NO_ID and the tab name is empty.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_TASTE_ACTION, "Action", "Switch subtab", "Tapped subtab", ((PreferenceSection) activity.binding.pager.getAdapter()).getTrackingName(activity.binding.pager.getCurrentItem()));
                UserPreferenceActivity.this.trackTabShown(UserPreferenceActivity.this.chipGroup.getCheckedChipId());
            }
        });
        this.binding.achievements.setOnClickListener(new PreferenceSelectListener(this, 0));
        this.binding.tried.setOnClickListener(new SocialSharingAdapter(this, 0));
        this.binding.like.setOnClickListener(new ClickDispatcher(this, 27));
        this.binding.dislike.setOnClickListener(new ViewClickListener(this, 28));
        // The chips are assigned only here, after the page callback is registered, so
        // refreshStyles can run only from this point on.
        this.stylesChip = (Chip) findViewById(R.id.styles);
        this.grapesChip = (Chip) findViewById(R.id.grapes);
        this.regionsChip = (Chip) findViewById(R.id.regions);
        this.stylesChip.setOnClickListener(new PreferenceClickListener(this, 1));
        this.regionsChip.setOnClickListener(new PreferenceSelectListener(this, 1));
        this.grapesChip.setOnClickListener(new SocialSharingAdapter(this, 1));
        this.chipGroup.setOnCheckedChangeListener(new ItemClickHandler(this));
        // With 4 pages every state moves one index up: TRIED 1, LIKE 2, DISLIKE 3; with any other
        // count they are 0, 1 and 2. For example LIKE on a 3-page section opens page 1. Any other
        // fragmentType leaves the pager as it is.
        if (this.fragmentType != null && this.binding.pager.getAdapter() != null) {
            if (PreferenceSection.SectionState.TRIED.equals(this.fragmentType)) {
                this.binding.pager.setCurrentItem(this.binding.pager.getAdapter().getItemCount() != 4 ? 0 : 1);
            } else if (PreferenceSection.SectionState.LIKE.equals(this.fragmentType)) {
                this.binding.pager.setCurrentItem(this.binding.pager.getAdapter().getItemCount() != 4 ? 1 : 2);
            } else if (PreferenceSection.SectionState.DISLIKE.equals(this.fragmentType)) {
                this.binding.pager.setCurrentItem(this.binding.pager.getAdapter().getItemCount() != 4 ? 2 : 3);
            }
        }
        // While the intro should play and AppUtils.isNetworkConnected() holds, the rest of setup is skipped. This
        // covers pager alpha, hiding the loading views, enabling the chips, choosing the initial
        // tab and tracking.
        if (playIntroAnimation && AppUtils.isNetworkConnected()) {
            return;
        }
        // The pager is made fully opaque at once; hideIntro fades it in when setup is skipped
        // here.
        this.binding.pager.setAlpha(1.0f);
        refreshStyles();
        this.binding.mainStardust.setVisibility(View.GONE);
        this.binding.loadingMessage.setVisibility(View.GONE);
        enableChips();
        ObjectTypeId objectTypeId = this.objectType;
        if (objectTypeId != null) {
            // performClick runs the chip's click listener as a tap would, so REGION and GRAPE
            // switch sections through the same path as the user.
            switch (objectTypeId) {
                case REGION:
                    this.regionsChip.performClick();
                    break;
                case GRAPE:
                    this.grapesChip.performClick();
                    break;
                default:
                    this.binding.pager.post(new DispatchRunnable(this, 4));
                    break;
            }
        } else {
            // Posting to the pager delays this until the pager has handled its pending layout
            // work.
            this.binding.pager.post(new p_2(this, 25));
        }
        this.binding.toolbarStardust.setShrinkFactor(1.0f);
        // Logs the tab shown at start; if no chip is checked yet the tab name is empty.
        trackTabShown(this.chipGroup.getCheckedChipId());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancels the timer, and since it cannot be rescheduled the automatic paging stays off
        // after the screen comes back.
        handlePause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads styles each time the screen returns to the front, but only while the styles chip
        // is checked.
        refreshStyles();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up button, shown as a close icon, acts like back; returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        // Only the first interaction while the spinner is VISIBLE does this work. After that
        // the spinner is hidden and later touches skip the block. The timer is cancelled for good:
        // java.util.Timer cannot schedule again after cancel(), and this final field is never
        // replaced.
        if (this.binding.inactiveSpinner.getVisibility() == View.VISIBLE) {
            // Activating the four buttons together with hiding the spinner ends the inactive look
            // on the first touch.
            this.binding.achievements.setActivated(true);
            this.binding.tried.setActivated(true);
            this.binding.like.setActivated(true);
            this.binding.dislike.setActivated(true);
            this.inactivityTimer.cancel();
            this.binding.inactiveSpinner.hide();
        }
    }

    /** Ends the intro: the pager with the styles fades back in. */
    public final void hideIntro() {
        // Fades the pager in with the default animation duration, then reloads styles if that chip
        // is checked.
        this.binding.pager.animate().alpha(1.0f);
        refreshStyles();
    }

    /**
     * Leaving the screen ends the intro's automatic paging: the inactivity timer is cancelled, as
     * on the first touch.
     */
    private void handlePause() {
        this.inactivityTimer.cancel();
    }

    /** The pager's page listener, holding the activity for the subtab header's click action. */
    public static class PageCallback extends ViewPager2.OnPageChangeCallback {
        /**
         * Kept so the header click listener created in onPageSelected can reach the activity.
         */
        public final UserPreferenceActivity activity;

        public PageCallback(UserPreferenceActivity activity) {
            this.activity = activity;
        }
    }
}
