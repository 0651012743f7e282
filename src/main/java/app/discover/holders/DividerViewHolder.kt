package app.discover.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.dalrorel.SectionAdapter
import com.soltator.wineexplorer.R
import com.soltator.views.databinding.DividerBinding

/**
 * View holder for a divider line in the Discover list.
 */
class DividerViewHolder(presenter: SectionAdapter,
                        parent: ViewGroup)
    : SectionAdapter.SectionViewHolder<SectionAdapter.SectionItem, DividerBinding>(presenter, createBinding(parent)) {

    /**
     * createBinding sits in the companion so it can be called in the superclass constructor
     * argument, before the instance exists.
     */
    companion object {
        @JvmStatic val layoutRes = R.layout.divider_item

        /**
         * Inflates the layout and creates its viewBinding.
         *
         * @param parent   The parent viewgroup object.
         * @return         A DividerBinding object to be used with the view.
         */
        private fun createBinding(parent: ViewGroup): DividerBinding {

            //------------------------------------
            // Get viewBinding components...
            //------------------------------------
            val inflater = LayoutInflater.from(parent.context)
            // The layout's root must be a FrameLayout, or the cast when building the binding
            // throws ClassCastException.
            val view  = inflater.inflate(layoutRes, parent, false) ?: throw NullPointerException("rootView")

            //------------------------------------
            // Create binding...
            //------------------------------------
            return DividerBinding.bind(view as FrameLayout)
        }
    }

    /**
     * The divider content data...
     */
    class DividerData() : DiscoverSectionViewHolder.SectionData() {}

    /**
     * Bind content with a decorated view holder...
     *
     * @param item   The data object the view holder will represent in the list.
     */
    override fun bind(item: SectionAdapter.SectionItem) {

        //------------------------------------
        // Cast the item...
        //------------------------------------
        val input    = item as DividerData
    }

}
