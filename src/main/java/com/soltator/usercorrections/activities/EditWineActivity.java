package com.soltator.usercorrections.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import soltator.web.app.R;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DatabaseHelper;

/**
 * Corrects what one of the user's wines is: opened with its local id (LOCAL_USER_VINTAGE_ID);
 * a wine no longer stored closes the screen. Its row opens the winery correction for the same wine;
 * the winery picked there is the wine's corrected winery name (its Corrections row), and the
 * screen's result (2005 to the wine page) is then RESULT_OK.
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
        wineryRow.setOnClickListener(view -> startActivityForResult(new Intent(this, ChangeWineryActivityImpl.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id()), 1));
        setContentView(wineryRow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Corrections corrections = userVintage.getLocal_corrections();
            if (corrections == null) {
                corrections = new Corrections();
            }
            corrections.winery_name = data.getStringExtra("winery_name");
            DatabaseHelper.getDaoSession().getCorrectionsDao().insertOrReplace(corrections);
            userVintage.local_corrections_id = corrections.id;
            userVintage.update();
            setResult(RESULT_OK);
        }
    }
}
