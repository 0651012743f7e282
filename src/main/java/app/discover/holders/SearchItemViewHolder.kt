package app.discover.holders

import adapters.DiscoverAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dalrorel.SectionAdapter
import com.soltator.wineexplorer.R
import databinding.SearchItemBinding
import settings.SearchItemClickListener

/**
 * View holder for the search entry of the Discover list.
 */
class SearchItemViewHolder(presenter: DiscoverAdapter,
                           parent: ViewGroup)
    : SectionAdapter.SectionViewHolder<SectionAdapter.SectionItem, SearchItemBinding>(presenter, createBinding(parent)) {

    /**
     * createBinding is in the companion because it runs in the superclass constructor argument,
     * before the instance exists.
     */
    companion object {
        @JvmStatic val layoutRes = R.layout.discover_section_search_item

        /**
         * Inflates the layout and creates its viewBinding.
         *
         * @param parent   The parent viewgroup object.
         * @return         A SearchItemBinding object to be used with the view.
         */
        private fun createBinding(parent: ViewGroup): SearchItemBinding {

            //------------------------------------
            // Get viewBinding components...
            //------------------------------------
            val inflater = LayoutInflater.from(parent.context)
            val view  = inflater.inflate(layoutRes, parent, false)

            //------------------------------------
            // Create binding...
            //------------------------------------
            var missingId = R.id.search_header_text
            // The three required views are checked in order. missingId always holds the id under
            // test, so on failure it names the first view not found.
            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                missingId = R.id.search_image_icon
                if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                    missingId = R.id.search_soltator
                    val search = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                    if (search != null) {
                        // The root must be a FrameLayout. Only the search_soltator view is kept in
                        // the binding; the other two are only checked for presence.
                        return SearchItemBinding(view as FrameLayout, search)
                    }
                }
            }

            // getResourceName gives the full package:type/entry name, which makes the error
            // message readable.
            val resourceName = view.resources.getResourceName(missingId)
            // A missing view fails here as soon as the holder is created, not later at bind time.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * The search item content data...
     */
    class SearchItemData() : DiscoverSectionViewHolder.SectionData() {}

    /**
     * Bind content with a decorated view holder...
     *
     * @param item   The data object the view holder will represent in the list.
     */
    override fun bind(item: SectionAdapter.SectionItem) {

        //------------------------------------
        // Cast & get the viewBinding...
        //------------------------------------
        val input    = item as SearchItemData
        // The click listener is set again on every bind, replacing the previous one.
        // setOnClickListener also makes the container clickable.
        val binding = binding as SearchItemBinding

        //------------------------------------
        // User pressed item?
        //------------------------------------
        binding.searchContainer.setOnClickListener(SearchItemClickListener(this))

    }

}
