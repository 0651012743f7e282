package app.discover.holders

import android.content.Context
import android.view.View
import app.support.SearchFilterUtils

/**
 * The click handling logic for the headline component of the Discover section.
 */
class HeadlineTapListener(private val holder: HeadlineViewHolder,
                          private val data: HeadlineViewHolder.HeadlineData) : (View) -> Unit {

    /**
     * The press handling. Applies the section's filter type and calls the presenter with the tap.
     */
    override fun invoke(view: View) {
        with(holder) {
            val sectionType = data.sectionType
            val context: Context = view.context
            // A headline without a section type ignores the tap: no filter is applied and the
            // presenter is not called.
            if (sectionType != null) {
                // The filter type is applied before onHeadlineTap runs, so the presenter is called
                // with the section's filter already set.
                SearchFilterUtils.applyFilterType(sectionType.filterType, context)
                holder.presenter.onHeadlineTap(
                    type = sectionType,
                    list = null,
                    position = this.adapterPosition,
                    headline = null,
                    referral = "tap headline",
                    tracker = tracker)
            }
        }
    }

}
