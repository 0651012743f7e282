/*
 * Shows the wine club signup landing screen for one club, whose id comes from an intent extra or
 * from a /wine_club/{id}/signup deep link. Club and subscription data are observed through a
 * ClubDetailViewModel, and a looping video plays through a caching proxy on a TextureView. The
 * join button opens WineClubPresentationActivity for a result, and a RESULT_OK reply moves on to
 * WineClubPreviewActivity and closes this screen. The player, its Surface and the proxy are shared
 * fields that are created when the texture becomes available. releaseVideo frees them before each
 * new setup and in onDestroy, and onPause and onResume pause and restart the player.
 */
package com.soltator.marketsection.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;

import com.danikula.videocache.HttpProxyCacheServer;

import com.soltator.SingleClickListener;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import analytics.Analytics.AnalyticsEvent;

import checkout.ClubPriceHelper;

import app.checkout.MultiClickListener;

import databinding.ActivityWineClubMainBinding;

import api.CountryCodeHelper;

import media.PreparedListener;

import app.observer.LiveDataObserver;

import app.support.ViewModelHolder;

import club.dorreria.ClubDetailViewModel;

public class WineClubMainActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public MediaPlayer mediaPlayer;
    private Surface videoSurface;
    public HttpProxyCacheServer videoProxy;

    public ActivityWineClubMainBinding binding;

    /**
     * Read from the "wine_club_id" extra in onCreate, with 0 as the fallback; deep links are first
     * converted into that same extra.
     */
    public long clubId;
    /**
     * When this is null, openSignup falls back to the serialized "wine_club" intent extra.
     */
    public WineClub wineClub;

    /**
     * Starts the main activity by class name and asks it to show tab 4; this is the fallback
     * whenever a deep link cannot be turned into a club id.
     */
    public final void openMainTab() {
        Intent main = new Intent();
        main.setClassName(WineClubMainActivity.this, "com.soltator.activities.MainActivity");
        main.putExtra("show_tab", 4);
        startActivity(main);
    }

    /**
     * Does nothing unless a club object is available, either in the field or in the "wine_club"
     * extra; request code 9753 must match the check in onActivityResult.
     */
    public final void openSignup() {
        if (wineClub != null || getIntent().hasExtra("wine_club")) {
            Intent intent = new Intent(this, WineClubPresentationActivity.class);
            intent.putExtra("wine_club_id", clubId);
            intent.putExtra("wine_club", wineClub != null ? wineClub : (WineClub) getIntent().getExtras().getSerializable("wine_club"));
            startActivityForResult(intent, 9753);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the presentation screen leads to the preview. On any other
        // result, a screen that opened straight into signup for the campaign closes as well.
        if (requestCode == 9753 && resultCode == Activity.RESULT_OK) {
            Intent club = new Intent(this, WineClubPreviewActivity.class);
            club.putExtra("wine_club_id", clubId);
            startActivity(club);
            supportFinishAfterTransition();
        } else if (getIntent().getBooleanExtra("show_usp_campaign", false)) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWineClubMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Lets the layout draw behind the status bar so the video can fill the top of the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        Uri data = getIntent().getData();

        // Deep link of the form /wine_club/{id}/signup
        if (data != null) {
            // matches() tests the whole path, so "/wine_club/42/signup" yields "42" and
            // "/wine_club/42/signup/x" fails; ".*" can also capture "a/b", which the digit check
            // below rejects.
            Pattern clubIdPattern = Pattern.compile("\\/wine_club\\/(.*)\\/signup");
            Matcher matcher = clubIdPattern.matcher(data.getPath());

            if (!matcher.matches()) {
                supportFinishAfterTransition();
                openMainTab();
            } else {
                String group = matcher.group(1);

                // isDigitsOnly still accepts numbers too large for a long, such as twenty digits,
                // so parseLong below has its own failure path.
                if (!TextUtils.isEmpty(group) && TextUtils.isDigitsOnly(group)) {
                    String acquisitionSource = data.getQueryParameter("acquisition_source");
                    // Stored in a static field, so the value outlives this activity.
                    ClubPriceHelper.acquisitionSource = AcquisitionSource.getEnum(acquisitionSource);
                    try {
                        // Writing the id back into the launching intent lets deep links and normal
                        // launches share the extra-based path below.
                        getIntent().putExtra("wine_club_id", Long.parseLong(group));
                    } catch (NumberFormatException e) {
                        supportFinishAfterTransition();
                        openMainTab();
                    }
                } else {
                    supportFinishAfterTransition();
                    openMainTab();
                }
            }
        }

        if (getIntent() != null && getIntent().hasExtra("wine_club_id")) {
            clubId = getIntent().getLongExtra("wine_club_id", 0);

            ViewModelHolder.getInstance();
            final ClubDetailViewModel viewModel = new ViewModelProvider(this).get(ClubDetailViewModel.class);
            viewModel.clubLiveData.observe(this, new o_2(this, 19));

            viewModel.subscribedLiveData.observe(this, new LiveDataObserver(this, 23));

            // When the screen is launched for the campaign, signup opens immediately instead of
            // waiting for the join button.
            if (getIntent().getBooleanExtra("show_usp_campaign", false)) {
                openSignup();
            }
            // Lets the window extend past the screen and system bar limits, matching the
            // fullscreen layout flag above.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            binding.joinTheClub.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    openSignup();
                    // The event is logged even when openSignup returned without opening anything
                    // because no club was available.
                    tracker.track(AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
                            "Club ID", clubId,
                            "Type", "Signup",
                            "Page", "Main page",
                            "Action", "Next USP");
                }
            });

            binding.learnMore.setText(R.string.see_your_first_box);

            binding.learnMore.setOnClickListener(new MultiClickListener(this, 22));

            TextureView textureView = binding.video;
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    try {
                        // The texture can become available again after being destroyed, so any
                        // earlier player, surface and proxy are released before new ones are made.
                        releaseVideo();
                        // The proxy serves the remote video through a local URL and caches it on
                        // disk, so later loops and visits need not download it again.
                        videoProxy = new HttpProxyCacheServer(getBaseContext());
                        final String proxyUrl = videoProxy.getProxyUrl("https://images.soltator.com/misc/club/signup/vwc_edit4.mp4");

                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(getBaseContext(), Uri.parse(proxyUrl));
                        videoSurface = new Surface(surface);
                        mediaPlayer.setSurface(videoSurface);
                        mediaPlayer.setLooping(true);

                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PreparedListener(this, 1));
                    }
                    catch (Exception e) {
                        Log.e("WineClubMainActivity", "Exception", e);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) { }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning false tells TextureView not to release the SurfaceTexture itself.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });

            tracker.track(AnalyticsEvent.WINE_CLUB_SIGNUP_SHOW,
                    "Country", CountryCodeHelper.getCountryCode(),
                    "Club ID", clubId,
                    "Type", "Signup",
                    "Page", "Main page");

            // Records the landing time in milliseconds since the epoch under "WINE_CLUB_LANDED".
            preferences.edit().putLong("WINE_CLUB_LANDED", System.currentTimeMillis()).apply();
        } else {
            // Without a club id there is nothing to show, so the screen closes.
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onDestroy() {
        releaseVideo();
        super.onDestroy();
    }

    /** Releases the player, its surface and the video proxy, where they were made. */
    private void releaseVideo() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        if (videoProxy != null) {
            videoProxy.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The player stays null until the texture is available and after release, so both
        // lifecycle hooks check for it first.
        if (mediaPlayer != null){
            mediaPlayer.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mediaPlayer != null){
            mediaPlayer.start();
        }
    }
}
