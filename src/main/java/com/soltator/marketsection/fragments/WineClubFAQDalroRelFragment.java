package com.soltator.marketsection.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import faq.WineClubFaq;

/**
 * The taste-profile FAQ entry ("SELECTED_WINE_CLUB_FAQ") of the wine club "wine_club_id".
 */
public class WineClubFAQDalroRelFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WineClubFaq faq = (WineClubFaq) requireArguments().getSerializable("SELECTED_WINE_CLUB_FAQ");
        TextView view = new TextView(requireContext());
        view.setText(faq.title);
        return view;
    }
}
