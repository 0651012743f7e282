/*
 * Inflates the card layout under parent without attaching it and wraps the view in a ViewBinding
 * lambda. On bind it sets the root TextView's text to the CardItem's title. The layout id doubles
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
 * A card of a Discover card section: shows the card's title.
 */
class DiscoverCardViewHolder(presenter: SectionAdapter, parent: ViewGroup, val tracker: LoginSession) :
    SectionAdapter.SectionViewHolder<SectionAdapter.SectionItem, ViewBinding>(presenter, createBinding(parent)) {

    companion object {
        @JvmStatic val viewType = R.layout.discover_card_item

        private fun createBinding(parent: ViewGroup): ViewBinding {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return ViewBinding { view }
        }
    }

    /** A card's data. */
    class CardItem(val title: String?) : SectionAdapter.SectionItem()

    /**
     * An item that is not a CardItem, or a layout whose root is not a TextView, throws
     * ClassCastException; a null title leaves the text empty.
     */
    override fun bind(item: SectionAdapter.SectionItem) {
        (binding.root as TextView).text = (item as CardItem).title
    }
}
