/*
 * Binds each taste-profile ratio to a one-line text row. The text is the wine type's enum name in
 * title case, followed by its rounded percentage unless the adapter was made for declared types.
 */
package market;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.WineTypeRatioModel;

import java.util.List;
import java.util.Locale;

/**
 * The wine types of a taste profile, one row each: the type and its share of the profile. Types the
 * user declared (declared) show without a share.
 */
public final class WineTypeAdapter extends RecyclerView.Adapter<WineTypeAdapter.TypeHolder> {
    public final List<WineTypeRatioModel> ratios;
    public final boolean declared;

    public WineTypeAdapter(List<WineTypeRatioModel> ratios, boolean declared) {
        this.ratios = ratios;
        this.declared = declared;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast holds because this platform layout's root view is a TextView.
        return new TypeHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        WineTypeRatioModel ratio = ratios.get(position);
        // The first letter is kept and the rest lower-cased with a fixed locale: a constant named
        // SPARKLING becomes Sparkling.
        String name = ratio.getWineType().name().charAt(0) + ratio.getWineType().name().substring(1).toLowerCase(Locale.US);
        // A ratio of 0.254 rounds 25.4 to 25 and shows as Sparkling 25%; %% prints the percent
        // sign itself.
        holder.text.setText(declared ? name : String.format(Locale.US, "%s %d%%", name, Math.round(ratio.getRatio() * 100)));
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    public static final class TypeHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TypeHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
