/*
 * Finds each view of the row once in the constructor and keeps it in a public field, so binding
 * code does not search the layout again. A layout without one of these ids leaves that field null.
 * A view of a different type than its cast throws ClassCastException when the holder is built.
 */
package app.profile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/**
 * A row of the explore results: the wine's ratings and wishlist box, and the header showing the
 * user's alias and avatar once the location lookup is in.
 */
public final class UserProfilePresenter extends RecyclerView.ViewHolder {
    public final TextView aliasText;
    public final ImageView avatarImage;
    public final View contentView;
    public final View progressView;
    public final View emptyView;
    public final CheckBox wishlistCheckBox;
    public final RatingBar ratingBar;
    public final TextView ratingText;
    public final TextView ratingsCountText;

    public UserProfilePresenter(View itemView) {
        super(itemView);
        // The casts tie this holder to layouts whose ids have exactly these view types.
        aliasText = (TextView) itemView.findViewById(R.id.alias);
        avatarImage = (ImageView) itemView.findViewById(R.id.avatar);
        contentView = itemView.findViewById(R.id.content);
        progressView = itemView.findViewById(R.id.progress);
        emptyView = itemView.findViewById(R.id.empty);
        wishlistCheckBox = (CheckBox) itemView.findViewById(R.id.wishlist_check_box);
        ratingBar = (RatingBar) itemView.findViewById(R.id.star_rating);
        ratingText = (TextView) itemView.findViewById(R.id.rating);
        ratingsCountText = (TextView) itemView.findViewById(R.id.ratings_count);
    }
}
