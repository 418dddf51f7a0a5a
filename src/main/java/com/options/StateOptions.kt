/*
 * Error and progress drawable ids plus a callback, which MainActivity uses to reload.
 */
package com.options

class StateOptions(val errorDrawable: Int, val progressDrawable: Int, val errorClick: () -> Unit)
