/*
 * Loads the line list at start, showing a type 1 state view during the request and a type 2 one if
 * the cache is still empty afterwards; the options' callback reruns the load. Two buttons, each
 * accepting one tap per second, act on lazily built DoH and line dialogs whose callbacks store the
 * choice and refresh the dialog.
 */
package com.app.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.app.dialog.*
import com.app.state.StateViewConfigurator
import com.c.ui.state.StateLayout
import com.manager.*
import com.options.StateOptions
import com.view.throttleClick
import kotlinx.coroutines.launch

class MainActivity : FragmentActivity() {

    val options = StateOptions(R.drawable.state_error, R.drawable.state_progress) { loadLines() }

    /**
     * Lazy lets the callback refer to dohDialog itself, which exists by the time the callback
     * runs.
     */
    val dohDialog: DohDialog by lazy { DohDialog(this) { DohManager.setDohString(it.id); dohDialog.refreshSelection() } }
    val lineDialog: DomainLineDialog by lazy {
        DomainLineDialog(this, {}) { GlobalManager.setDomainLine(it); lineDialog.refreshSelection() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.dohButton).throttleClick(1000L) { dohDialog.refreshSelection() }
        findViewById<View>(R.id.lineButton).throttleClick(1000L) { lineDialog.loadOrRefresh() }
        loadLines()
    }

    fun loadLines() {
        val layout = findViewById<StateLayout>(R.id.stateLayout)
        layout.removeAllViews()
        StateViewConfigurator(options, 1)(layout)
        // withContext in loadLineList returns to this scope's main dispatcher, so the callback may
        // touch views.
        lifecycleScope.launch {
            loadLineList {
                layout.removeAllViews()
                if (AppCache.lineList.list.isEmpty()) StateViewConfigurator(options, 2)(layout)
            }
        }
    }
}
