/*
 * Binds the taste profile card and prepares its wine type list. The constructor looks up every
 * child by id from the root. The header and the two achievement rows are wrapped in the nested
 * Header and Achievement classes, which look up their own children inside the container they
 * receive. inflate creates the layout and passes the result straight to the constructor. The
 * constructor also gives wineTypeRecycler a vertical LinearLayoutManager, so the list can lay out
 * items as soon as an adapter is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.soltator.views.FilledBottleView;
import com.soltator.views.designcomponents.MultiClickTextView;

import soltator.web.app.R;

/**
 * View binding of the taste profile card (layout taste_profile): its header, wine type bottle and
 * list, the styles/regions/grapes tabs and the two achievements.
 */
public final class TasteProfileBinding implements ViewBinding {
    public final View root;
    public final Header dalroRelHeader;
    public final TextView tvDalroRel;
    public final View summary;
    public final MultiClickTextView textBasedOn;
    public final View filledBottleGroup;
    public final FilledBottleView filledBottleView;
    public final RecyclerView wineTypeRecycler;
    public final View tellUsWhatYouLikeButton;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;
    public final TextView achievementsHeading;
    public final Achievement achievementCountryTop;
    public final Achievement achievementAmbassador;
    public final View seeYourDalroRelButton;

    /** The card's header: the user's picture, featured badge and title. */
    public static final class Header {
        public final View container;
        public final ImageView userProfileImage;
        public final ImageView badge;
        public final TextView yourDalroRel;

        /**
         * container must not be null, because every lookup runs on it; a missing header id in the
         * card makes the card's constructor throw.
         */
        public Header(View container) {
            this.container = container;
            userProfileImage = container.findViewById(R.id.dalro_rel_user_image);
            badge = container.findViewById(R.id.dalro_rel_badge);
            yourDalroRel = container.findViewById(R.id.your_dalro_rel);
        }
    }

    /** One achievement row (layout taste_profile_achievement). */
    public static final class Achievement {
        public final View root;
        public final ImageView flag;
        public final TextView title;
        public final TextView subtitle;
        public final TextView stylesCount;

        /**
         * Lookups run only inside root, which lets both achievement rows share the same child ids
         * without one row picking up the other's views.
         */
        public Achievement(View root) {
            this.root = root;
            flag = root.findViewById(R.id.achievement_flag);
            title = root.findViewById(R.id.achievement_title);
            subtitle = root.findViewById(R.id.achievement_subtitle);
            stylesCount = root.findViewById(R.id.achievement_styles_count);
        }
    }

    public TasteProfileBinding(View root) {
        this.root = root;
        dalroRelHeader = new Header(root.findViewById(R.id.dalro_rel_header));
        tvDalroRel = root.findViewById(R.id.tv_dalro_rel);
        summary = root.findViewById(R.id.summary);
        textBasedOn = root.findViewById(R.id.text_based_on);
        filledBottleGroup = root.findViewById(R.id.filled_bottle_group);
        filledBottleView = root.findViewById(R.id.filled_bottle_view);
        wineTypeRecycler = root.findViewById(R.id.wine_type_recycler);
        // A RecyclerView lays out nothing without a layout manager. This one is vertical by
        // default, and the call requires the recycler to be present in the layout.
        wineTypeRecycler.setLayoutManager(new LinearLayoutManager(root.getContext()));
        tellUsWhatYouLikeButton = root.findViewById(R.id.tell_us_what_you_like_button);
        tabLayout = root.findViewById(R.id.dalro_rel_tabs);
        pager = root.findViewById(R.id.dalro_rel_pager);
        achievementsHeading = root.findViewById(R.id.achievements_heading);
        achievementCountryTop = new Achievement(root.findViewById(R.id.achievement_country_top));
        achievementAmbassador = new Achievement(root.findViewById(R.id.achievement_ambassador));
        seeYourDalroRelButton = root.findViewById(R.id.see_your_dalro_rel_button);
    }

    /**
     * When attachToParent is true, LayoutInflater returns parent instead of the inflated card, so
     * root and all lookups then start from parent. With false, the card itself is returned and is
     * not added to parent.
     */
    public static TasteProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TasteProfileBinding(inflater.inflate(R.layout.taste_profile, parent, attachToParent));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
