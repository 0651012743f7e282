/*
 * Binds a single row that shows a wine's drinking window as "start - end" years, or an add prompt
 * in a highlight color when no window is found. The window is looked up on the vintage's first
 * user vintage, then on the vintage itself, then on the userVintage field. Binding also stores the
 * years in startYear and endYear. Both default to the current year and the one after, so both
 * fields are non-null after any bind.
 */
package app.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Calendar;
import java.util.List;

import app.dalrorel.AdapterHost;
import soltator.web.app.R;

public final class DrinkingWindowSection extends ItemBinder {
	public final AppCompatActivity activity;
	public UserVintage userVintage;
	public final Vintage vintage;
	/**
	 * Null until the first bind and non-null after one; the same holds for endYear.
	 */
	public Integer startYear;
	public Integer endYear;

	public static final class DrinkingWindowHolder extends RecyclerView.ViewHolder {
		public final TextView windowText;

		public DrinkingWindowHolder(View view) {
			super(view);
			// The text view is looked up once, when the holder is created, and reused on every
			// bind.
			this.windowText = (TextView) this.itemView.findViewById(R.id.dringkingWindowText);
		}
	}

	public DrinkingWindowSection(AdapterHost host, final AppCompatActivity activity, UserVintage userVintage, Vintage vintage) {
		super(host);
		this.activity = activity;
		this.userVintage = userVintage;
		this.vintage = vintage;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		DrinkingWindowSection.DrinkingWindowHolder holder = (DrinkingWindowSection.DrinkingWindowHolder) viewHolder;
		DrinkingWindow drinkingWindow;
		if (this.vintage != null) {
			List<UserVintage> userVintages = this.vintage.getUserVintageList();
			// Only the first entry of a non-empty list is consulted. If that entry has no window,
			// the vintage's own window is skipped and the lookup goes straight to the userVintage
			// field.
			if (userVintages != null && !userVintages.isEmpty()) {
				drinkingWindow = userVintages.get(0).getDrinkingWindow();
			} else {
				drinkingWindow = this.vintage.getDrinkingWindow();
			}
		} else {
			drinkingWindow = null;
		}

		// The userVintage field is the last source, used when the vintage is null or none of its
		// sources gave a window.
		if (drinkingWindow == null) {
			UserVintage current = this.userVintage;
			if (current != null) {
				drinkingWindow = current.getDrinkingWindow();
			}
		}

		if (drinkingWindow != null) {
			this.startYear = drinkingWindow.getStart_year();
			this.endYear = drinkingWindow.getEnd_year();
			holder.windowText.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.smoke));
			holder.windowText.setText(this.startYear + " - " + this.endYear);
		} else {
			// No window here leaves the fields with whatever an earlier bind stored, since this
			// branch does not clear them.
			holder.windowText.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.ruby_bold));
			holder.windowText.setText(this.activity.getString(R.string.add_drinking_window));
		}

		// Fall back to this year and the next one when no window is known
		int currentYear = Calendar.getInstance().get(1);
		// Field 1 is Calendar.YEAR, read in the default time zone. Start and end are filled
		// independently, so either can be defaulted while the other keeps a stored value.
		if (this.startYear == null) {
			this.startYear = currentYear;
		}

		if (this.endYear == null) {
			this.endYear = currentYear + 1;
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		// The row is inflated with attachToRoot false, because RecyclerView attaches item views
		// itself.
		DrinkingWindowSection.DrinkingWindowHolder holder = new DrinkingWindowSection.DrinkingWindowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drinking_window_layout, parent, false));
		holder.itemView.setOnClickListener(new com.stripe.android.paymentsheet.ui.d_2(this, 22));
		return holder;
	}
}
