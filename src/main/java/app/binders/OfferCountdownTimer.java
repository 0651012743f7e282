/*
 * Counts an offer down to its expiry and writes the remaining time into three value views and
 * their three unit labels. When time runs out, it hides the offer container. Under a day it shows
 * hours, minutes and seconds; from one day up it shifts to days, hours and minutes. Both callbacks
 * report exceptions instead of throwing them.
 */
package app.binders;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import reporting.ErrorReporter;

import soltator.web.app.R;

public final class OfferCountdownTimer extends CountDownTimer {
  public final TextView hoursView;
  public final TextView minutesView;
  public final TextView secondsView;
  public final TextView unitView;
  public final TextView minUnitView;
  public final TextView secUnitView;
  public final View container;

  public OfferCountdownTimer(long timeout, TextView hoursView, TextView minutesView, TextView secondsView, TextView unitView, TextView minUnitView, TextView secUnitView, View container) {
    // Ticks every 13 ms, much more often than the shown values change.
    super(timeout, 13L);
    this.hoursView = hoursView;
    this.minutesView = minutesView;
    this.secondsView = secondsView;
    this.unitView = unitView;
    this.minUnitView = minUnitView;
    this.secUnitView = secUnitView;
    this.container = container;
  }

  /**
   * Pads 0 to 9 to two digits, e.g. 7 gives "07"; negative values and values of 10 or more are
   * returned unchanged.
   */
  public static String padTwoDigits(long value) {
    return (value < 0L || value >= 10L)
        ? Long.toString(value)
        : "0" + value;
  }

  @Override public final void onFinish() {
    try {
      this.container.setVisibility(View.GONE);
    }
    catch (Exception exception) {
      ErrorReporter.getInstance().report(exception);
    }
  }

  @Override public final void onTick(long millis) {
    try {
      // e.g. 90,061,000 ms gives 90,061 s, 1,501 min, 25 h and 1 day, so the day layout shows 01
      // day, 01 hour, 01 min.
      long seconds = millis / 1000L;
      long minutes = seconds / 60L;
      long hours = minutes / 60L;
      long days = hours / 24L;

      if (days < 1L) {
        hoursView.setText(padTwoDigits(hours % 24L));
        minutesView.setText(padTwoDigits((minutes) % 60L));
        secondsView.setText(padTwoDigits((seconds) % 60L));
        // days < 1 keeps hours below 24 here; e.g. 3,723,000 ms shows 01, 02, 03 with the singular
        // hour label.
        if (hours == 1L) {
          unitView.setText(R.string.wine_page_offer_expiry_time_unit_hour);
        }
        else {
          unitView.setText(R.string.wine_page_offer_expiry_time_unit_hours);
        }

        this.minUnitView.setText(R.string.wine_page_offer_expiry_time_unit_min);
        this.secUnitView.setText(R.string.wine_page_offer_expiry_time_unit_sec);
      }
      else {
        hoursView.setText(padTwoDigits(days));
        minutesView.setText(padTwoDigits(hours % 24L));
        secondsView.setText(padTwoDigits((minutes) % 60L));
        if (days == 1L) {
          unitView.setText(R.string.wine_page_offer_expiry_time_unit_day);
        }
        else {
          unitView.setText(R.string.wine_page_offer_expiry_time_unit_days);
        }

        // The labels shift one unit to match the values above them, which also move from seconds
        // up to days.
        this.minUnitView.setText(R.string.wine_page_offer_expiry_time_unit_hour);
        this.secUnitView.setText(R.string.wine_page_offer_expiry_time_unit_min);
      }
    }
    catch (Exception exception) {
      ErrorReporter.getInstance().report(exception);
    }
  }
}
