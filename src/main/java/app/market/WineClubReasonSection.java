/*
 * Builds a sectioned list of wine club reasons: an optional title section followed by the reason
 * list, added in that order. A null or empty reasons list adds nothing, so the adapter stays
 * empty.
 */
package app.market;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.WineClubReason;

import market.ReasonListSection;
import sections.SectionedAdapter;
import titles.TitleSection;

import java.util.List;

public final class WineClubReasonSection extends SectionedAdapter {

    public interface ReasonCallback {
    }

    public WineClubReasonSection(AppCompatActivity activity, String title, String subTitle, List<WineClubReason> reasons, ReasonCallback callback, boolean changeContentOnUserInteraction, boolean addElevationToTitle) {

        if (reasons != null && !reasons.isEmpty()) {

            // The title section is added only when the title text is non-empty. The subtitle is
            // passed through as given.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title)) {

                TitleSection titleSection = new TitleSection(this, title, subTitle);

                addSection(titleSection);
            }

            addSection(new ReasonListSection(this, activity, reasons, callback, changeContentOnUserInteraction, addElevationToTitle));

        }
    }
}
