package adapters

import android.content.Context
import android.view.ViewGroup
import app.core.LoginSession
import app.dalrorel.SectionAdapter
import app.discover.holders.DiscoverCardSectionViewHolder
import app.discover.holders.DiscoverPillSectionViewHolder
import app.discover.holders.DividerViewHolder
import app.discover.holders.HeadlineViewHolder
import app.discover.holders.SearchItemViewHolder
import app.support.ExploreSearchIntent
import com.soltator.jsonModels.SectionType

/**
 * The Discover list: search entry, section headlines, card and pill sections and dividers, each
 * added with its holder's view type. A tapped headline opens the explore search of its section.
 */
class DiscoverAdapter(val context: Context, val tracker: LoginSession) : SectionAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder<out SectionItem, out androidx.viewbinding.ViewBinding> =
        when (viewType) {
            SearchItemViewHolder.layoutRes -> SearchItemViewHolder(this, parent)
            HeadlineViewHolder.viewType -> HeadlineViewHolder(this, parent, tracker)
            DiscoverCardSectionViewHolder.viewType -> DiscoverCardSectionViewHolder(this, parent, tracker)
            DiscoverPillSectionViewHolder.viewType -> DiscoverPillSectionViewHolder(this, parent, tracker)
            DividerViewHolder.layoutRes -> DividerViewHolder(this, parent)
            else -> throw RuntimeException("Undefined View Type!")
        }

    /** Records the tap and opens the explore search with the section's filter page. */
    fun onHeadlineTap(type: SectionType, list: List<Any>?, position: Int, headline: String?, referral: String, tracker: LoginSession) {
        tracker.logEvent("Discover - " + type.name, referral)
        val search = ExploreSearchIntent(context)
        search.openFilterType = type.filterType
        search.launch()
    }
}
