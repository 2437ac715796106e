// Stand-in for groupie (com.xwray:groupie), which no registry here serves: the members the app calls.
package com.xwray.groupie

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list of items; a tap on a row reports the item and the row's view.
 */
open class GroupAdapter<VH : ViewHolder> : RecyclerView.Adapter<VH>() {
    private val items = mutableListOf<Item>()
    private var onItemClickListener: OnItemClickListener? = null

    var spanCount = 1

    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) = items[position].getSpanSize(spanCount, position)
    }

    fun add(item: Item) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun addAll(newItems: Collection<Item>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    /** Shows newItems in place of the current ones. */
    fun update(newItems: Collection<Item>) {
        // Replaces every row and redraws them all; groupie's update computes a DiffUtil diff and
        // animates only the rows that changed.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int) = items[position]

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getLayout()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        items.first { it.getLayout() == viewType }.createViewHolder(parent) as VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        item.bind(holder, position)
        holder.itemView.setOnClickListener { view -> onItemClickListener?.onItemClick(item, view) }
    }
}
