package mentions;

import androidx.recyclerview.widget.DiffUtil;

import app.dalrorel.ReviewListener;

/**
 * The change of the mention suggestions when they are shown (hasResults) or hidden: the same
 * users appear or go.
 */
public final class MentionsDiffCallback extends DiffUtil.Callback {
    public final int userCount;
    public final boolean hasResults;

    public MentionsDiffCallback(ReviewListener adapter, boolean hasResults) {
        this.userCount = adapter.getCurrentList().size();
        this.hasResults = hasResults;
    }

    @Override
    public int getOldListSize() {
        return hasResults ? 0 : userCount;
    }

    @Override
    public int getNewListSize() {
        return hasResults ? userCount : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldPosition == newPosition;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return true;
    }
}
