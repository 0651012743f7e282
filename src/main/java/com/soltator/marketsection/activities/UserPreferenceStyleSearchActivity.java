package com.soltator.marketsection.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;

import java.util.HashMap;

import app.market.WinePreferenceAdapter;
import app.signals.SearchSignalHolder;
import database.DatabaseHelper;
import op.DatabaseQueries;
import soltator.web.app.R;

/**
 * The search for a style, region or grape (extra "object_type") to add to the user's taste
 * profile in a preference group (extra "wine_preference_group"). The stored ones of that kind
 * are listed through WinePreferenceAdapter, narrowed by the typed start of their name; a tap
 * stores the user's stated preference for the object in the group and closes with RESULT_OK.
 * The callers read nothing back.
 */
public class UserPreferenceStyleSearchActivity extends DalroRelSearchBaseActivity implements WinePreferenceAdapter.Listener {
    public ObjectTypeId objectType;
    public WinePreferenceGroup preferenceGroup;
    public RecyclerView results;
    public WinePreferenceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");
        preferenceGroup = (WinePreferenceGroup) getIntent().getSerializableExtra("wine_preference_group");
        setContentView(R.layout.activity_user_preference_style_search);
        results = findViewById(R.id.search_results);
        results.setLayoutManager(new LinearLayoutManager(this));
        ((EditText) findViewById(R.id.search_field)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        search("");
    }

    /** Lists the objects of the kind whose name starts with text: columns type, id and name. */
    public void search(String text) {
        String sql;
        String type;
        if (objectType == ObjectTypeId.REGION) {
            type = "REGION";
            sql = "SELECT NULL, ?, _id, NAME FROM REGION WHERE NAME LIKE ? ORDER BY NAME";
        } else if (objectType == ObjectTypeId.GRAPE) {
            type = "GRAPE";
            sql = "SELECT NULL, ?, _id, NAME FROM GRAPE WHERE NAME LIKE ? ORDER BY NAME";
        } else {
            type = "WINE_STYLE";
            sql = "SELECT NULL, ?, ID, NAME FROM WINE_STYLE WHERE NAME LIKE ? ORDER BY NAME";
        }
        Cursor cursor = DatabaseHelper.rawQuery(sql, new String[]{type, text + "%"});
        HashMap<Long, UserWinePreference> stored = new HashMap<>();
        for (UserWinePreference preference : DatabaseQueries.getUserWinePreferences(kind(), CoreApplication.getUserId())) {
            stored.put(preference.objectId, preference);
        }
        WinePreferenceAdapter shown = adapter;
        adapter = new WinePreferenceAdapter(cursor, stored, this);
        results.setAdapter(adapter);
        if (shown != null) {
            shown.cursor.close();
        }
    }

    private ObjectTypeId kind() {
        return objectType != null ? objectType : ObjectTypeId.STYLE;
    }

    @Override
    public void onWinePreferenceClicked(SearchSignalHolder signal, long id, TypeOf typeOf, String name) {
        DatabaseQueries.saveDeclaredPreference(kind(), id,
                preferenceGroup != null ? preferenceGroup : WinePreferenceGroup.INTERESTED);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.cursor.close();
        }
        super.onDestroy();
    }
}
