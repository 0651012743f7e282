/*
 * Checks the account slide of the product tour against its host. TourHost implements every
 * ShowcaseListener callback by appending a short tag to one list. The slide is added with
 * commitNow, and clicking continue_with_email must leave exactly one tag, the one for email
 * sign-up.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.ProductShowcaseAdapter;
import com.soltator.activities.fragments.ContinueAccountSlide;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/**
 * The product tour's account slide: "continue with email" asks the tour to start the email
 * sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueAccountSlideTest {

    /** A tour screen that records which way the user chose. */
    public static class TourHost extends FragmentActivity implements ProductShowcaseAdapter.ShowcaseListener {
        /**
         * Holds one tag per callback in call order, so a test sees both which callbacks fired and
         * how often.
         */
        final List<String> chosen = new ArrayList<>();

        @Override
        public void next() {
            chosen.add("next");
        }

        @Override
        public void onEmailSignUp() {
            chosen.add("email");
        }

        @Override
        public void onGoogleSignIn() {
            chosen.add("google");
        }

        @Override
        public void onFacebookSignIn() {
            chosen.add("facebook");
        }

        @Override
        public void onNoAccount() {
            chosen.add("none");
        }

        @Override
        public void onCreateAccount() {
            chosen.add("create");
        }
    }

    @Test
    public void continueWithEmailStartsTheEmailSignUp() {
        // No listener is handed to the slide directly, so its callback can only reach TourHost
        // through the activity it is attached to.
        TourHost host = Robolectric.buildActivity(TourHost.class).setup().get();
        ContinueAccountSlide slide = new ContinueAccountSlide();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, slide).commitNow();

        slide.requireView().findViewById(R.id.continue_with_email).performClick();

        // Comparing with a one-item list fails if any other callback fired, or if the email
        // callback fired twice.
        assertEquals(List.of("email"), host.chosen);
    }
}
