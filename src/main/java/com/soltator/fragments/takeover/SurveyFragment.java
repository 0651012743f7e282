package com.soltator.fragments.takeover;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.othermodels.Image;
import com.soltator.jsonModels.Banner;
import com.soltator.models.Survey;
import com.squareup.picasso.Picasso;

import analytics.Analytics;

/**
 * A takeover survey shown over the app: its title, message, top image and action button, and the
 * banner its answers are tracked with. Its close button leaves the screen with the exit
 * transition.
 */
public class SurveyFragment extends Fragment {
    public TextView titleView;
    public TextView messageView;
    public ImageView topImageView;
    public Button actionButton;
    public Banner banner = new Banner();
    public Survey survey;

    /** Tracks the survey's question and the answer given. */
    public void trackBanner(Banner banner) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.SURVEY_ACTION, "Question", banner.question, "Answer", banner.answer);
    }

    /** Shows the image in the view. */
    public void loadImage(ImageView view, Image image) {
        Picasso.get().load(image.location).into(view);
    }
}
