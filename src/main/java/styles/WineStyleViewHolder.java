package styles;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;

import soltator.web.app.R;

/**
 * Views of a wine style row (wine_style_item): name, the user's average, a status line and the
 * ratings progress.
 */
public final class WineStyleViewHolder {
    public final View tryIndicator;
    public final TextView name;
    public final TextView averageLabel;
    public final TextView averageValue;
    public final TextView statusText;
    public final ProgressBar progressBar;
    /** The style the row shows, set by bind. */
    public UserWineStyle userWineStyle;

    public WineStyleViewHolder(View view) {
        tryIndicator = view.findViewById(R.id.try_indicator);
        name = view.findViewById(R.id.name);
        averageLabel = view.findViewById(R.id.average_label);
        averageValue = view.findViewById(R.id.average_value);
        statusText = view.findViewById(R.id.status_text);
        progressBar = view.findViewById(R.id.progress_bar);
    }

    /** Ties the row to the style it shows. */
    public void bind(UserWineStyle userWineStyle) {
        this.userWineStyle = userWineStyle;
    }
}
