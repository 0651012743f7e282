package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of the shopping carts screen (layout activity_shopping_cart).
 */
public final class CartsOverviewBinding {
    public final RelativeLayout root;

    /** Asks for the state or postcode the carts are to go to. */
    public final LinearLayout countryTypeContainer;

    public final ProgressBar progressBar;

    public final Button retryButton;

    public final TextView subHeading;

    public CartsOverviewBinding(RelativeLayout root, LinearLayout countryTypeContainer, ProgressBar progressBar,
                                Button retryButton, TextView subHeading) {
        this.root = root;
        this.countryTypeContainer = countryTypeContainer;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.subHeading = subHeading;
    }
}
