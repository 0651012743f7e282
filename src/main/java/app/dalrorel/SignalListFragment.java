package app.dalrorel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.market.SignalAdapter;

/**
 * The user's signals as a list; with none left the list gives way to the empty state (state 0).
 */
public class SignalListFragment extends Fragment {
    public final SignalAdapter adapter = new SignalAdapter();
    public boolean hasSignals;
    /** 0 shows no list (no signals), any other value the list; -1 until showState is called. */
    public int state = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        list.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        return list;
    }

    /** The row of the signal with that id, or -1. */
    public int positionOf(long itemId) {
        for (int i = 0; i < adapter.items.size(); i++) {
            if (String.valueOf(itemId).equals(adapter.items.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    public void showState(int state) {
        this.state = state;
        if (getView() != null) {
            getView().setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
