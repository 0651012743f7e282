package bindings;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a review row's author block (profile_comment_content in layout/review_new):
 * name, comments, age, badge image, likes and photo. The last argument is the number of child
 * views and is not kept.
 */
public final class ProfileCommentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView alias;
    public final TextView comments;
    public final TextView daysAgo;
    public final ImageView featuredImage;
    public final CheckBox likes;
    public final ImageView profileImage;

    public ProfileCommentBinding(ConstraintLayout root, TextView alias, TextView comments, TextView daysAgo,
            ImageView featuredImage, CheckBox likes, ImageView profileImage, int childCount) {
        this.root = root;
        this.alias = alias;
        this.comments = comments;
        this.daysAgo = daysAgo;
        this.featuredImage = featuredImage;
        this.likes = likes;
        this.profileImage = profileImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
