package app.market.band;

import android.content.Intent;
import android.view.View;

import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.activities.WineClubMainActivity;

import app.suggestions.SuggestionType;
import helpers.CardTracker;

/**
 * "Learn more" taps; kind 1 is the wine club banner's: the tap is tracked and the club's landing
 * screen opens for the band's club.
 */
public final class LearnMoreClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public LearnMoreClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        WineClubBand band = (WineClubBand) target;
        CardTracker.trackCard(CardTracker.Event.SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE, SuggestionType.WINE_CLUB_BANNER, band.repository);
        WineClub club = (WineClub) band.getItem(0);
        Intent intent = new Intent(band.activity, WineClubMainActivity.class);
        intent.putExtra("wine_club_id", club.id);
        band.activity.startActivity(intent);
    }
}
