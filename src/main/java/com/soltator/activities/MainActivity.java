package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.camera.CameraActivity;
import com.soltator.fragments.HomeFeedFragment;
import com.soltator.fragments.ProfileFragment;
import com.soltator.marketsection.MarketFragment;
import com.soltator.settings.SettingsActivity;
import com.soltator.viewModels.MainViewModel;
import com.soltator.wineexplorer.WineExplorerFragment;

import app.camera.interfaces.ShotMode;
import marketevents.OpenWineSearchEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

/**
 * The main screen, where a signed-in user lands. Callers pick its tab by index with the
 * "show_tab" extra (0 when none); of its tabs' own screens it shows the friends' feed, explore,
 * the user's profile and the market. A launch's "scan_mode" extra opens the camera in that mode.
 * The market's end-of-feed card asks for the wine search (OpenWineSearchEvent): explore shows it.
 * Its model (MainViewModel) loads the wine clubs on offer as the screen is created.
 * Its action bar opens the settings and the notifications (placed here as a guess: the first
 * commit starts neither screen from anywhere).
 */
public class MainActivity extends BaseActivity {

    /** The friends' feed tab, the one shown when none is asked for. */
    public static final int FEED_TAB = 0;
    /** The explore tab, with the wine search. */
    public static final int EXPLORE_TAB = 2;
    /** The signed-in user's profile tab (a placed order's and a club sign-up's "to profile" ask for 4). */
    public static final int PROFILE_TAB = 4;
    /** The market tab. */
    public static final int MARKET_TAB = 3;

    /** The home screen's model: the wine clubs on offer, the announcement and content widgets. */
    public MainViewModel viewModel;

    /** The tab asked for by the intent that opened or last reached this screen. */
    public int showTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_feed).setOnClickListener(view -> showTab(FEED_TAB));
        findViewById(R.id.tab_explore).setOnClickListener(view -> showTab(EXPLORE_TAB));
        findViewById(R.id.tab_profile).setOnClickListener(view -> showTab(PROFILE_TAB));
        findViewById(R.id.tab_market).setOnClickListener(view -> showTab(MARKET_TAB));
        showTab(getIntent().getIntExtra("show_tab", 0));
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);   // asks for the wine clubs on offer as it is built
        String scanMode = getIntent().getStringExtra("scan_mode");
        if (savedInstanceState == null && scanMode != null) {
            startActivity(CameraActivity.intent(this, ShotMode.valueOf(scanMode)));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.settings).setIntent(new Intent(this, SettingsActivity.class)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(R.string.notifications).setIntent(new Intent(this, NotificationsActivityImpl.class)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenWineSearchEvent event) {
        showTab(EXPLORE_TAB);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(intent.getIntExtra("show_tab", showTab));
    }

    /**
     * Shows the tab's screen in the content area; a tab without one here leaves it as it was. A new
     * intent may reach the screen while it is stopped under another one, hence the state loss.
     */
    public void showTab(int tab) {
        showTab = tab;
        Fragment screen = tab == FEED_TAB ? new HomeFeedFragment() : tab == EXPLORE_TAB ? new WineExplorerFragment()
                : tab == PROFILE_TAB ? new ProfileFragment() : tab == MARKET_TAB ? new MarketFragment() : null;
        if (screen != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, screen).commitNowAllowingStateLoss();
        }
    }
}
