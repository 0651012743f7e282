package com.soltator.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.squareup.picasso.Picasso;

import app.suggestions.SuggestionType;

/**
 * Shows one image full screen: the one at the extra "image_url". The image view takes part in
 * the shared-element transition under the name "EXTRA_IMAGE".
 */
public class ShowImageActivity extends BaseActivity {
    /** What the wine page was opened with: the wine and where its price came from. */
    public static class WineArgs {
        public long vintageId;
        public PriceAvailabilityBackend priceAvailability;
        public String wineName;
        public String wineryName;
        public String origin;
        public CheckoutPrice priceInfo;
        public SuggestionType section;
    }

    /** A page of the image pager: the local id of the label the page was opened from, or null. */
    public static class ImagePage {
        public Long origin;
    }

    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setTransitionName("EXTRA_IMAGE");
        setContentView(imageView);
        String url = getIntent().getStringExtra("image_url");
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).into(imageView);
        }
    }
}
