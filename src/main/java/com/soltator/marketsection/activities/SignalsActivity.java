/*
 * Shows a vintage's bottle or label image with buttons to send a positive or negative signal about
 * it. onCreate needs extras containing a VINTAGE_ID and otherwise finishes immediately. It builds
 * a staggered enter transition and a separate return transition, and holds the enter transition
 * back until the image load succeeds, fails or is skipped. Both buttons are handed to listeners
 * with the ids from the extras, while a background request saves fresh vintage details locally
 * without touching the screen.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import app.market.band.SuperCardBand;

import com.squareup.picasso.Picasso;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.views.PicassoHelper;

import database.DatabaseHelper;

import app.support.ImageUrlHelper;

import api.CountryCodeHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.callbacks.NegativeSignalClickListener;
import app.callbacks.SignalSendClickListener;

import transitions.ScaleTransition;

/**
 * Activity for collecting signals from a user about a wine, with custom enter and return transitions.
 */
public class SignalsActivity extends BaseActivity {

    /**
     * Only request code 9003 combined with RESULT_OK closes this screen; every other result goes
     * to BaseActivity.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 9003 && resultCode == RESULT_OK) { // finish this activity on a successful result
            supportFinishAfterTransition();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signals);

        ImageView wineImage = findViewById(R.id.perfect_bottle);
        ImageView labelImage = findViewById(R.id.label_image);
        View positive = findViewById(R.id.positive);
        View negative = findViewById(R.id.negative);

        setSupportActionBar(findViewById(R.id.toolbar));
        @Nullable ActionBar actionBar = getSupportActionBar();
        // The action bar is only configured when one is attached; its up button shows a close icon
        // and is handled in onOptionsItemSelected.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_smoke_24dp);
        }

        Intent intent = getIntent();

        Bundle arguments = intent.getExtras();
        // Without extras there is no vintage to show, so the screen closes and the return stops
        // the rest of the setup.
        if (arguments == null) {
            supportFinishAfterTransition();
            return;
        }
        SuperCardBand.SuperCardModel signalModel = (SuperCardBand.SuperCardModel) arguments.getSerializable("super_card_model");
        // -1 marks a missing id, but only vintageId is checked. wineId and priceId may stay -1,
        // and memberHash and bandType may be null, when they are passed to the listeners.
        long vintageId = arguments.getLong("VINTAGE_ID", -1);
        long wineId = arguments.getLong("wine_id", -1);
        long priceId = arguments.getLong("price_id", -1);
        String memberHash = arguments.getString("UUID", null);
        String bandType = arguments.getString("BAND_TYPE", null);

        if (vintageId == -1) {
            supportFinishAfterTransition();
            return;
        }

        // greenDAO load returns null when the row isn't stored locally. The result is used only
        // for the image lookups below.
        Vintage vintage = DatabaseHelper.getVintageDao().load(vintageId);

        // The enter set runs for 400 ms. The centre circle scales immediately, the negative button
        // at 200 ms and the positive at 400 ms, so they pop in one after another while the message
        // fades in.
        TransitionSet enter = new TransitionSet();
        enter.setDuration(400);
        ScaleTransition wineImageEnter = new ScaleTransition();
        wineImageEnter.addTarget(R.id.center_circle);
        wineImageEnter.setInterpolator(new AnticipateOvershootInterpolator());
        enter.addTransition(wineImageEnter);

        ScaleTransition negativeEnter = new ScaleTransition();
        negativeEnter.addTarget(R.id.negative);
        negativeEnter.setStartDelay(200);
        negativeEnter.setInterpolator(new OvershootInterpolator());
        enter.addTransition(negativeEnter);

        ScaleTransition positiveEnter = new ScaleTransition();
        positiveEnter.addTarget(R.id.positive);
        positiveEnter.setStartDelay(400);
        positiveEnter.setInterpolator(new OvershootInterpolator());
        enter.addTransition(positiveEnter);

        Transition messageEnter = new Fade();
        messageEnter.addTarget(R.id.message);
        enter.addTransition(messageEnter);

        getWindow().setEnterTransition(enter);

        // On return the centre circle scales with acceleration, the message fades out, and both
        // buttons explode outward.
        TransitionSet exit = new TransitionSet();
        ScaleTransition wineImageExit = new ScaleTransition(0);
        wineImageExit.addTarget(R.id.center_circle);
        wineImageExit.setInterpolator(new AccelerateInterpolator());
        exit.addTransition(wineImageExit);
        Transition messageExit = new Fade(Fade.OUT);
        messageExit.addTarget(R.id.message);
        exit.addTransition(messageExit);
        Transition exitTransition = new Explode();
        exitTransition.addTarget(R.id.positive);
        exitTransition.addTarget(R.id.negative);
        exit.addTransition(exitTransition);
        getWindow().setReturnTransition(exit);

        // The window enter transition waits until startPostponedEnterTransition. Each branch below
        // calls it on success, on error, or directly when there is no image, so the screen never
        // stays blank.
        supportPostponeEnterTransition();

        final Uri foundImageUri;
        // A large bottle image from the passed model is preferred; otherwise the bottle URI is
        // derived from the local vintage.
        if (signalModel != null && signalModel.vintage != null && signalModel.vintage.image != null && signalModel.vintage.image.variations != null && signalModel.vintage.image.variations.bottle_large != null) {
            foundImageUri = signalModel.vintage.image.variations.bottle_large;
        } else {
            foundImageUri = ImageUrlHelper.getBottleImageUri(vintage);
        }
        if (foundImageUri != null) {
            Picasso.get()
                    .load(foundImageUri)
                    .noFade()
                    .fit()
                    .centerInside()
                    .into(wineImage, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            startPostponedEnterTransition();
                        }

                        @Override
                        public void onError(Exception e) {
                            startPostponedEnterTransition();
                        }
                    });
        } else if (ImageUrlHelper.getLabelImageUri(vintage) != null) {
            wineImage.setVisibility(View.GONE);
            labelImage.setVisibility(View.VISIBLE);
            Picasso.get().load(ImageUrlHelper.getLabelImageUri(vintage))
                    .placeholder(R.drawable.thumbnail_placeholder)
                    .noFade()
                    .error(R.drawable.thumbnail_placeholder)
                    .fit()
                    .centerCrop()
                    .transform(PicassoHelper.whiteBorderTransformation)
                    .into(labelImage, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            startPostponedEnterTransition();
                        }

                        @Override
                        public void onError(Exception e) {
                            startPostponedEnterTransition();
                        }
                    });
        } else {
            startPostponedEnterTransition();
        }

        // The listeners receive the ids and band type from the extras and this activity, so they
        // can act on the signal and close the screen.
        View.OnClickListener negativeListener = new NegativeSignalClickListener(this, signalModel, vintageId, wineId, priceId, memberHash, bandType);
        negative.setOnClickListener(negativeListener);

        positive.setOnClickListener(new SignalSendClickListener(this, bandType, signalModel, priceId, wineId, memberHash));

        // The id comes from the model's vintage when present, otherwise from the extras, and the
        // stored "pref_key_state" preference is sent along. A successful body is saved locally,
        // and failures are ignored.
        CountryCodeHelper.getInstance().getRestInterface().getVintageDetails(String.valueOf(signalModel != null && signalModel.vintage != null ? signalModel.vintage.getId() : vintageId), true, TopListInclude.reference, true, null, null, CoreApplication.instance.getPreferences().getString("pref_key_state", null)).enqueue(new Callback<VintageBackend>() {
            @Override
            public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ImageUrlHelper.saveVintage(response.body(), false);
                }
            }

            @Override
            public void onFailure(Call<VintageBackend> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home button shows the close icon set above and finishes with the return transition;
        // the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }

}
