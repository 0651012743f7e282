/*
 * Binds one row of the user's wine list through bind, which fills each text view through setText
 * and bolds the searched words with highlight. setText lets any view be null and hides a view
 * whose text is empty.
 */
package binding;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.squareup.picasso.Picasso;

import app.callbacks4.WineViewHolder;

import java.util.Locale;

/**
 * Fills a row of the user's wine list from its unified vintage: winery, wine and year (the words
 * searched for in bold), ratings, cellar count, review likes and comments, and the label.
 */
public final class WineItemBinder {

    private WineItemBinder() {
    }

    public static void bind(WineViewHolder holder, UserVintageUnified vintage, UserVintageUnified.ActionType actionType, String[] searchTokens) {
        // The vintage becomes the row's tag, replacing whatever a recycled row held before.
        holder.itemView.setTag(vintage);
        String wine = vintage.wineName == null ? "" : vintage.wineName;
        if (!TextUtils.isEmpty(vintage.vintageYear)) {
            // For example, "Reserva" with year "2015" gives "Reserva 2015"; an empty or null year
            // leaves the name as it is.
            wine = wine + " " + vintage.vintageYear;
        }
        setText(holder.wineryName, highlight(vintage.wineryName == null ? "" : vintage.wineryName, searchTokens));
        setText(holder.wineName, highlight(wine, searchTokens));
        // The average shows with one decimal in the device locale, so 3.86 becomes "3.9". An
        // average of zero or below gives empty text, and setText then hides the view.
        setText(holder.vintageRating, vintage.avgRating > 0 ? String.format(Locale.getDefault(), "%.1f", vintage.avgRating) : "");
        if (holder.starRating != null) {
            // A rated list shows the user's own rating; other lists the community average.
            holder.starRating.setRating(actionType == UserVintageUnified.ActionType.WAS_RATED ? vintage.reviewRating : vintage.avgRating);
        }
        setText(holder.ratingCount, vintage.ratingsCount == null ? "" : String.valueOf(vintage.ratingsCount));
        Integer cellarCount = vintage.getCellar_count();
        // A missing cellar count shows as "0", so setText never hides this view.
        setText(holder.cellarCountView, String.valueOf(cellarCount == null ? 0 : cellarCount));
        setText(holder.likesCountView, vintage.activityStatisticsLikesCount == null ? "" : String.valueOf(vintage.activityStatisticsLikesCount));
        setText(holder.commentsCountView, vintage.activityStatisticsCommentsCount == null ? "" : String.valueOf(vintage.activityStatisticsCommentsCount));
        if (holder.bottleImage != null) {
            if (vintage.userImage != null || vintage.image != null) {
                // The user's own photo is loaded in preference to the vintage's image.
                Picasso.get().load(vintage.userImage != null ? vintage.userImage : vintage.image).into(holder.bottleImage);
            } else {
                // With no image, any pending load into this view is cancelled and the picture is
                // cleared, so a recycled row does not keep an earlier label.
                Picasso.get().cancelRequest(holder.bottleImage);
                holder.bottleImage.setImageDrawable(null);
            }
        }
    }

    /** The text with every occurrence of a searched word (two letters or more) in bold. */
    public static CharSequence highlight(String text, String[] searchTokens) {
        SpannableString spannable = new SpannableString(text);
        if (searchTokens == null) {
            return spannable;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (String token : searchTokens) {
            // Tokens shorter than two letters are skipped, so a single typed letter does not bold
            // every place that letter appears.
            if (token.length() < 2) {
                continue;
            }
            String needle = token.toLowerCase(Locale.ROOT);
            // Text and token are both lowercased with Locale.ROOT, so matching ignores case. Each
            // search resumes after the previous match, so the token "mer" in "Merlot Merlot" bolds
            // positions 0 to 3 and 7 to 10.
            for (int at = lower.indexOf(needle); at >= 0; at = lower.indexOf(needle, at + needle.length())) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), at, at + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private static void setText(android.widget.TextView view, CharSequence text) {
        // A null view is skipped. Empty text hides the view and any other text shows it, so a
        // recycled row's visibility always follows its new value.
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
