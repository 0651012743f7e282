package sortfilter;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;

import database.DatabaseHelper;
import filterpicker.FilterPickerAdapter;
import filters.SearchFilter;
import filters.SortKind;
import sorting.SortType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The sort and filter screen of a wine list: the sorts, then the countries of the user's wines.
 * A tapped row goes into the selection it was opened with ("selection", kind -> chosen values),
 * which it hands back with "blended" as opened, with RESULT_OK.
 */
public class SortFilterActivity extends BaseActivity {
    public HashMap<SortKind, ArrayList<String>> selection = new HashMap<>();
    /** The country codes of the rows after the sorts. */
    public final List<String> countries = new ArrayList<>();
    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getSerializableExtra("selection") instanceof HashMap) {
            selection = new HashMap<>((HashMap<SortKind, ArrayList<String>>) getIntent().getSerializableExtra("selection"));
        }
        List<String> rows = new ArrayList<>();
        for (SortType sortType : SortType.values()) {
            rows.add(sortType.trackingName);
        }
        try (Cursor cursor = DatabaseHelper.rawQuery("SELECT DISTINCT RG.COUNTRY FROM USER_VINTAGE UV"
                + " JOIN VINTAGE V ON V._id = UV.VINTAGE_ID JOIN WINE W ON W._id = V.WINE_ID JOIN REGION RG ON RG._id = W.REGION_ID"
                + " WHERE UV.USER_ID = ? AND RG.COUNTRY IS NOT NULL ORDER BY RG.COUNTRY", new String[]{String.valueOf(CoreApplication.getUserId())})) {
            while (cursor.moveToNext()) {
                countries.add(cursor.getString(0));
                rows.add(FilterPickerAdapter.getSearchFilterName(new SearchFilter(SortKind.COUNTRY, cursor.getString(0), true), getResources()));
            }
        }
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> choose(position));
        setContentView(list);
    }

    /** A sort row sets the sort (its ordinal), a country row the country; then the screen closes. */
    public final void choose(int position) {
        int sorts = SortType.values().length;
        if (position < sorts) {
            selection.put(SortKind.SORT, new ArrayList<>(Collections.singletonList(String.valueOf(position))));
        } else {
            selection.put(SortKind.COUNTRY, new ArrayList<>(Collections.singletonList(countries.get(position - sorts))));
        }
        setResult(RESULT_OK, new Intent().putExtra("selection", selection).putExtra("blended", getIntent().getBooleanExtra("blended", false)));
        finish();
    }
}
