package app.dalrorel;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.fragments.FindFriendsFragment;
import com.soltator.fragments.SearchAllSoltatorFragment;
import com.soltator.fragments.SearchMyWineFragment;
import soltator.web.app.R;

import adapters.FragmentAdapter;
import app.friends.SearchAllFragment;
import app.search.SearchMode;
import experiments.SearchDropdown;
import popular.PopularSearches;
import suggestions.SuggestionType;

/**
 * The search screen's pages: all wines (or the merchant's wines), then, without a merchant, the
 * user's own wines and people.
 */
public class SearchPagerAdapter extends FragmentAdapter {

    public SearchPagerAdapter(FragmentManager fragmentManager, Context context, Merchant merchant,
            SuggestionType suggestionType, SearchDropdown.SuggestionVariant suggestionVariant) {
        super(fragmentManager);
        SearchAllSoltatorFragment all = new SearchAllSoltatorFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("keyConfigSearchCategory", suggestionType == SuggestionType.SEARCH_SUGGESTIONS_BASIC
                ? SearchMode.SEARCH_SUGGESTIONS_BASIC : SearchMode.SEARCH_SUGGESTIONS_PARTIAL_EXACT);
        if (suggestionVariant != null) {
            arguments.putSerializable("keyConfigPopularCategory", PopularSearches.PopularCategory.valueOf(suggestionVariant.name()));
        }
        all.setArguments(arguments);
        all.merchant = merchant;
        fragments.add(all);
        if (merchant == null) {
            fragments.add(new SearchMyWineFragment());
            fragments.add(new FindFriendsFragment());
        }
        titles = new CharSequence[] {context.getString(R.string.search_tab_wines),
                context.getString(R.string.search_tab_my_wines), context.getString(R.string.search_tab_people)};
    }

    private final CharSequence[] titles;

    /** The tab's title, which the tab bar's own tab view shows. */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /** A page that takes the text typed into the search field. */
    public interface Page {
        void onQueryTextChange(String query);
    }

    /** The page at position as it takes the search text (all wines, my wines, people). */
    public Page getPage(int position) {
        Fragment page = getFragment(position);
        if (page instanceof SearchAllFragment) {
            return ((SearchAllFragment) page)::onQueryTextChange;
        }
        if (page instanceof SearchMyWineFragment) {
            return ((SearchMyWineFragment) page)::onQueryTextChange;
        }
        if (page instanceof FindFriendsFragment) {
            return ((FindFriendsFragment) page)::onQueryTextChange;
        }
        return query -> {
        };
    }
}
