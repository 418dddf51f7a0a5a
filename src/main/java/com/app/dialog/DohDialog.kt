/*
 * Shows the Doh entries in a dialog and marks the one currently chosen in DohManager. The init
 * block sizes the dialog to 60% height, inflates the layout and binds it from the content view's
 * first child, then wires the confirm button and list. refreshSelection rebuilds the list with one
 * entry flagged, hands it to the shared adapter and shows the dialog; taps on an entry go to
 * listener.
 */
package com.app.dialog

import android.content.Context
import android.view.ViewGroup
import com.adapter.SimpleListAdapter
import com.app.main.R
import com.base.QScreenDialog
import com.c.data.Doh
import com.databinding.DialogDomainDohBinding
import com.decoration.RvItemDecoration
import com.ext.setNewList
import com.manager.DohManager
import com.util.dpToPx
import com.view.throttleClick

class DohDialog(context: Context, val listener: (Doh) -> Unit) :
    QScreenDialog(context, 6) {

    /**
     * Created on first use with listener, then attached to the RecyclerView in init, so
     * refreshSelection updates the list shown.
     */
    val adapter: SimpleListAdapter<Doh> by lazy { SimpleListAdapter(listener) }

    init {
        // Bound to the layout inflated by setContentView below
        val binding by lazy {
            DialogDomainDohBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        }
        heightPercent(0.6f)
        setContentView(R.layout.dialog_domain_doh)

        binding.confirmButton.throttleClick(1000L) {
            dismiss()
        }

        binding.recyclerView.run {
            // With no item animator, swapping in a list where only isSelected changed redraws
            // without change animations.
            itemAnimator = null
            addItemDecoration(RvItemDecoration(context.resources.dpToPx(15).toInt()))
            adapter = this@DohDialog.adapter
        }
    }

    fun refreshSelection() {
        val data = DohManager.dohList
        val currentId = DohManager.getDohString()
        // Falls back to "custom" when the stored id matches no known entry
        val selectedId = data.firstOrNull { it.id == currentId }?.id ?: "custom"
        // If no entry has id "custom", no entry ends up selected.
        val newList = data.map { item ->
            item.copy(isSelected = item.id == selectedId)
        }
        adapter.setNewList(newList)
        show()
    }
}
