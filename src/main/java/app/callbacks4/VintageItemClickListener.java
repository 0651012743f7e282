/*
 * Handles a tap on a year in the vintage picker. It marks the row, saves the year as the last one
 * chosen and redraws the list. If the screen has a vintage, it then asks the API to create that
 * year for the vintage's wine while a non-cancelable progress dialog is shown. Otherwise it
 * returns the year, local wine id and wine type to the caller and closes the screen.
 */
package app.callbacks4;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltator.activities.SelectVintageActivity;
import com.soltator.requestbodies.CreateNewVintageBody;

import androidx.core.content.ContextCompat;

import soltator.web.app.R;

public final class VintageItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectVintageActivity activity;

    public VintageItemClickListener(SelectVintageActivity origin) {
        this.activity = origin;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list items are year strings, so the clicked item is used directly as the year.
        final String year = (String) parent.getItemAtPosition(position);
        final Drawable checkDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_checkmark);
        final TextView txtVintage = (TextView) view.findViewById(R.id.txtVintage);
        if (txtVintage != null) {
            // The checkmark is put on the tapped row straight away; notifyDataSetChanged then
            // rebinds every row from selectedYear.
            txtVintage.setCompoundDrawablesWithIntrinsicBounds(null, null, checkDrawable, null);
        }

        activity.preferences.edit().putString("vintage_year", "" + year).apply();
        activity.adapter.selectedYear = year;
        activity.adapter.notifyDataSetChanged();

        if (activity.vintage != null) {
            final ProgressDialog pd = new ProgressDialog(activity);
            pd.setMessage(activity.getString(R.string.loading_dot));
            pd.setCancelable(false);
            // The dialog cannot be cancelled, and it is passed to VintageSearchCallback along with
            // the activity; that callback receives the API result.
            pd.show();

            activity.api.createNewVintage(
                activity.vintage.getWine_id(),
                year,
                new CreateNewVintageBody()
            ).enqueue(new VintageSearchCallback(activity, pd));
        } else {
            final Intent data = new Intent();
            data.putExtra("vintage_year", year);
            data.putExtra("local_wine_id", activity.localWineId);
            data.putExtra("wine_type", activity.wineType);
            activity.setResult(Activity.RESULT_OK, data);
            activity.supportFinishAfterTransition();
        }
    }
}
