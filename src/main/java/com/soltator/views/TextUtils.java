package com.soltator.views;

import android.content.Context;
import android.text.Spanned;
import android.text.format.DateUtils;

import androidx.core.text.HtmlCompat;

import com.soltator.databasemanager.othermodels.Address;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import app.format.TimeFormat;

/**
 * Text formatting shared by the screens: relative times, ratings, prices and HTML snippets.
 */
public final class TextUtils {

    /** Times older than this are written as a date instead of a relative time. */
    public static final long RELATIVE_LIMIT_MS = 7 * DateUtils.DAY_IN_MILLIS;

    private TextUtils() {
    }

    /** How long ago the date was ("5 minutes ago"), or the date itself when more than a week ago. */
    public static String getTime(Date date, Locale locale, Context context) {
        return getTime(date, locale, context, null);
    }

    /**
     * How long ago the date was, abbreviated with {@link TimeFormat#SHORT}; a date more than a week
     * ago is written as a date in the locale. A null date gives an empty string.
     */
    public static String getTime(Date date, Locale locale, Context context, TimeFormat format) {
        if (date == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        long time = date.getTime();
        if (now - time >= RELATIVE_LIMIT_MS) {
            int style = format == TimeFormat.SHORT ? DateFormat.SHORT : DateFormat.MEDIUM;
            return DateFormat.getDateInstance(style, locale != null ? locale : Locale.getDefault()).format(date);
        }
        int flags = format == TimeFormat.SHORT ? DateUtils.FORMAT_ABBREV_RELATIVE : 0;
        return DateUtils.getRelativeTimeSpanString(Math.min(time, now), now, DateUtils.MINUTE_IN_MILLIS, flags).toString();
    }

    /**
     * An address as printed on an envelope: name, street lines, "zip city", state and country,
     * one a line, leaving out the empty parts. A null address gives an empty string.
     */
    public static String getFormattedAddress(Address address) {
        if (address == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        String zipCity = join(address.zip, address.city, " ");
        for (String line : new String[]{address.name, address.street, address.street2, zipCity, address.state, address.country}) {
            if (line != null && !line.trim().isEmpty()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line.trim());
            }
        }
        return text.toString();
    }

    private static String join(String first, String second, String separator) {
        if (first == null || first.trim().isEmpty()) {
            return second;
        }
        if (second == null || second.trim().isEmpty()) {
            return first;
        }
        return first.trim() + separator + second.trim();
    }

    /** A rating with one decimal, as shown on rating chips ("4.2"). */
    public static String getRatingString(float rating) {
        return String.format(Locale.getDefault(), "%.1f", rating);
    }

    /** Turns a string with simple HTML markup (bold, font colour) into styled text. */
    public static Spanned getFormattedText(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * A price in the currency, written for the locale with the currency's decimals kept even when
     * they are zero ("€12.00"). An unknown currency code is written after the amount.
     */
    public static String avgPriceFormatterWithZeroes(double price, String currencyCode, Locale locale) {
        Locale loc = locale != null ? locale : Locale.getDefault();
        Currency currency;
        try {
            currency = currencyCode == null ? null : Currency.getInstance(currencyCode.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            currency = null;
        }
        if (currency == null) {
            NumberFormat number = NumberFormat.getNumberInstance(loc);
            number.setMinimumFractionDigits(2);
            number.setMaximumFractionDigits(2);
            String amount = number.format(price);
            return currencyCode == null ? amount : amount + " " + currencyCode;
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(loc);
        format.setCurrency(currency);
        int digits = Math.max(currency.getDefaultFractionDigits(), 0);
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(price);
    }
}
