/*
 * Swaps the adapter's list and redraws every row, without diffing.
 */
package com.ext

import com.adapter.ListItem
import com.adapter.SimpleListAdapter

fun <T : ListItem> SimpleListAdapter<T>.setNewList(newList: List<T>) {
    list = newList
    notifyDataSetChanged()
}
