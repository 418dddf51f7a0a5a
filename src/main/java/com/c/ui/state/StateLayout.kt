/*
 * StateLayout holds at most one state view, creating it only when child 0 is absent.
 * SimpleStateView stacks an image, a text and an initially hidden button in a centred, wrap-sized,
 * white column that callers restyle through its setters.
 */
package com.c.ui.state

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.*
import android.widget.*

class StateLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    // The state view is the only child; removeAllViews() clears it
    fun getOrCreateView(create: () -> View): View = getChildAt(0) ?: create().also { addView(it) }
}

class SimpleStateView(context: Context) : LinearLayout(context) {
    val image = ImageView(context)
    val text = TextView(context)
    val button = Button(context).apply { visibility = GONE }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        // -2 is WRAP_CONTENT; fillParent switches both sides to -1, MATCH_PARENT.
        layoutParams = FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)
        listOf(image, text, button).forEach(::addView)
    }

    fun fillParent() {
        layoutParams = FrameLayout.LayoutParams(-1, -1)
    }

    fun setTransparentBackground() = setBackgroundColor(Color.TRANSPARENT)

    /**
     * Takes a colour resource id resolved through the context, not a raw colour value.
     */
    fun setTextColor(color: Int) = text.setTextColor(context.getColor(color))

    fun setInfo(info: Int) = text.setText(info)

    fun setImage(drawable: Int) = image.setImageResource(drawable)

    /**
     * Label and listener are set even when the button stays hidden.
     */
    fun setButton(show: Boolean, label: Int, click: () -> Unit) {
        button.visibility = if (show) VISIBLE else GONE
        button.setText(label)
        button.setOnClickListener { click() }
    }

    /**
     * Pivot type 1 is RELATIVE_TO_SELF at 0.5, so the image spins about its centre once per
     * second, forever, at constant speed.
     */
    fun progressAnim() = image.startAnimation(RotateAnimation(0f, 360f, 1, .5f, 1, .5f).apply {
        duration = 1000
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    })
}
