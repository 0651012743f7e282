/*
 * Builds its layout in code: the wine's name, a horizontal list of that wine's stored vintages and
 * a done button. Both records are read from the local database on create, and the screen closes at
 * once if either is absent. The adapter's callback posts a TaskRunnable2 to the list, so it runs
 * only after the list's pending work. changeVintage reads the adapter's picked position, saves the
 * local row, then queues the worker.
 */
package com.soltator.usercorrections.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.workers.ChangeVintageForUserVintageWorker;

import app.corrections.YearAdapter;
import app.tasks.TaskRunnable2;
import app.work.WorkRequestBuilder;
import database.DatabaseHelper;

/**
 * Corrects which wine one of the user's wines is; its year list keeps the picked year centred.
 * Given LOCAL_USER_VINTAGE_ID and the picked wine's WINE_ID: lists the wine's stored years; done
 * gives the user's wine the picked year's vintage (ChangeVintageForUserVintageWorker) and returns
 * RESULT_OK.
 */
public class ChangeWineActivity extends BaseActivity {
    public UserVintage userVintage;
    public YearAdapter yearAdapter;
    public RecyclerView years;
    public Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0L and is still passed to load.
        userVintage = DatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        Wine wine = DatabaseHelper.getWineDao().load(getIntent().getLongExtra("WINE_ID", 0L));
        // Returning here leaves every view field null, so nothing later in onCreate may run once
        // the screen is closing.
        if (userVintage == null || wine == null) {
            finish();
            return;
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(wine.name);
        content.addView(name);
        years = new RecyclerView(this);
        years.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Positions follow ascending year, e.g. years 2015, 2016 and 2018 put 2018 at position 2.
        // The lambda reads yearAdapter and years when it runs, not when it is created.
        yearAdapter = new YearAdapter(DatabaseHelper.getVintageDao().queryBuilder()
                .where(VintageDao.Properties.Wine_id.eq(wine.id)).orderAsc(VintageDao.Properties.Year).list(),
                () -> years.post(new TaskRunnable2(9, this, yearAdapter, years)));
        years.setAdapter(yearAdapter);
        content.addView(years);
        doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(v -> changeVintage());
        content.addView(doneButton);
        setContentView(content);
    }

    /** The picked year becomes the user's wine, here and (through the worker) on the server. */
    void changeVintage() {
        // Null means no year is picked yet, so the button does nothing.
        if (yearAdapter.getSelectedPosition() == null) {
            return;
        }
        // The selected position indexes the same ordered list the adapter shows.
        userVintage.setLocal_vintage(yearAdapter.vintages.get(yearAdapter.getSelectedPosition()));
        userVintage.update();
        WorkRequestBuilder builder = new WorkRequestBuilder(ChangeVintageForUserVintageWorker.class);
        builder.addInputData(userVintage);
        WorkManager.getInstance(this).enqueue(builder.build());
        // Only this path sets RESULT_OK; leaving any other way keeps the default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }
}
