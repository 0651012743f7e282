/*
 * Shows how many foods go with a style, using a plural string.
 */
package binders;

import android.view.View;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.marketsection.R;

import java.util.List;

/**
 * Page section with the foods that go with a style.
 */
public final class FoodPairingBinder {
    public final TextView view;
    public List<Food> foods;

    public FoodPairingBinder(TextView view) {
        this.view = view;
    }

    /**
     * foods must be set first; its size picks the plural form and also fills in the number.
     */
    public void update() {
        view.setText(view.getResources().getQuantityString(R.plurals.x_food_pairings, foods.size(), foods.size()));
        view.setVisibility(View.VISIBLE);
    }
}
