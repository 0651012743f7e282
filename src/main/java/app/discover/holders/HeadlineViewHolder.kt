/*
 * Shows a Discover headline row: the companion inflates the headline layout into a binding for the
 * constructor, and bind writes the title into the root view and attaches a tap listener built from
 * this holder and the row's data.
 */
package app.discover.holders

import adapters.DiscoverAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.core.LoginSession
import com.soltator.wineexplorer.R

/**
 * The headline of a Discover section: shows its title; a tap goes to HeadlineTapListener.
 */
class HeadlineViewHolder(override val presenter: DiscoverAdapter, parent: ViewGroup, tracker: LoginSession) :
    DiscoverSectionViewHolder(tracker, presenter, createBinding(parent)) {

    companion object {
        @JvmStatic val viewType = R.layout.discover_headline_item

        private fun createBinding(parent: ViewGroup): ViewBinding {
            // Inflated against parent for its layout params but not attached, since the list adds
            // rows itself.
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return ViewBinding { view }
        }
    }

    /** A headline's data. */
    class HeadlineData(val title: String?) : DiscoverSectionViewHolder.SectionData()

    override fun bind(item: app.dalrorel.SectionAdapter.SectionItem) {
        /**
         * Any item that is not a HeadlineData throws a ClassCastException here; the layout's root
         * must also be a TextView for the next line.
         */
        val data = item as HeadlineData
        (binding.root as TextView).text = data.title
        /**
         * A fresh listener on each bind keeps a recycled holder's tap tied to the row it now
         * shows.
         */
        val listener = HeadlineTapListener(this, data)
        binding.root.setOnClickListener { listener(it) }
    }
}
