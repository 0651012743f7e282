/*
 * Handles a tap in the category list. It reads the item at that position from the activity's
 * categoryAdapter and finishes the activity with it as the result.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.SelectCategoryActivity;

/**
 * Returns the tapped category to the caller as the "category" extra with RESULT_OK.
 */
public class CategoryClickListener implements AdapterView.OnItemClickListener {
    private final SelectCategoryActivity activity;

    public CategoryClickListener(SelectCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = activity.categoryAdapter.getItem(position);
        // On a null item no result is set and the screen stays open.
        if (item == null) {
            return;
        }
        // The item's toString is sent, not the item itself.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("category", item.toString()));
        activity.finish();
    }
}
