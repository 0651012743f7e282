package app.dalrorel;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.ProfileOnboardingActivity;

import java.util.ArrayList;
import java.util.List;

import app.support.GuestSessionState;

/**
 * The profile onboarding checklist: one row per step, ticked when the step is done. A row opens the
 * onboarding cards of the checklist's type at its step.
 */
public final class ProfileAdapterState extends RecyclerView.Adapter<ProfileAdapterState.StepViewHolder> {
    public List<Item> items = new ArrayList<>();
    /** The checklist's type, given by its fragment. */
    public GuestSessionState.OnboardingType onboardingType;

    /** One onboarding step: its key, its title and whether the user has done it. */
    public static final class Item {
        public final String key;
        public final int titleRes;
        public final boolean completed;

        public Item(String key, int titleRes, boolean completed) {
            this.key = key;
            this.titleRes = titleRes;
            this.completed = completed;
        }
    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(StepViewHolder holder, int position) {
        Item item = items.get(position);
        holder.title.setText(item.titleRes);
        holder.title.setChecked(item.completed);
        holder.itemView.setOnClickListener(view -> view.getContext().startActivity(new Intent(view.getContext(), ProfileOnboardingActivity.class)
                .putExtra("initial page", position).putExtra("onboarding type", onboardingType)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class StepViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView title;

        public StepViewHolder(View view) {
            super(view);
            title = (CheckedTextView) view.findViewById(android.R.id.text1);
        }
    }
}
