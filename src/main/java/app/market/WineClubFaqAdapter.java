/*
 * Pager adapter that turns each FAQ entry into its own page fragment. The entry whose ordinal is 1
 * opens a WineClubFAQDalroRelFragment, which also receives the club id. Every other entry opens a
 * WineClubFAQDetailFragment with only the selected FAQ in its arguments.
 */
package app.market;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltator.marketsection.fragments.WineClubFAQDetailFragment;
import com.soltator.marketsection.fragments.WineClubFAQDalroRelFragment;

import faq.WineClubFaq;
import wineclub.WineClubConstants;

import java.util.List;

public final class WineClubFaqAdapter extends FragmentStateAdapter {

    public final List<WineClubFaq> faqs;

    public final long clubId;

    /**
     * The raw list is stored as a List of WineClubFaq without copying. Its elements must be
     * WineClubFaq values, because createFragment reads them as that type.
     */
    public WineClubFaqAdapter(long clubId, FragmentActivity fa, List list) {

        super(fa);

        this.clubId = clubId;
        this.faqs = list;
    }

    @Override
    public final int getItemCount() {

        return this.faqs.size();
    }

    @Override
    public final Fragment createFragment(int position) {

        WineClubFaq faq = this.faqs.get(position);

        // Switching on ordinal ties this choice to the declaration order of WineClubFaq.
        // Reordering the enum changes which entry gets the club-specific page.
        switch (faq.ordinal()) {

            case 1: {

                // Reading the static field makes sure its owning class is initialized
                int constantsId = WineClubConstants.ID;

                Bundle bundle = new Bundle();
                // Passing values through arguments lets the framework recreate the fragment with
                // the same club id and FAQ.
                bundle.putLong("wine_club_id", this.clubId);
                bundle.putSerializable("SELECTED_WINE_CLUB_FAQ", faq);

                Fragment fragment = new WineClubFAQDalroRelFragment();
                fragment.setArguments(bundle);

                return fragment;
            }

            default: {

                // Reading the static field makes sure its owning class is initialized
                int detailId = WineClubFAQDetailFragment.ID;

                Bundle bundle = new Bundle();
                bundle.putSerializable("SELECTED_WINE_CLUB_FAQ", faq);

                Fragment fragment = new WineClubFAQDetailFragment();
                fragment.setArguments(bundle);

                return fragment;
            }
        }
    }
}
