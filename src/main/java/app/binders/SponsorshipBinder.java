/*
 * Shows one winery sponsorship row: the winery's profile image, its country flag, the sponsored
 * image, the extract text and a click handler. onCreateViewHolder inflates the row layout, and
 * SponsorshipHolder looks up its child views once. onBindViewHolder fills those views from the
 * winery and sponsorship fields. Both fields must be assigned before the row is bound, or the row
 * keeps whatever it showed before.
 */
package app.binders;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.ImageUrlHelper;
import app.dalrorel.AdapterHost;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import soltator.web.app.R;

public final class SponsorshipBinder extends ItemBinder {

    public final BaseActivity activity;
    /**
     * Read on every bind together with sponsorship. If either is null, the whole bind is skipped.
     */
    public Winery winery;
    public WinerySponsorshipBackend sponsorship;

    public long sponsorshipId;


    public SponsorshipBinder(AdapterHost adapterHost, BaseActivity activity2) {
        super(adapterHost);
        this.activity = activity2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SponsorshipHolder sponsorshipHolder = (SponsorshipHolder) viewHolder;
        // Without both objects nothing is touched, so a recycled holder keeps the images, text and
        // listener of its previous use.
        if (this.winery != null && this.sponsorship != null) {
            Uri wineryUri = ImageUrlHelper.getImageUri(this.winery.getWineImage());
            // A null URI skips the load, and the ImageView is not cleared, so a recycled row can
            // still show an earlier winery image.
            if (wineryUri != null) {
                // Fit plus centerCrop scales the image to fill the view's measured size, cropping
                // any overflow, after the profile transformation is applied.
                com.squareup.picasso.RequestCreator wineryRequest = com.squareup.picasso.Picasso.get().load(wineryUri);
                wineryRequest.transform(PicassoHelper.profileImageTransformation);
                wineryRequest.fit();
                wineryRequest.centerCrop();
                wineryRequest.into(sponsorshipHolder.wineryImage, null);
            }
            // With no local region, null is passed as the country, and ViewUtils decides which
            // flag drawable, if any, to show.
            sponsorshipHolder.countryFlag.setImageDrawable(ViewUtils.getCountryFlagDrawable(this.activity, this.winery.getLocal_region() != null ? this.winery.getLocal_region().getCountry() : null));
            WineImageBackend wineImageBackend = this.sponsorship.image;
            // A sponsorship without an image passes null variations, and the helper then picks the
            // URI or returns null.
            Uri sponsorshipUri = ImageUrlHelper.getVariationsUri(wineImageBackend != null ? wineImageBackend.variations : null);
            // As with the winery image, nothing is loaded or cleared when no URI is found.
            if (sponsorshipUri != null) {
                com.squareup.picasso.RequestCreator sponsorshipRequest = com.squareup.picasso.Picasso.get().load(sponsorshipUri);
                sponsorshipRequest.transform(PicassoHelper.transformationCornerRadiusFive);
                sponsorshipRequest.fit();
                sponsorshipRequest.centerCrop();
                sponsorshipRequest.into(sponsorshipHolder.sponsorshipImage, null);
            }
            sponsorshipHolder.extract.setText(this.sponsorship.extract);
            // The listener gets this binder and the holder, so it reads the current winery and
            // sponsorship when the row is clicked.
            sponsorshipHolder.itemView.setOnClickListener(new SponsorshipClickListener(this, sponsorshipHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new SponsorshipHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.winer_sponsorship_item, viewGroup, false));
    }

    public static final class SponsorshipHolder extends RecyclerView.ViewHolder {
        public final ImageView countryFlag;
        public final ImageView sponsorshipImage;
        public final TextView extract;
        public final ImageView wineryImage;

        /**
         * Looks up the child views once per inflated row, so binds only read these fields. The ids
         * must exist in the row layout, or the fields are null and binding fails.
         */
        public SponsorshipHolder(View view) {
            super(view);
            this.wineryImage = (ImageView) view.findViewById(R.id.winery_image);
            this.countryFlag = (ImageView) view.findViewById(R.id.winery_country_image);
            this.sponsorshipImage = (ImageView) view.findViewById(R.id.sponsorship_card_image);
            this.extract = (TextView) view.findViewById(R.id.extract);
            TextView textView = (TextView) view.findViewById(R.id.read_more);
        }
    }
}
