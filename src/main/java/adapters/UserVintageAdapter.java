/*
 * Shows at most one row, the wine name of the user vintage it was given, in a TextView built from
 * the stored context.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Shows the one user vintage being corrected: its wine's name (nothing while it is unknown).
 */
public final class UserVintageAdapter extends RecyclerView.Adapter<UserVintageAdapter.Holder> {
    public final Context context;
    public final UserVintage userVintage;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    public UserVintageAdapter(Context context, UserVintage userVintage) {
        this.context = context;
        this.userVintage = userVintage;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row views come from the stored context, not from the parent's.
        return new Holder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // With no local vintage the text is set to null, leaving the row blank.
        holder.name.setText(userVintage.getLocal_vintage() != null ? userVintage.getLocal_vintage().getName() : null);
    }

    @Override
    public int getItemCount() {
        // A null user vintage gives no rows, so binding never reads it in that case.
        return userVintage == null ? 0 : 1;
    }
}
