package com.soltator.winedetails;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.CheckQueuedPositionWorker;

import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.scanresults.IdentifyViewHolder;
import app.scanresults.RetakeViewHolder;
import app.scanresults.ScanVintageController;
import app.binders.VintageDetailsLoader;
import database.DatabaseHelper;
import events.ScanMatchEvent;

/**
 * The result screen of a label scan without a matched wine, given local_label_id and optionally
 * LOCAL_USER_VINTAGE_ID; shows the scan's top row (identify the wine of a queued scan; else retake,
 * add to or remove from my wines), then the scan's sections (ScanVintageController). A scan
 * still being matched is checked again, and a later match, or a wine picked on the identify
 * screen, opens the wine page.
 */
public class NonVintageLabelActivity extends BaseActivity implements VintageDetailsLoader.Host {
    public LabelScan labelScan;
    public UserVintage userVintage;
    public RetakeViewHolder topRow;
    public IdentifyViewHolder identifyRow;
    public ScanVintageController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
        labelScan = DatabaseHelper.getLabelScanDao().load(getIntent().getLongExtra("local_label_id", 0L));
        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = DatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        }
        // A scan still queued for matching offers to identify its wine (queuedwine_top); any other
        // offers a retake (notawine_top).
        if (labelScan != null && (MatchStatus.InProgress.equals(labelScan.getMatch_status()) || MatchStatus.Analyzing.equals(labelScan.getMatch_status()))) {
            identifyRow = new IdentifyViewHolder(content, this);
            content.addView(identifyRow.itemView);
            identifyRow.bind(labelScan, userVintage);
        } else {
            topRow = new RetakeViewHolder(content, this);
            content.addView(topRow.itemView);
            topRow.bind(labelScan, userVintage);
        }
        // Below the top row: the scan, the wine's details and the user's log of it.
        RecyclerView results = new RecyclerView(this);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(controller = new ScanVintageController(this, labelScan, userVintage));
        content.addView(results);
        eventBus.register(this);
    }

    /** A scan still being matched is checked with the backend each time the screen shows. */
    @Override
    protected void onResume() {
        super.onResume();
        if (labelScan != null && labelScan.getId() != null && labelScan.getVintage_id() == null) {
            CheckQueuedPositionWorker.enqueue(this, Collections.singletonList(labelScan.getId()));
        }
    }

    @Override
    public AppCompatActivity getHostActivity() {
        return this;
    }

    @Override
    public String getBuySource() {
        return null;
    }

    @Override
    public String getTrackingContext() {
        return null;
    }

    @Override
    protected void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    /** The scan matched later: its wine page opens in place of this screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanMatchEvent event) {
        if (userVintage == null || event.localId != userVintage.getLocal_id()) {
            return;
        }
        showWinePage();
    }

    /** The wine picked on the identify screen (request 5): its page opens in place of this one. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK && userVintage != null) {
            showWinePage();
        }
    }

    void showWinePage() {
        userVintage.refresh();
        if (userVintage.getVintage_id() != null) {
            startActivity(new Intent(this, VintageDetailsActivity.class).putExtra("VINTAGE_ID", (long) userVintage.getVintage_id()));
            finish();
        }
    }
}
