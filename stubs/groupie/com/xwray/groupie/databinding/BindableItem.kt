// Stand-in for groupie-databinding, which no registry here serves: the members the app calls.
package com.xwray.groupie.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * An item whose layout is inflated through data binding and bound through its binding class.
 */
abstract class BindableItem<T : ViewDataBinding> : Item() {
    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<T>(LayoutInflater.from(parent.context), getLayout(), parent, false)
        return ViewHolder(binding.root, binding)
    }

    /** Binds, then writes the bound values to the views at once, as a list row needs. */
    @Suppress("UNCHECKED_CAST")
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val binding = viewHolder.binding as T
        bind(binding, position)
        binding.executePendingBindings()
    }

    abstract fun bind(viewBinding: T, position: Int)
}
