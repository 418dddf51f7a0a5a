/*
 * Binds ListItem values to single-choice CheckedTextView rows. The list field is swapped in from
 * outside, each bind shows the item's name and isSelected state, and a tap passes that item to
 * listener.
 */
package com.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

interface ListItem {
    val name: String
    val isSelected: Boolean
}

class SimpleListAdapter<T : ListItem>(val listener: (T) -> Unit) : RecyclerView.Adapter<SimpleListAdapter.Holder>() {
    var list: List<T> = emptyList()

    class Holder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LayoutInflater.from(parent.context)
        .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) = list[position].let { item ->
        holder.row.text = item.name
        holder.row.isChecked = item.isSelected
        // The lambda captures the item bound now, so a recycled row reports whichever item it was
        // last bound to.
        holder.row.setOnClickListener { listener(item) }
    }
}
