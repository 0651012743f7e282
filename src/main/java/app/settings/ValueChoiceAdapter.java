package app.settings;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.ClickHandler;

import java.util.List;

/** A list of values to pick one of, each row a radio button checked when it is the selected value. */
public class ValueChoiceAdapter extends RecyclerView.Adapter<ValueChoiceAdapter.ChoiceViewHolder> {
    /** The screen the list is on; it hears of the picked value. */
    public final Context callback;
    public final List<Integer> values;
    public int selectedValue;

    public ValueChoiceAdapter(Context callback, List<Integer> values, int selectedValue) {
        this.callback = callback;
        this.values = values;
        this.selectedValue = selectedValue;
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceViewHolder(new RadioButton(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ChoiceViewHolder holder, int position) {
        int value = values.get(position);
        holder.radioButton.setText(String.valueOf(value));
        holder.radioButton.setChecked(value == selectedValue);
        holder.radioButton.setOnClickListener(new ClickHandler(25, this, holder));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;

        public ChoiceViewHolder(RadioButton radioButton) {
            super(radioButton);
            this.radioButton = radioButton;
        }
    }
}
