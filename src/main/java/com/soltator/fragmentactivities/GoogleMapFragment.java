/*
 * Map fragment that rasterizes a winery marker bitmap when created and lays a transparent
 * FrameLayout over the map view. It clears the backgrounds of the view's surface views,
 * initializes Maps while attached, and on each resume requests the map through a MapReadyCallback
 * that receives this fragment.
 */
package com.soltator.fragmentactivities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.views.IndicatorRatingBar;

import maps.MapReadyCallback;

import soltator.web.app.R;

public class GoogleMapFragment extends SupportMapFragment {

  public static final int DEFAULT_VALUE = 0;

  public Bitmap markerIcon;

  public Place place;

  /**
   * Recursively gives all surface views in the view hierarchy a transparent background.
   */
  public static void hideSurfaceViews(ViewGroup rootView) {
    // Depth-first walk: a ViewGroup child is descended into rather than recolored, so only leaf
    // SurfaceViews get the transparent background.
    for (int i = 0, len = rootView.getChildCount(); i < len; i++) {
      View currentView = rootView.getChildAt(i);
      if (currentView instanceof ViewGroup) {
        hideSurfaceViews((ViewGroup) currentView);
      } else if (currentView instanceof SurfaceView) {
        currentView.setBackgroundColor(Color.TRANSPARENT);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Drawable drawable =
        androidx.appcompat.content.res.AppCompatResources.getDrawable(getActivity(), R.drawable.ic_winery_32dp);
    // Rasterized once per fragment creation rather than per map request, and kept in a public
    // field.
    markerIcon =
        IndicatorRatingBar.getBitmapFromVectorDrawable(drawable);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The overlay is added after super has built the map view, and hideSurfaceViews then runs over
    // the whole tree, overlay included.
    FrameLayout frameLayout = new FrameLayout(getActivity());
    frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    ((ViewGroup) view).addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.FILL_PARENT));
    hideSurfaceViews((ViewGroup) view);
    // Initialization needs the activity's application context, so it is skipped when the fragment
    // is not attached; failures are only logged and the view is still returned.
    if (isAdded()) {
      try {
        com.google.android.gms.maps.MapsInitializer.initialize(getActivity().getApplicationContext());
      } catch (Exception e) {
        Log.e("GoogleMapFragment", "Exception: ", e);
      }
    }
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Requested on every resume, so the callback can run several times during the fragment's life.
    getMapAsync(new MapReadyCallback(this));
  }
}
