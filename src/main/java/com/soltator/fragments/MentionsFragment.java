package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.BasicUser;

import java.util.List;

import app.dalrorel.ReviewListener;
import app.tasks2.ActionRunnable;
import soltator.web.app.R;

/**
 * The review screen's mention panel: the users suggested for the "@..." word being typed, or a
 * hint while nothing is typed after the "@". It sits in the review screen's panel container.
 */
public class MentionsFragment extends Fragment {
    /** Told which user was picked. Set it before the view is created. */
    public ReviewListener.Callback listener;
    public ReviewListener reviewListener;
    public Binding binding;

    /** The panel's views. */
    public static final class Binding {
        public final View root;
        public final RecyclerView mentionsRecyclerView;
        public final TextView noUsersFound;
        public final TextView hint;
        public final ProgressBar loading;

        public Binding(View root) {
            this.root = root;
            this.mentionsRecyclerView = (RecyclerView) root.findViewById(R.id.mentions_recycler_view);
            this.noUsersFound = (TextView) root.findViewById(R.id.no_users_found);
            this.hint = (TextView) root.findViewById(R.id.mention_hint);
            this.loading = (ProgressBar) root.findViewById(R.id.loading_indicator);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.fragment_mentions, container, false));
        reviewListener = new ReviewListener(listener);
        binding.mentionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.mentionsRecyclerView.setAdapter(reviewListener);
        return binding.root;
    }

    public void setLoading(boolean loading) {
        if (binding != null) {
            binding.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the users found, or that none were found when the list is null or empty. */
    public void showUsers(List<BasicUser> users) {
        if (binding == null) {
            return;
        }
        showHint(false);
        new ActionRunnable(17, this, users).run();
    }

    /** The hint to type a name takes the place of the suggestions while shown. */
    public void showHint(boolean show) {
        if (binding == null) {
            return;
        }
        binding.hint.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            binding.mentionsRecyclerView.setVisibility(View.GONE);
            binding.noUsersFound.setVisibility(View.GONE);
        }
    }

    /**
     * The "@..." word the suggestions are being looked up for: they load until the answer is
     * shown. Null means there is none, and the suggestions are cleared.
     */
    public void setFilter(String query) {
        setLoading(query != null);
        if (query == null && reviewListener != null) {
            reviewListener.submitList(null);
        }
    }

    /** A dismissed panel is hidden in the review screen; undismissed, it shows again. */
    public void setDismissed(boolean dismissed) {
        if (!isAdded()) {
            return;
        }
        if (dismissed) {
            getParentFragmentManager().beginTransaction().hide(this).commit();
        } else {
            getParentFragmentManager().beginTransaction().show(this).commit();
        }
    }
}
