/*
 * Handles a tap in the currency list. It reads the tapped item through the AdapterView and, when
 * that is a java.util.Currency, finishes the activity with its ISO 4217 code.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.SelectCurrencyActivity;

import java.util.Currency;

/**
 * Returns the tapped currency's code to the caller as the "CurrencyCode" extra with RESULT_OK.
 */
public class CurrencyClickListener implements AdapterView.OnItemClickListener {
    private final SelectCurrencyActivity activity;

    public CurrencyClickListener(SelectCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any other item, null included, is ignored: no result is set and the screen stays open.
        if (!(item instanceof Currency)) {
            return;
        }
        // A tapped euro, for example, sends "EUR".
        Intent data = new Intent().putExtra("CurrencyCode", ((Currency) item).getCurrencyCode());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
