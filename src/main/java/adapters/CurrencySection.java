package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.Currency;
import java.util.List;

/**
 * One letter's currencies: each row shows the display name and code, and the row whose code is
 * selectedCode is checked.
 */
public class CurrencySection extends ArrayAdapter<Currency> {
    public String selectedCode;

    public CurrencySection(Context context, List<Currency> currencies) {
        super(context, android.R.layout.simple_list_item_checked, currencies);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        Currency currency = getItem(position);
        row.setText(currency.getDisplayName() + " (" + currency.getCurrencyCode() + ")");
        row.setChecked(currency.getCurrencyCode().equals(selectedCode));
        return row;
    }
}
