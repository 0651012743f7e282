/*
 * Slide that requires its host to implement ProductShowcaseAdapter.ShowcaseListener, keeps the
 * host as callback, and wires the continue-with-email button to a SlideClickListener for this
 * fragment.
 */
package com.soltator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import binders.SlideClickListener;

import com.soltator.activities.ProductShowcaseAdapter;

import soltator.web.app.R;

public class ContinueAccountBaseSlide extends Fragment {

  public ProductShowcaseAdapter.ShowcaseListener callback;

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
    // Checking the cast at attach time makes a wrong host fail at once, with a message naming it.
    try {
      callback = (ProductShowcaseAdapter.ShowcaseListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(
          activity.toString() + " must implement ProductShowcaseAdapter.FragmentCallback");
    }
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ViewGroup root = (ViewGroup) inflater.inflate(R.layout.productshowcase_continue_item,
        container, false);
    root.findViewById(R.id.continue_with_email)
        .setOnClickListener(new SlideClickListener(this, 14));

    return root;
  }
}
