/*
 * Base dialog with a white background whose corner radius is given in dp, plus a helper that sizes
 * the window to full width and a fraction of the screen height.
 */
package com.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import com.util.dpToPx

open class QScreenDialog(context: Context, radius: Int) :
    Dialog(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar) {

    init {
        window?.setBackgroundDrawable(GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = context.resources.dpToPx(radius)
        })
    }

    // Installs the decor now, or setContentView resets the size
    fun heightPercent(f: Float) = window?.run {
        decorView
        // For example, f = 0.6 on a 2000 px tall display gives 1200 px.
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (context.resources.displayMetrics.heightPixels * f).toInt())
    }
}
