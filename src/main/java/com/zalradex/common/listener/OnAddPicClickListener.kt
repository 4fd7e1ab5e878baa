/*
 * Declares a no-argument click callback for adding a picture.
 */
package com.zalradex.common.listener

interface OnAddPicClickListener {
    fun onAddPicClick()
}
