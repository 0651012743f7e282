package app.discover.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.dalrorel.SectionAdapter
import com.soltator.wineexplorer.R
import databinding.CardSectionBinding
import decoration.SpacingDecoration
import app.core.LoginSession

/**
 * Decorates the given 'items' param with the appropriate ViewHolder & animations
 * for use in a RecyclerViews Adapter...
 */
class DiscoverCardSectionViewHolder(presenter: SectionAdapter,
                                    parent: ViewGroup,
                                    tracker: LoginSession)
    : DiscoverSectionViewHolder(tracker, presenter, createBinding(parent)) {

    /**
     * createBinding lives in the companion because it is called in the superclass constructor
     * argument, before this instance exists.
     */
    companion object {
        /**
         * The layout id doubles as the view type, so onCreateViewHolder can match on it.
         */
        @JvmStatic val viewType = R.layout.discover_section_card_list_view_holder

        /**
         * Inflates the layout and creates its viewBinding.
         *
         * @param parent   The parent viewgroup object.
         * @return         A CardSectionBinding object to be used with the view.
         */
        private fun createBinding(parent: ViewGroup): CardSectionBinding {

            //------------------------------------
            // Get viewBinding components...
            //------------------------------------
            val inflater = LayoutInflater.from(parent.context)
            // With attachToRoot false, inflate returns the inflated root and not the parent. The
            // parent only supplies layout params.
            val view  = inflater.inflate(viewType, parent, false) ?: throw NullPointerException("rootView")
            // The layout's root must be a RecyclerView. Any other root fails here with a
            // ClassCastException.
            val recycler = view as RecyclerView

            //------------------------------------
            // Create binding...
            //------------------------------------
            return CardSectionBinding(recycler, view)
        }
    }

    /**
     * The card section content data...
     *
     * @property items      The list of items to show in the list.
     */
    class CardSectionData(list: ArrayList<DiscoverCardViewHolder.CardItem>) : DiscoverSectionViewHolder.SectionData() {
        /**
         * This is a read-only view over the passed ArrayList, not a copy, so later changes to that
         * list show through.
         */
        val items: List<DiscoverCardViewHolder.CardItem> = list
    }

    init {

        //------------------------------------
        // Decorate the recycler...
        //------------------------------------
        val binding = binding as CardSectionBinding
        val recycler = binding.recycler
        with(recycler) {

            // The recycler's size doesn't change with its content
            setHasFixedSize(true)

            // Default item animations
            itemAnimator = DefaultItemAnimator()

            // Use our spacing decoration
            val spacing = SpacingDecoration(context, 8)
            // The decoration is added once in init, so rebinding the holder never stacks spacing.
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
        val input = item as CardSectionData
        val binding = binding as CardSectionBinding
        val recycler = binding.recycler

        //------------------------------------
        // New adapter?
        //------------------------------------
        if (recycler.adapter == null) {
            // The adapter is created once per holder and reused on later binds. Only its items are
            // replaced.
            recycler.adapter = CardSectionAdapter()
        }

        //------------------------------------
        // Update data...
        //------------------------------------
        with(recycler.adapter as CardSectionAdapter) {
            // Only the clear runs under the adapter's monitor. addItems below runs outside it.
            synchronized(this) {
                items.clear()
            }
            addItems(DiscoverCardViewHolder.viewType, input.items)

            // The whole data set is reported changed, so a change in item count is picked up too.
            notifyDataSetChanged()
        }
    }

    /** The adapter for the section list data */
    inner class CardSectionAdapter : SectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
            DiscoverCardViewHolder.viewType -> {
                val holder = DiscoverCardViewHolder(this, parent, tracker)
                // Each card is 45% of the parent's measured width, e.g. a 1000 px parent gives 450
                // px cards. An unmeasured parent gives width 0.
                holder.itemView.layoutParams.width = (parent.measuredWidth * 0.45).toInt()
                holder
            }
            else -> {
                // Only DiscoverCardViewHolder.viewType is expected, since bind adds items under
                // that type alone.
                throw RuntimeException("Undefined View Type!")
            }
        }
    }

}
