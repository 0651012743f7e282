package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One section of plain text rows, one for each string.
 */
public class InjectingActivity extends ArrayAdapter<String> {

    public InjectingActivity(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
