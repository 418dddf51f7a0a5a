/*
 * List item types for the adapters; flags default to false and LineList to an empty list, which
 * AppCache starts with.
 */
package com.c.data

import com.adapter.ListItem

data class Doh(val id: String, override val name: String, override val isSelected: Boolean = false) : ListItem

data class LineItem(val id: String, override val name: String, override val isSelected: Boolean = false,
    val isLoading: Boolean = false) : ListItem

data class LineList(val list: List<LineItem> = emptyList())
