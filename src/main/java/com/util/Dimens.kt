/*
 * Converts dp to float pixels: 8 dp at density 2.0 is 16f.
 */
package com.util

import android.content.res.Resources

fun Resources.dpToPx(dp: Int) = dp * displayMetrics.density
