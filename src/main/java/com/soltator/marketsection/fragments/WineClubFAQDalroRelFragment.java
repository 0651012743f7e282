/*
 * Builds a vertical page in code. The FAQ entry's title sits in a TextView on top, and under it a
 * RecyclerView whose adapter is an AdapterHost holding one DalroRelAdapter section for the club
 * from the arguments.
 */
package com.soltator.marketsection.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.dalrorel.AdapterHost;
import faq.WineClubFaq;
import market.DalroRelAdapter;

/**
 * The taste-profile FAQ entry ("SELECTED_WINE_CLUB_FAQ") of the wine club "wine_club_id", with the
 * user's taste profile card under it.
 */
public class WineClubFAQDalroRelFragment extends Fragment {
    public RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without arguments; both the entry
        // and the club id are read from them.
        WineClubFaq faq = (WineClubFaq) requireArguments().getSerializable("SELECTED_WINE_CLUB_FAQ");
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView view = new TextView(requireContext());
        view.setText(faq.title);
        page.addView(view);
        // DalroRelAdapter is given the host it is added to, along with the activity and the club
        // id.
        AdapterHost host = new AdapterHost();
        host.addSection(new DalroRelAdapter(host, requireActivity(), requireArguments().getLong("wine_club_id")));
        list = new RecyclerView(requireContext());
        // A RecyclerView shows nothing without a layout manager; LinearLayoutManager lays the
        // host's items out in one vertical column.
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(host);
        page.addView(list);
        return page;
    }
}
