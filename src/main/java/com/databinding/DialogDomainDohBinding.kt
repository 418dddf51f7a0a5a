/*
 * Finds a dialog's confirm button and list by id. The line dialog reuses this type through the
 * alias, so both layouts need those ids, and a missing one fails in bind.
 */
package com.databinding

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.app.main.R

class DialogDomainDohBinding(val root: View, val confirmButton: Button, val recyclerView: RecyclerView) {
    companion object {
        fun bind(root: View) = DialogDomainDohBinding(
            root, root.findViewById(R.id.confirmButton), root.findViewById(R.id.recyclerView)
        )
    }
}

typealias DialogDomainLineBinding = DialogDomainDohBinding
