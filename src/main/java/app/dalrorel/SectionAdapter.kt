package app.dalrorel

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list of typed rows: each item is added with the view type of the holder that shows it, and
 * each holder is given its row's item to bind.
 */
abstract class SectionAdapter : RecyclerView.Adapter<SectionAdapter.SectionViewHolder<out SectionAdapter.SectionItem, out ViewBinding>>() {

    /** A row's data. */
    open class SectionItem

    /** A row of the list and the view type it is shown with. */
    class Entry(val viewType: Int, val item: SectionItem)

    /** The rows, in order; change it under the adapter's lock. */
    val items = ArrayList<Entry>()

    /** Shows a row's item in its binding's views. */
    abstract class SectionViewHolder<T : SectionItem, B : ViewBinding>(open val presenter: SectionAdapter, val binding: B) :
        RecyclerView.ViewHolder(binding.root) {
        private var data: SectionItem? = null

        /** The item bound last, null before the first bind. */
        fun currentData(): SectionItem? = data

        fun bindItem(item: SectionItem) {
            data = item
            bind(item)
        }

        abstract fun bind(item: SectionItem)
    }

    /** Appends the items as rows of viewType. */
    fun addItems(viewType: Int, list: List<SectionItem>) {
        synchronized(this) {
            for (item in list) {
                items.add(Entry(viewType, item))
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: SectionViewHolder<out SectionItem, out ViewBinding>, position: Int) {
        holder.bindItem(items[position].item)
    }
}
