/*
 * Inflates the pill layout under parent without attaching it and wraps the view in a ViewBinding
 * lambda. On bind it sets the root TextView's text to the PillItem's title. The layout id doubles
 * as the view type, which SectionAdapter keeps with each row.
 */
package app.discover.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.core.LoginSession
import app.dalrorel.SectionAdapter
import com.soltator.wineexplorer.R

/**
 * A pill of a Discover pill section: shows the pill's title.
 */
class DiscoverPillItemViewHolder(presenter: SectionAdapter, parent: ViewGroup, val tracker: LoginSession) :
    SectionAdapter.SectionViewHolder<SectionAdapter.SectionItem, ViewBinding>(presenter, createBinding(parent)) {

    companion object {
        @JvmStatic val viewType = R.layout.discover_pill_item

        private fun createBinding(parent: ViewGroup): ViewBinding {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return ViewBinding { view }
        }
    }

    /** A pill's data. */
    class PillItem(val title: String?) : SectionAdapter.SectionItem()

    /**
     * An item that is not a PillItem, or a layout whose root is not a TextView, throws
     * ClassCastException; a null title leaves the text empty.
     */
    override fun bind(item: SectionAdapter.SectionItem) {
        (binding.root as TextView).text = (item as PillItem).title
    }
}
