/*
 * Lets PictureSelector load images with Glide through one shared instance. Every call first checks
 * the context and does nothing when it is an activity that is finishing or destroyed. Other
 * contexts always pass.
 */
package com.talratra.axe.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * PictureSelector's image loader, through Glide.
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        private val instance by lazy { GlideEngine() }

        /**
         * Returns the same lazily built instance on every call.
         */
        fun createGlideEngine(): GlideEngine = instance
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (gone(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (gone(context)) return
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (gone(context)) return
        // Album covers decode as bitmaps sized to 180 by 180 pixels, cropped from the centre to
        // fill the view.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (gone(context)) return
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (gone(context)) return
        // Pauses only the requests tied to this context's lifecycle; resumeRequests restarts them.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (gone(context)) return
        Glide.with(context).resumeRequests()
    }

    private fun gone(context: Context) =
        context is android.app.Activity && (context.isFinishing || context.isDestroyed)
}
