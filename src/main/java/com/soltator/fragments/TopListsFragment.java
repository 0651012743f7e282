package com.soltator.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.util.ArrayList;
import java.util.List;

import app.friends.TopListsLoadTask;

import soltator.web.app.R;

/**
 * All top lists: loads them with {@link TopListsLoadTask} when its view is made, and lists their
 * names; a tapped name opens that list's details. The flipper shows the progress (child 0), the lists (child 1) or the error page (child 2).
 */
public class TopListsFragment extends Fragment {
    public List<TopListBackend> topLists;
    public TopListsLoadTask loadTask;
    public ViewFlipper viewFlipper;
    public TextView errorTitle;
    public TextView errorDescription;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_lists, container, false);
        viewFlipper = view.findViewById(R.id.top_lists_flipper);
        listView = view.findViewById(R.id.top_lists);
        errorTitle = view.findViewById(R.id.error_title);
        errorDescription = view.findViewById(R.id.error_description);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (loadTask == null) {
            loadTask = new TopListsLoadTask(this);
            loadTask.execute();
        }
    }

    /** Shows the loaded lists' names, in their order; a tap opens the list. */
    public void setViews() {
        if (!isAdded()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (TopListBackend topList : topLists) {
            names.add(topList.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, row, position, id) -> startActivity(
                new Intent(requireContext(), TopListsDetailsActivity.class).putExtra("TopListId", topLists.get(position).getId())));
        viewFlipper.setDisplayedChild(1);
    }
}
