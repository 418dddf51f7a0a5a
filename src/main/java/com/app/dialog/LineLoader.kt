/*
 * Fetches the line JSON off the main thread and caches its list array as LineItems. Any network or
 * parse failure keeps the old cache, and done runs either way on the caller's context.
 */
package com.app.dialog

import com.c.data.*
import com.manager.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL

suspend fun loadLineList(done: () -> Unit) {
    runCatching {
        withContext(Dispatchers.IO) {
            val lines = JSONObject(URL(GlobalManager.lineListUrl).readText()).getJSONArray("list")
            LineList(List(lines.length()) { lines.getJSONObject(it).run { LineItem(getString("id"), getString("name")) } })
        }
    }.onSuccess { AppCache.lineList = it }
    done()
}
