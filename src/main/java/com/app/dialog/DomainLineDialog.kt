/*
 * Shows the cached line list in a dialog and marks the line GlobalManager reports as current. The
 * init block sizes the dialog, inflates and binds its layout and sets up the confirm button and
 * RecyclerView. loadOrRefresh is the entry point: with an empty AppCache list it loads lines in
 * the activity's lifecycle scope and refreshes once loadLineList calls back; otherwise it
 * refreshes at once. refreshSelection sorts the lines, marks the chosen one and shows the dialog.
 */
package com.app.dialog

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.adapter.SimpleListAdapter
import com.app.main.R
import com.base.QScreenDialog
import com.c.data.LineItem
import com.databinding.DialogDomainLineBinding
import com.decoration.RvItemDecoration
import com.ext.setNewList
import com.manager.AppCache
import com.manager.GlobalManager
import com.util.dpToPx
import com.view.throttleClick
import kotlinx.coroutines.launch

class DomainLineDialog(
    val activity: FragmentActivity,
    val callback: () -> Unit,
    val listener: (LineItem) -> Unit
) : QScreenDialog(activity, 6) {

    val adapter: SimpleListAdapter<LineItem> by lazy { SimpleListAdapter(listener) }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        // Bound to the layout inflated by setContentView below
        val binding by lazy {
            DialogDomainLineBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        }
        heightPercent(0.6f)
        setContentView(R.layout.dialog_domain_line)

        binding.confirmButton.throttleClick(1000L) {
            dismiss()
        }

        binding.recyclerView.run {
            itemAnimator = null
            // Converts 15 dp to pixels with this dialog's resources for the spacing between items.
            val spacing = this@DomainLineDialog.context.resources.dpToPx(15).toInt()
            addItemDecoration(RvItemDecoration(spacing))
            adapter = this@DomainLineDialog.adapter
        }
    }

    fun loadOrRefresh() {
        if (AppCache.lineList.list.isEmpty()) {
            // The coroutine belongs to the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed.
            activity.lifecycleScope.launch {
                loadLineList {
                    refreshSelection()
                }
            }
        } else {
            refreshSelection()
        }
    }

    fun refreshSelection() {
        val selectedId = GlobalManager.getDomainLine()?.id ?: ""
        // Sorting by id keeps the same order on every refresh. Every copy gets isLoading false, so
        // the dialog never opens with a line still shown as loading.
        val newList = AppCache.lineList.list
            .sortedBy { it.id }
            .map { item ->
                item.copy(isSelected = item.id == selectedId, isLoading = false)
            }
        adapter.setNewList(newList)
        show()
    }
}
