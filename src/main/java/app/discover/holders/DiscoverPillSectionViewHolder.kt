package app.discover.holders

import adapters.DiscoverAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dalrorel.SectionAdapter
import com.soltator.jsonModels.SectionType
import com.soltator.wineexplorer.R
import databinding.PillSectionBinding
import decoration.PillSpacingDecoration
import app.core.LoginSession

/**
 * Decorates the given 'items' param with the appropriate ViewHolder & animations
 * for use in a RecyclerViews Adapter...
 */
class DiscoverPillSectionViewHolder(presenter: DiscoverAdapter,
                                    parent: ViewGroup,
                                    tracker: LoginSession)
    : DiscoverSectionViewHolder(tracker, presenter, createBinding(parent)) {

    /**
     * The companion holds createBinding so it can run in the superclass constructor argument,
     * before the instance exists.
     */
    companion object {
        @JvmStatic val viewType = R.layout.discover_section_horizontal_pill_view_holder

        /**
         * Inflates the layout and creates its viewBinding.
         *
         * @param parent   The parent viewgroup object.
         * @return         A PillSectionBinding object to be used with the view.
         */
        private fun createBinding(parent: ViewGroup): PillSectionBinding {

            //------------------------------------
            // Get viewBinding components...
            //------------------------------------
            val inflater = LayoutInflater.from(parent.context)
            // With attachToRoot false, inflate returns the layout's root. The parent only supplies
            // layout params.
            val view  = inflater.inflate(viewType, parent, false) ?: throw NullPointerException("rootView")
            // The root must be a RecyclerView, or this cast throws ClassCastException.
            val recycler = view as RecyclerView

            //------------------------------------
            // Create binding...
            //------------------------------------
            return PillSectionBinding(recycler, view)
        }
    }

    /**
     * The pillView content Data...
     *
     * @property items      The list of items to show in the list.
     */
    class PillSectionData(list: ArrayList<DiscoverPillItemViewHolder.PillItem>) : DiscoverSectionViewHolder.SectionData() {
        /**
         * This is a read-only view over the passed ArrayList, not a copy.
         */
        val items: List<DiscoverPillItemViewHolder.PillItem> = list
    }

    init {

        //------------------------------------
        // Decorate the recycler...
        //------------------------------------
        val binding  = binding as PillSectionBinding
        val recycler = binding.recycler
        with(recycler) {

            // The recycler's size doesn't change with its content
            setHasFixedSize(true)

            // Default item animations
            itemAnimator = DefaultItemAnimator()

            // Use our spacing decoration
            val spacing = PillSpacingDecoration()
            // The decoration is added once in init, so rebinds don't stack it.
            addItemDecoration(spacing)
        }
    }

    /**
     * Bind content with a decorated view holder...
     *
     * @param item   The data object the view holder will represent in the list.
     */
    override fun bind(item: SectionAdapter.SectionItem) {

        //------------------------------------
        // Cast & get the viewBinding...
        //------------------------------------
        val input    = item as PillSectionData
        val binding  = binding as PillSectionBinding
        val recycler = binding.recycler

        //------------------------------------
        // Update the layout manager...
        //------------------------------------
        recycler.layoutManager = if (input.sectionType == SectionType.OFFER) {
            // OFFER sections scroll as a single horizontal row.
            LinearLayoutManager(recycler.context, LinearLayoutManager.HORIZONTAL, false)
        } else {
            // In a HORIZONTAL grid the span count is the number of rows, so other sections show 3
            // rows that scroll sideways.
            GridLayoutManager(recycler.context, 3, GridLayoutManager.HORIZONTAL, false)
        }

        //------------------------------------
        // New adapter?
        //------------------------------------
        if (recycler.adapter == null) {
            // The adapter is created once and kept across binds, while the layout manager above is
            // replaced on every bind.
            recycler.adapter = PillSectionAdapter(tracker)
        }

        //------------------------------------
        // Update data...
        //------------------------------------
        val adapter = recycler.adapter as? PillSectionAdapter
        // With as?, an adapter of another type leaves the list untouched instead of throwing.
        if (adapter != null) {
            synchronized(adapter) {
                adapter.items.clear()
            }
            adapter.addItems(DiscoverPillItemViewHolder.viewType, input.items)

            // The whole data set is reported changed, so a change in item count is picked up too.
            adapter.notifyDataSetChanged()
        }
    }

    /** The adapter for the section list data */
    inner class PillSectionAdapter(val tracker: LoginSession): SectionAdapter() {

        override fun onBindViewHolder(holder: SectionAdapter.SectionViewHolder<out SectionAdapter.SectionItem, out ViewBinding>,
                                      position: Int) {
            // This binding is the outer section holder's, so root is the section's recycler and
            // not the item view.
            binding.run {

                //------------------------------------
                // Apply width?
                //------------------------------------
                val measuredWidth = root.measuredWidth
                // The section data is read on each item bind, so item widths follow the section's
                // current type.
                val section = currentData() as PillSectionData
                if (section.sectionType == SectionType.OFFER) {
                    // OFFER items take the recycler's full measured width, one item per visible
                    // width.
                    holder.itemView.layoutParams.width = measuredWidth
                } else {
                    // Other items take 80%, e.g. a 1000 px recycler gives 800 px items. Before
                    // measurement both cases give width 0.
                    holder.itemView.layoutParams.width = (measuredWidth * 0.8).toInt() //80%
                }
            }

            //------------------------------------
            // Pass along to adapter...
            //------------------------------------
            return super.onBindViewHolder(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
            DiscoverPillItemViewHolder.viewType -> {
                DiscoverPillItemViewHolder(this, parent, tracker)
            }
            else -> {
                // Only the pill view type is expected, since bind adds items under that type
                // alone.
                throw RuntimeException("Undefined View Type!")
            }
        }
    }

}
