/*
 * Robolectric tests run MainActivity against a local HTTP server that answers with lines. They
 * check the dialogs, the start-up error and retry, and the view each configurator type builds. The
 * activity is created lazily so a test can set state first. waitFor and tap pump the main looper,
 * because the load runs on a real IO thread.
 */
package com.app.main

import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.state.StateViewConfigurator
import com.c.data.LineList
import com.c.ui.state.*
import com.manager.*
import com.options.StateOptions
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import org.robolectric.shadows.ShadowLooper.*
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    var lines = "" // empty: the line server answers 500
    /**
     * Port 0 takes a free port. The URL must be set before setupActivity because onCreate starts
     * loading, and AppCache is reset because objects outlive each test.
     */
    val activity by lazy {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") {
            Thread.sleep(200) // keeps the loading view up
            // A zero length makes HttpServer send the body chunked; a 500 makes readText throw,
            // which loadLineList swallows.
            it.sendResponseHeaders(if (lines.isEmpty()) 500 else 200, 0)
            it.responseBody.use { body -> body.write(lines.toByteArray()) }
        }
        server.start()
        GlobalManager.lineListUrl = "http://127.0.0.1:${server.address.port}/"
        AppCache.lineList = LineList()
        Robolectric.setupActivity(MainActivity::class.java)
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s, running main-looper tasks each time; it fails if
     * done never holds.
     */
    fun waitFor(done: () -> Boolean) = assertTrue((1..500).any { Thread.sleep(10); idleMainLooper(); done() })

    /**
     * Advancing the looper clock by a second also moves SystemClock, so a repeat tap on the same
     * button passes its 1000 ms throttle.
     */
    fun tap(view: View) = view.performClick().also { idleMainLooper(1, SECONDS) }

    fun state() = activity.findViewById<StateLayout>(R.id.stateLayout).getChildAt(0) as SimpleStateView?

    fun rows() = getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView } }

    fun names() = rows().map { "${it.text}" + if (it.isChecked) "*" else "" } // * marks the checked row

    @Test
    fun dohPicker() {
        // The test expects an id outside dohList to leave the last entry, Custom, checked.
        DohManager.setDohString("unknown")
        tap(activity.findViewById(R.id.dohButton))
        assertEquals(listOf("Cloudflare", "Google", "Custom*"), names())
        tap(rows()[1])
        assertEquals(listOf("Cloudflare", "Google*", "Custom"), names())
        tap(getLatestDialog().findViewById(R.id.confirmButton))
        assertFalse(getLatestDialog().isShowing)
    }

    @Test
    fun linePicker() {
        tap(activity.findViewById(R.id.lineButton))
        // The first request gets a 500, so the dialog opens with no rows.
        waitFor { getLatestDialog()?.isShowing == true && names().isEmpty() }
        assertTrue(AppCache.lineList.list.isEmpty())
        getLatestDialog().dismiss()
        // Served out of order; the expected A, B, C means the dialog orders its rows.
        lines = """{"list":[{"id":"2","name":"B"},{"id":"3","name":"C"},{"id":"1","name":"A"}]}"""
        tap(activity.findViewById(R.id.lineButton))
        waitFor { getLatestDialog().isShowing }
        assertEquals(listOf("A", "B", "C"), names())
        tap(rows()[1])
        assertEquals(listOf("A", "B*", "C"), names())
    }

    @Test
    fun startErrorAndRetry() {
        waitFor { state()?.button?.visibility == View.VISIBLE }
        assertEquals("Loading failed", state()!!.text.text)
        lines = """{"list":[{"id":"1","name":"A"}]}"""
        // The retry reruns loadLines, which shows the type 1 loading view at once, before the
        // request ends.
        state()!!.button.performClick()
        assertEquals("Loading… ${View.GONE}", "${state()!!.text.text} ${state()!!.button.visibility}")
        waitFor { state() == null && AppCache.lineList.list.size == 1 }
    }

    @Test
    fun configuratorRules() = (0..8).forEach { type ->
        val layout = StateLayout(activity, null)
        StateViewConfigurator(StateOptions(0, 0) {}, type)(layout)
        val view = layout.getChildAt(0) as SimpleStateView
        // Type 5, for instance, is loading, fills the parent and is transparent; type 8 shows the
        // button on a wrap-sized white view.
        val loading = type % 2 == 1 && type < 8
        assertEquals("$type", listOf(loading, !loading, type in listOf(0, 5, 6), type in listOf(0, 3, 4, 5, 6)),
            listOf(view.image.animation != null, view.button.visibility == View.VISIBLE,
                view.layoutParams.width == -1, view.background.alpha == 0))
    }
}
