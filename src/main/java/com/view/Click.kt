/*
 * Drops clicks within interval ms of the last accepted one. last starts at -interval, so the first
 * click always passes.
 */
package com.view

import android.os.SystemClock
import android.view.View

fun View.throttleClick(interval: Long, action: () -> Unit) {
    var last = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            action()
        }
    }
}
