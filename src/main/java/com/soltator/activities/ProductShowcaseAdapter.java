/*
 * Supplies the showcase pager with five fragments built once in the constructor. The first four
 * are PresentSlide pages, each carrying an image, a text and a page number in its arguments, and
 * the fifth is an account slide chosen by the createAccount flag. getItem and getCount only read
 * that list, so positions 0 to 4 stay fixed for the adapter's life. The constructor also stores
 * the caller's ShowcaseListener in a static field shared by all instances, so it holds the
 * listener of the most recently built adapter. Both slide fragments inflate a layout, check that
 * their required child views exist and attach click listeners from the callbacks package.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import callbacks.ContinueWithoutAccountClickListener;
import callbacks.CreateAccountClickListener;
import callbacks.NextSlideClickListener;

import com.soltator.activities.fragments.ContinueAccountSlide;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import soltator.web.app.R;

public final class ProductShowcaseAdapter extends FragmentStatePagerAdapter {

    /**
     * Filled completely by the constructor; getItem returns these same instances and never builds
     * new ones.
     */
    public ArrayList<Fragment> slides;
    public static ShowcaseListener listener;

    public ProductShowcaseAdapter(FragmentManager fm, boolean createAccount, ShowcaseListener showcaseListener) {
        // Passes 1 through to the FragmentStatePagerAdapter constructor.
        super(fm, 1);

        slides = new ArrayList<>(5);
        listener = showcaseListener;
        slides.add(PresentSlide.newInstance(R.drawable.wine_shelf_ratings, R.string.get_honest_wine_ratings, 1));
        slides.add(PresentSlide.newInstance(R.drawable.wine_shelf_buying_from_phone, R.string.shop_the_worlds_largest, 2));
        slides.add(PresentSlide.newInstance(R.drawable.wine_shelf_supermarket_scan, R.string.scan_any_bottle, 3));
        slides.add(PresentSlide.newInstance(R.drawable.wine_shelf_list_scan, R.string.scan_a_restaurant_wine_list, 4));

        // true gives CreateAccountSlide and false gives ContinueAccountSlide; the activity passes
        // its tryUsOut flag here.
        if (createAccount) {
            slides.add(new CreateAccountSlide());
        } else {
            slides.add(new ContinueAccountSlide());
        }
    }

    @Override
    public final Fragment getItem(int position) {
        return slides.get(position);
    }

    @Override
    public final int getCount() {
        return slides.size();
    }

    public static class PresentSlide extends Fragment {

        /**
         * Values go into the arguments Bundle rather than fields, so a fragment rebuilt by the
         * system through the no-argument constructor gets them back.
         */
        public static PresentSlide newInstance(int image, int text, int current) {
            Bundle bundle = new Bundle();
            bundle.putInt("image", image);
            bundle.putInt("text", text);
            bundle.putInt("page_number", current);
            PresentSlide fragment = new PresentSlide();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.productshowcase_view_item, container, false);
            // id follows the view being checked, so the exception names the first missing child;
            // e.g. if the description exists but the image does not, the message names
            // com.facebook.R.id.image.
            int id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (description != null) {
                id = com.facebook.R.id.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, com.facebook.R.id.image);
                if (image != null) {
                    id = R.id.next;
                    TextView next = (TextView) ViewBindings.findChildViewById(view, R.id.next);
                    if (next != null) {
                        // The layout's root must be a LinearLayout; any other root type fails this
                        // cast.
                        LinearLayout root = (LinearLayout) view;

                        description.setText(getArguments().getInt("text"));
                        image.setImageResource(getArguments().getInt("image"));
                        next.setOnClickListener(new NextSlideClickListener());

                        return root;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

    }

    public static class CreateAccountSlide extends Fragment {

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.productshowcase_create_item, container, false);
            int id = R.id.continue_without_account;
            Button continueWithoutAccount = (Button) ViewBindings.findChildViewById(view, R.id.continue_without_account);
            if (continueWithoutAccount != null) {
                id = R.id.create_free_account;
                Button createFreeAccount = (Button) ViewBindings.findChildViewById(view, R.id.create_free_account);
                if (createFreeAccount != null) {
                    id = com.facebook.R.id.image;
                    // The image view must exist, although nothing else here uses it.
                    if (ViewBindings.findChildViewById(view, com.facebook.R.id.image) != null) {
                        LinearLayout root = (LinearLayout) view;

                        createFreeAccount.setOnClickListener(new CreateAccountClickListener());

                        continueWithoutAccount.setOnClickListener(new ContinueWithoutAccountClickListener());

                        return root;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Implemented by ProductShowcaseActivity, which receives these calls for slide navigation and
     * account actions.
     */
    public interface ShowcaseListener {
        void next();

        void onEmailSignUp();

        void onGoogleSignIn();

        void onFacebookSignIn();

        void onNoAccount();

        void onCreateAccount();
    }
}
