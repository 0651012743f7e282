/*
 * Inflates the wine club preview layout and looks up each of its views once by id, so the
 * activities reach them as fields instead of calling findViewById themselves. inflate passes no
 * parent, so the caller must attach the root itself, as setContentView does, and getRoot returns
 * that same view.
 */
package com.soltator.marketsection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.marketsection.R;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;

/**
 * View binding of the wine club preview screen.
 */
public final class ActivityWineClubPreviewBinding implements ViewBinding {
    public final View rootView;
    public final ImageView image;
    /** The image and the text above the club's selling points, shown and hidden together. */
    public final View groupView;
    public final TextView text;
    public final RecyclerView sellingPoints;
    public final EditText postalCode;
    public final Button postalCodeButton;
    public final View priceRow;
    public final View summary;
    public final TextView status;
    public final Button continueButton;
    public final Button confirmButton;
    public final ProgressBarFullscreenBinding progressBar;

    /**
     * Private, so instances come only from inflate, which supplies the freshly inflated root.
     */
    private ActivityWineClubPreviewBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup gives null if the layout has no view with that id; the fields are final, so
        // they are set once here.
        this.image = rootView.findViewById(R.id.image);
        this.groupView = rootView.findViewById(R.id.group_view);
        this.text = rootView.findViewById(R.id.text);
        this.sellingPoints = rootView.findViewById(R.id.selling_points);
        this.postalCode = rootView.findViewById(R.id.postal_code);
        this.postalCodeButton = rootView.findViewById(R.id.postal_code_button);
        this.priceRow = rootView.findViewById(R.id.price_row);
        this.summary = rootView.findViewById(R.id.summary);
        this.status = rootView.findViewById(R.id.status);
        this.continueButton = rootView.findViewById(R.id.continue_button);
        this.confirmButton = rootView.findViewById(R.id.confirm_button);
        // The progress bar is an included layout, so its own binding is built on the included root
        // rather than kept as a plain view.
        this.progressBar = ProgressBarFullscreenBinding.bind(rootView.findViewById(R.id.progress_bar));
    }

    public static ActivityWineClubPreviewBinding inflate(LayoutInflater inflater) {
        return new ActivityWineClubPreviewBinding(inflater.inflate(R.layout.activity_wine_club_preview, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
