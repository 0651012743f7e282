package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.usercorrections.activities.ChangeWineActivity;

import java.util.ArrayList;
import java.util.List;

import app.support.ImageUrlHelper;
import database.DatabaseHelper;
import network.LoadError;
import suggestions.SuggestionLoader;

/**
 * The wine list for choosing a scan's wine, given LOCAL_USER_VINTAGE_ID and/or local_label_id
 * (either may be missing); shows the wine the scan has now. Typing searches the wines as the search
 * screen does (SuggestionLoader, the explore endpoint) and stores the vintages found, so a picked
 * wine opens ChangeWineActivity on its years; that screen's RESULT_OK is handed back.
 */
public class WineListForChangeWine extends BaseActivity {
    public UserVintage userVintage;
    public LabelScan labelScan;
    public TextView nameView;
    public EditText searchField;
    public ListView wineList;
    public final List<Wine> wines = new ArrayList<>();
    public SuggestionLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(nameView = new TextView(this));
        content.addView(searchField = new EditText(this));
        content.addView(wineList = new ListView(this));
        setContentView(content);
        ArrayAdapter<String> names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        wineList.setAdapter(names);
        searchField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                loader.load(s.toString(), 20, 0);
            }
        });
        loader = new SuggestionLoader(new SuggestionLoader.Listener() {
            public void onError(LoadError error) { }
            public void onLoaded(long pageOffset, String searchText, ArrayList<SuggestionLoader.Suggestion> suggestions) {
                for (SuggestionLoader.Suggestion suggestion : suggestions) {
                    for (VintageBackend vintage : suggestion.wine.vintages) {
                        ImageUrlHelper.saveVintage(vintage, false);
                    }
                }
                runOnUiThread(() -> {
                    wines.clear();
                    names.clear();
                    for (SuggestionLoader.Suggestion suggestion : suggestions) {
                        wines.add(suggestion.wine);
                        names.add(suggestion.wine.name);
                    }
                });
            }
            public boolean isFinishing() {
                return WineListForChangeWine.this.isFinishing();
            }
        });
        wineList.setOnItemClickListener((parent, view, position, id) -> startActivityForResult(new Intent(this, ChangeWineActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage != null ? userVintage.getLocal_id() : 0L)
                .putExtra("WINE_ID", (long) wines.get(position).id), 1));
        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = DatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        }
        if (getIntent().hasExtra("local_label_id")) {
            labelScan = DatabaseHelper.getLabelScanDao().load(getIntent().getLongExtra("local_label_id", 0L));
        }
        if (userVintage != null && userVintage.getLocal_vintage() != null) {
            nameView.setText(userVintage.getLocal_vintage().getName());
        } else if (labelScan != null && labelScan.getVintage() != null) {
            nameView.setText(labelScan.getVintage().getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
