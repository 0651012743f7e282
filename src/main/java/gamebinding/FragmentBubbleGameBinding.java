/*
 * Holds the views of the bubble game layout, each found once by id, so a fragment can reach the
 * game, score, retry button and end-of-game result views without repeated lookups.
 */
package gamebinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.soltator.views.BubblesGameTextureView;

import soltator.web.app.R;

/**
 * View binding of layout/fragment_bubble_game: the game, its score, the retry button and the
 * result views shown over the game when it ends.
 */
public final class FragmentBubbleGameBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final BubblesGameTextureView game;
    public final TextView score;
    public final Button retry;
    public final View resultContainer;
    public final TextView resultText;

    /**
     * Private, so bind is the only way to build one.
     */
    private FragmentBubbleGameBinding(FrameLayout rootView, BubblesGameTextureView game, TextView score, Button retry,
            View resultContainer, TextView resultText) {
        this.rootView = rootView;
        this.game = game;
        this.score = score;
        this.retry = retry;
        this.resultContainer = resultContainer;
        this.resultText = resultText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBubbleGameBinding bind(View root) {
        // The root must be the layout's FrameLayout or the cast throws. Each other view is found
        // by id under it, and findViewById returns null for an id that is not there, which bind
        // leaves as it is.
        return new FragmentBubbleGameBinding((FrameLayout) root, root.findViewById(R.id.game),
                root.findViewById(R.id.score), root.findViewById(R.id.retry),
                root.findViewById(R.id.result_container), root.findViewById(R.id.result_text));
    }
}
