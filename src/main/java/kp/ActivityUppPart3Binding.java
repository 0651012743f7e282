/*
 * Holds the views of the taste-profile screen, so the screen's code reaches them through fields
 * instead of repeated lookups. The constructor only stores the references it is handed, with no
 * checks. getRoot returns rootView, the outermost coordinator layout.
 */
package kp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soltator.views.InactiveCircleAnimationView;
import com.soltator.views.SpannableTextView;
import com.soltator.views.StardustTextureView;

/**
 * View binding of activity_upp_part3, the taste-profile screen: app bar with the subtab buttons,
 * the pager of the chosen section and the add button.
 */
public final class ActivityUppPart3Binding implements ViewBinding {
    /**
     * Returned by getRoot. This is a separate field from coordinator, even though both are
     * coordinator layouts.
     */
    public final CoordinatorLayout rootView;
    /**
     * One of four radio buttons, with dislike, like and tried. They share a type, so the compiler
     * cannot catch them being passed in the wrong order.
     */
    public final RadioButton achievements;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsing;
    public final CoordinatorLayout coordinator;
    public final RadioButton dislike;
    public final ExtendedFloatingActionButton fabAdd;
    public final TextView header;
    /**
     * The spinner and loadingMessage are kept as separate fields and are shown or hidden by the
     * screen.
     */
    public final InactiveCircleAnimationView inactiveSpinner;
    public final RadioButton like;
    public final TextView loadingMessage;
    /**
     * Two views of the same type, mainStardust and toolbarStardust. Swapping them in the
     * constructor call still compiles but binds each to the wrong place.
     */
    public final StardustTextureView mainStardust;
    /**
     * Plain views with no behaviour here; marginEnd and marginStart have the same type, like the
     * stardust pair.
     */
    public final View marginEnd;
    public final View marginStart;
    public final ViewPager2 pager;
    public final ImageView profileImage;
    public final ConstraintLayout radioGroup;
    public final SpannableTextView subHeader;
    public final Toolbar toolbar;
    public final StardustTextureView toolbarStardust;
    public final RadioButton tried;

    /**
     * The parameters after rootView run in alphabetical order of their names. Callers must match
     * that order exactly, since several parameters share a type: four RadioButtons, two TextViews
     * besides subHeader, two StardustTextureViews and two Views.
     */
    public ActivityUppPart3Binding(CoordinatorLayout rootView,
            RadioButton achievements,
            AppBarLayout appBar,
            CollapsingToolbarLayout collapsing,
            CoordinatorLayout coordinator,
            RadioButton dislike,
            ExtendedFloatingActionButton fabAdd,
            TextView header,
            InactiveCircleAnimationView inactiveSpinner,
            RadioButton like,
            TextView loadingMessage,
            StardustTextureView mainStardust,
            View marginEnd,
            View marginStart,
            ViewPager2 pager,
            ImageView profileImage,
            ConstraintLayout radioGroup,
            SpannableTextView subHeader,
            Toolbar toolbar,
            StardustTextureView toolbarStardust,
            RadioButton tried) {
        this.rootView = rootView;
        this.achievements = achievements;
        this.appBar = appBar;
        this.collapsing = collapsing;
        this.coordinator = coordinator;
        this.dislike = dislike;
        this.fabAdd = fabAdd;
        this.header = header;
        this.inactiveSpinner = inactiveSpinner;
        this.like = like;
        this.loadingMessage = loadingMessage;
        this.mainStardust = mainStardust;
        this.marginEnd = marginEnd;
        this.marginStart = marginStart;
        this.pager = pager;
        this.profileImage = profileImage;
        this.radioGroup = radioGroup;
        this.subHeader = subHeader;
        this.toolbar = toolbar;
        this.toolbarStardust = toolbarStardust;
        this.tried = tried;
    }

    @Override
    public View getRoot() {
        // The binding's root is rootView, not coordinator.
        return rootView;
    }
}
