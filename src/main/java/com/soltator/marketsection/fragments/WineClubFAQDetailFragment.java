package com.soltator.marketsection.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import faq.WineClubFaq;

/**
 * One FAQ entry of the wine club ("SELECTED_WINE_CLUB_FAQ"): its question.
 */
public class WineClubFAQDetailFragment extends Fragment {
    /** The FAQ entry the page is first made for. */
    public static final int ID = WineClubFaq.HOW_DOES_IT_WORK.ordinal();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WineClubFaq faq = (WineClubFaq) requireArguments().getSerializable("SELECTED_WINE_CLUB_FAQ");
        TextView view = new TextView(requireContext());
        view.setText(faq.title);
        return view;
    }
}
