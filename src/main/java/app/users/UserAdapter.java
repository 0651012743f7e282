package app.users;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of users, each row with the image of the user's wine.
 */
public class UserAdapter {

    /** A user's row: the square image of their wine. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ViewHolder(View itemView, ImageView image) {
            super(itemView);
            this.image = image;
        }
    }
}
