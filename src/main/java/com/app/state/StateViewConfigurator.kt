/*
 * Sets up the one SimpleStateView of a StateLayout for a numbered state, with any number outside 0
 * to 7 treated as an error. Instances are functions of StateLayout, so the layout can call invoke
 * with itself. Even numbers and the fallback build an error view: error image, error text and a
 * retry button wired to options.errorClick. Odd numbers build a loading view: progress image,
 * loading text and a running progress animation. The branches differ only in whether the view
 * fills its parent and whether its background is transparent.
 */
package com.app.state

import com.app.main.R
import com.c.ui.state.SimpleStateView
import com.c.ui.state.StateLayout
import com.options.StateOptions

class StateViewConfigurator(
    val options: StateOptions,
    val stateType: Int
) : (StateLayout) -> Unit {
    // Sets up the loading or error view of a screen's state layout
    override fun invoke(layout: StateLayout) {
        // With stateType 4, for example, the branch below gives an error view with a transparent
        // background at its default size, since fillParent is not called.
        when (stateType) {
            // Error view that fills its parent and has a transparent background.
            0 -> {
                (layout.getOrCreateView { SimpleStateView(layout.context) } as SimpleStateView).apply {
                    fillParent()
                    setTextColor(R.color.textSecondary)
                    setTransparentBackground()
                    setInfo(R.string.state_default_error)
                    setImage(options.errorDrawable)
                    // Passes true with the retry label and options.errorClick, as every error
                    // branch here does.
                    setButton(true, R.string.state_default_btn_retry, options.errorClick)
                }
            }

            // Loading view at default size with its own background.
            1 -> {
                (layout.getOrCreateView { SimpleStateView(layout.context) } as SimpleStateView).apply {
                    setTextColor(R.color.textSecondary)
                    setInfo(R.string.state_default_loading)
                    setImage(options.progressDrawable)
                    // Each loading branch ends with progressAnim after setting
                    // options.progressDrawable.
                    progressAnim()
                }
            }

            // Error view with neither fillParent nor a transparent background, so it matches the
            // fallback branch.
            2 -> {
                (layout.getOrCreateView { SimpleStateView(layout.context) } as SimpleStateView).apply {
                    setTextColor(R.color.textSecondary)
                    setInfo(R.string.state_default_error)
                    setImage(options.errorDrawable)
                    setButton(true, R.string.state_default_btn_retry, options.errorClick)
                }
            }

            // Loading view with a transparent background at default size.
            3 -> {
                (layout.getOrCreateView { SimpleStateView(layout.context) } as SimpleStateView).apply {
                    setTransparentBackground()
                    setTextColor(R.color.textSecondary)
                    setInfo(R.string.state_default_loading)
                    setImage(options.progressDrawable)
                    progressAnim()
                }
            }

            // Error view with a transparent background at default size.
            4 -> {
                (layout.getOrCreateView { SimpleStateView(layout.context) } as SimpleStateView).apply {
                    setTransparentBackground()
                    setTextColor(R.color.textSecondary)
                    setInfo(R.string.state_default_error)
                    setImage(options.errorDrawable)
                    setButton(true, R.string.state_default_btn_retry, options.errorClick)
                }
            }

            // Loading view that fills its parent and has a transparent background.
            5 -> {
                (layout.getOrCreateView { SimpleStateView(layout.context) } as SimpleStateView).apply {
                    fillParent()
                    setTransparentBackground()
                    setTextColor(R.color.textSecondary)
                    setInfo(R.string.state_default_loading)
                    setImage(options.progressDrawable)
                    progressAnim()
                }
            }

            // Gives the same settings as branch 0; only the call order differs.
            6 -> {
                (layout.getOrCreateView { SimpleStateView(layout.context) } as SimpleStateView).apply {
                    fillParent()
                    setTextColor(R.color.textSecondary)
                    setTransparentBackground()
                    setInfo(R.string.state_default_error)
                    setImage(options.errorDrawable)
                    setButton(true, R.string.state_default_btn_retry, options.errorClick)
                }
            }

            // Gives the same settings as branch 1.
            7 -> {
                (layout.getOrCreateView { SimpleStateView(layout.context) } as SimpleStateView).apply {
                    setTextColor(R.color.textSecondary)
                    setInfo(R.string.state_default_loading)
                    setImage(options.progressDrawable)
                    progressAnim()
                }
            }

            else -> {
                (layout.getOrCreateView { SimpleStateView(layout.context) } as SimpleStateView).apply {
                    // Any stateType outside 0 to 7, negatives included, gets the plain error setup
                    // of branch 2.
                    setTextColor(R.color.textSecondary)
                    setInfo(R.string.state_default_error)
                    setImage(options.errorDrawable)
                    setButton(true, R.string.state_default_btn_retry, options.errorClick)
                }
            }
        }
    }
}
