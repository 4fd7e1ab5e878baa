/*
 * Glide loading for the app's screens, either plain or circle-cropped. A load is skipped when the
 * context is an activity that is finishing or destroyed.
 */
package com.talratra.axe.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object GlideUtils {

    /**
     * url may be null, as with AdvertActivity's startPage extra, and it is passed to Glide as it
     * is.
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (isGone(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    /** Loads a round avatar. */
    fun loadImageHead(context: Context, url: String?, imageView: ImageView) {
        if (isGone(context)) return
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    /** Glide refuses loads for a destroyed activity. */
    private fun isGone(context: Context) =
        context is Activity && (context.isFinishing || context.isDestroyed)
}
