package gamebinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.soltator.views.BubblesGameTextureView;

import soltator.web.app.R;

/**
 * View binding of layout/fragment_bubble_game: the game, its score and the retry button.
 */
public final class FragmentBubbleGameBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final BubblesGameTextureView game;
    public final TextView score;
    public final Button retry;

    private FragmentBubbleGameBinding(FrameLayout rootView, BubblesGameTextureView game, TextView score, Button retry) {
        this.rootView = rootView;
        this.game = game;
        this.score = score;
        this.retry = retry;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBubbleGameBinding bind(View root) {
        return new FragmentBubbleGameBinding((FrameLayout) root, root.findViewById(R.id.game),
                root.findViewById(R.id.score), root.findViewById(R.id.retry));
    }
}
