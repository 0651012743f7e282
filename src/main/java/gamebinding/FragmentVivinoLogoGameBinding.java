/*
 * Holds the views of the logo game layout, each looked up once by id: the texture view that runs
 * the game, the retry button and the gravity switch.
 */
package gamebinding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.soltator.views.SoltatorLogoTextureView;

import soltator.web.app.R;

/**
 * View binding of layout/fragment_soltator_logo_game: the game, the retry button and the switch
 * that stops gravity.
 */
public final class FragmentVivinoLogoGameBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SoltatorLogoTextureView game;
    public final Button retry;
    public final CompoundButton gravity;

    private FragmentVivinoLogoGameBinding(FrameLayout rootView, SoltatorLogoTextureView game, Button retry,
                                          CompoundButton gravity) {
        this.rootView = rootView;
        this.game = game;
        this.retry = retry;
        this.gravity = gravity;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentVivinoLogoGameBinding bind(View root) {
        // The cast throws unless root is a FrameLayout. Each field takes the type it is declared
        // with, so a view of another class under that id fails here with a ClassCastException.
        return new FragmentVivinoLogoGameBinding((FrameLayout) root, root.findViewById(R.id.game),
                root.findViewById(R.id.retry), root.findViewById(R.id.gravity));
    }
}
