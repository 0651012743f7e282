package com.soltator.usercorrections.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import soltator.web.app.R;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DatabaseHelper;

/**
 * Corrects what one of the user's wines is: opened with its local id (LOCAL_USER_VINTAGE_ID);
 * a wine no longer stored closes the screen. Its row opens the winery correction for the same wine.
 */
public class EditWineActivity extends BaseActivity {
    public UserVintage userVintage;
    public Button wineryRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userVintage = DatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        if (userVintage == null) {
            finish();
            return;
        }
        wineryRow = new Button(this);
        wineryRow.setText(R.string.change_winery);
        wineryRow.setOnClickListener(view -> startActivity(new Intent(this, ChangeWineryActivityImpl.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id())));
        setContentView(wineryRow);
    }
}
