/*
 * Lists suggested addresses as CheckedTextView rows and holds everything
 * AddressFormatItem.applyFormat takes (the three inputs, the address format and the listener), so
 * a row's click can put that address into the form. The item list is kept by reference, and each
 * item's selected flag drives its check mark.
 */
package address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.address.AddressFormat;

import java.util.List;

import addressfields.AddressFormatItem;
import dalrorel.ActionClickListener;

/**
 * The suggested addresses under an address form, one checkable row each; picking one fills the
 * form's street, city and zip inputs as the country's address format asks.
 */
public final class AddressFormatAdapter extends RecyclerView.Adapter<AddressFormatAdapter.ViewHolder> {
    public final Context context;
    public final List<AddressFormatItem> items;
    public final EditText streetInput;
    public final EditText cityInput;
    public final EditText zipInput;
    /**
     * The one mutable field, not set by the constructor; applyFormat reads its fields, so it has
     * to be assigned before a suggestion is applied with it.
     */
    public AddressFormat addressFormat;
    public final Listener listener;

    /** Told when a suggested address was put into the form. */
    public interface Listener {
        void onAddressApplied(AddressFormatItem item);
    }

    public AddressFormatAdapter(Context context, List<AddressFormatItem> items, EditText streetInput, EditText cityInput,
                                EditText zipInput, Listener listener) {
        this.context = context;
        this.items = items;
        this.streetInput = streetInput;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new CheckedTextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AddressFormatItem item = items.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        // Street Elm St 5, zip 1000 and city Town give Elm St 5, 1000 Town; a null part shows as
        // null.
        row.setText(item.street + ", " + item.zip + " " + item.city);
        row.setChecked(item.selected);
        holder.itemView.setOnClickListener(new ActionClickListener(13, this, holder));
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so items added elsewhere show up once the adapter is
        // notified.
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
