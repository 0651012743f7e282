package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the country (or state) picker: the names of the given list that contain the search
 * text. A tapped row tells the listener its name and code (none for a state).
 */
public final class CountryOrStateAdapter extends RecyclerView.Adapter<CountryOrStateAdapter.ViewHolder> {

    public interface CountryOrStateSelectListener {
        void onCountryOrStateSelected(String selectedCountryOrStateName, String selectedCountryCode);
    }

    private final ArrayList<Country> items;
    private final List<Country> shown = new ArrayList<>();
    private String query = "";
    public CountryOrStateSelectListener listener;

    public CountryOrStateAdapter(ArrayList<Country> items) {
        this.items = items;
        shown.addAll(items);
    }

    /** Shows these instead, filtered by the current search text. */
    public void setItems(List<Country> countriesOrStates) {
        items.clear();
        items.addAll(countriesOrStates);
        filter(query);
    }

    /** Keeps the rows whose name contains text, ignoring case; all of them for an empty text. */
    public void filter(String text) {
        query = text == null ? "" : text.toLowerCase(Locale.ROOT);
        shown.clear();
        for (Country country : items) {
            if (country.getName() != null && country.getName().toLowerCase(Locale.ROOT).contains(query)) {
                shown.add(country);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Country country = shown.get(position);
        holder.name.setText(country.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCountryOrStateSelected(country.getName(), country.getCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
        }
    }
}
