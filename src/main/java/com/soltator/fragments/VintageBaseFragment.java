package com.soltator.fragments;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.soltator.activities.ShowImageActivity;

/**
 * The base of the wine page's fragments: it keeps the page's state.
 */
public class VintageBaseFragment extends Fragment {
    public final State state = new State();
    /** What the wine page was opened with. */
    public ShowImageActivity.WineArgs args;
    /** The wine page's actions menu, anchored to this fragment's view. */
    public PopupMenu actionsMenu;

    public PopupMenu getActionsMenu() {
        if (actionsMenu == null) {
            actionsMenu = new PopupMenu(requireContext(), requireView());
        }
        return actionsMenu;
    }

    @Override
    public void onDestroyView() {
        if (actionsMenu != null) {
            actionsMenu.dismiss();
            actionsMenu = null;
        }
        super.onDestroyView();
    }

    /** The wine page's state. */
    public static class State {
        /** The local id of the label the page was opened from, or null. */
        public Long origin;
    }
}
