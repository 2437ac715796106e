// Stand-in for groupie (com.xwray:groupie), which no registry here serves: the members the app calls.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a GroupAdapter: its layout, and how it fills a holder of that layout.
 */
abstract class Item {
    abstract fun getLayout(): Int

    open fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(getLayout(), parent, false))

    abstract fun bind(viewHolder: ViewHolder, position: Int)

    /** Columns the row takes in a grid of spanCount columns: all of them unless it says fewer. */
    open fun getSpanSize(spanCount: Int, position: Int) = spanCount
}

open class ViewHolder(itemView: View, val binding: ViewDataBinding? = null) : RecyclerView.ViewHolder(itemView)

fun interface OnItemClickListener {
    fun onItemClick(item: Item, view: View)
}
