/*
 * Draws a profile's owner band as one plain text row showing the user's alias.
 */
package app.dalrorel;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.User;

import app.binders.ItemBinder;

/**
 * The band on a profile that names its owner; the profile hides it while onboarding rows show.
 */
public final class OwnerBandSection extends ItemBinder {
    public final User user;
    public final FragmentActivity activity;

    public OwnerBandSection(User user, AdapterHost host, FragmentActivity activity) {
        super(host);
        this.user = user;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The row is a bare TextView made from the activity, with no layout inflated.
        return new RecyclerView.ViewHolder(new TextView(activity)) {
        };
    }

    /**
     * The text is always the user's alias, whatever the position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(user.getAlias());
    }
}
