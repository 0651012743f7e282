/*
 * Binds layout/post_user_story. inflate creates the tree with no parent and casts its root to
 * CoordinatorLayout. The constructor then looks up nine views by id under that root: the image
 * area, the toolbar and its background, and the bottom sheet's contents. A view missing from the
 * layout leaves its field null.
 */
package xm;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import soltator.web.app.R;

/**
 * View binding of layout/post_user_story (the story's image, the toolbar, and the bottom sheet
 * with the profile picture, the note, the mention button and the caption), written as the view
 * binding generator would.
 */
public final class PostUserStoryBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final FrameLayout storyImageContainer;
    public final ImageView storyImage;
    /**
     * Typed as a plain View, so only View methods can be called on it without a cast.
     */
    public final View toolbarBackground;
    public final Toolbar toolbar;
    /**
     * The sheet is held as a NestedScrollView. The profile image, note, mention and caption fields
     * below are found from the root, not from this view.
     */
    public final NestedScrollView bottomSheet;
    public final ImageView profileImage;
    public final EditText reviewNote;
    public final TextView userMention;
    public final TextView captionText;

    private PostUserStoryBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        this.storyImageContainer = rootView.findViewById(R.id.story_image_container);
        this.storyImage = rootView.findViewById(R.id.story_image);
        this.toolbarBackground = rootView.findViewById(R.id.toolbar_background);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.bottomSheet = rootView.findViewById(R.id.bottom_sheet);
        this.profileImage = rootView.findViewById(R.id.profile_image);
        this.reviewNote = rootView.findViewById(R.id.review_note);
        this.userMention = rootView.findViewById(R.id.user_mention);
        this.captionText = rootView.findViewById(R.id.caption_text);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static PostUserStoryBinding inflate(LayoutInflater inflater) {
        // Passing null as the parent with false means the caller must attach getRoot() to its own
        // container.
        return new PostUserStoryBinding((CoordinatorLayout) inflater.inflate(R.layout.post_user_story, null, false));
    }
}
