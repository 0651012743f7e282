/*
 * Survey dialog whose headline, message and positive-button label come from a CensusSegmentConfig
 * argument, with the analytics group from a string argument. Showing and cancelling are tracked
 * under that group, and trackAction records other actions the same way. Cancelling also moves the
 * next allowed display time thirty days ahead in shared preferences.
 */
package com.soltator.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.callbacks4.ClickDispatcher;

import com.soltator.CoreApplication;
import com.soltator.models.CensusSegmentConfig;
import com.soltator.views.R;

import io.ActionClickListener;

import analytics.Analytics;

import java.util.concurrent.TimeUnit;

public class CensusDialogFragment extends DialogFragment {

  public static final int DEFAULT_VALUE = 0;
  public String group;

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // Postpones before tracking; the group read by trackAction was already set in onCreateDialog.
    postponeCensus(30);
    trackAction("dismiss");
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    FragmentActivity activity = getActivity();
    View contentView = getLayoutInflater().inflate(R.layout.census_dialog, null);

    CensusSegmentConfig config = (CensusSegmentConfig) getArguments()
        .getSerializable("census segment config");
    // Stored in a field because trackAction reads it later, after this method has returned.
    group = getArguments().getString("group");

    TextView title = contentView.findViewById(R.id.census_headline);
    TextView description = contentView.findViewById(R.id.census_text);
    Button ok = contentView.findViewById(R.id.census_positive_button);
    Button notOk = contentView.findViewById(R.id.census_negative_button);

    title.setText(config.headline);
    description.setText(config.message);
    ok.setText(config.action_button);

    // The positive listener gets the activity and the config; the negative one gets only this
    // fragment.
    ok.setOnClickListener(new ClickDispatcher(4, this, activity, config));
    notOk.setOnClickListener(new ActionClickListener(this, 3));

    Analytics.getInstance()
        .track(Analytics.AnalyticsEvent.SURVEY_SHOW, "group", group);

    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
    builder.setView(contentView);
    return builder.create();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // DialogFragment creates the dialog before this view, so it normally exists here; the check
    // covers a missing dialog or window.
    if (getDialog() != null && getDialog().getWindow() != null) {
      // Make the window background transparent.
      getDialog().getWindow()
          .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  public final void trackAction(String action) {
    Analytics.getInstance()
        .track(Analytics.AnalyticsEvent.SURVEY_ACTION, "group", group, "Action", action);
  }

  public static void postponeCensus(int days) {
    SharedPreferences preferences = CoreApplication.instance.getPreferences();
    // Stores an absolute epoch-millisecond time: days 30 gives now plus 2,592,000,000 ms. Static,
    // so it can be called without a dialog instance.
    preferences.edit().putLong("census next displayable",
        System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days)).apply();
  }
}
