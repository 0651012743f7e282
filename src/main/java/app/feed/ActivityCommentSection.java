package app.feed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The comments under an activity; a comment's tap answers it through the callback.
 */
public final class ActivityCommentSection {
    public final Callback callback;

    public ActivityCommentSection(Callback callback) {
        this.callback = callback;
    }

    /** Starts a reply to a comment, given its text. */
    public interface Callback {
        void replyTo(String text);
    }

    /** A comment row. */
    public static final class CommentHolder extends RecyclerView.ViewHolder {
        public final TextView commentText;

        public CommentHolder(View itemView, TextView commentText) {
            super(itemView);
            this.commentText = commentText;
        }
    }
}
