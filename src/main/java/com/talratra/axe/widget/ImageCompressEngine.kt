/*
 * Hands PictureSelector's picked images to Luban and reports each result back through the
 * callback. Each result is keyed by the source string Luban gives, so PictureSelector can match it
 * to its picked image.
 */
package com.talratra.axe.widget

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * PictureSelector's compress engine (Luban): each picked image gets its compressed file as
 * compressPath; on failure the image is handed back uncompressed.
 */
class ImageCompressEngine : CompressFileEngine {

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        // ignoreBy(100) tells Luban to leave files of 100 KB or less uncompressed.
        Luban.with(context).load(source).ignoreBy(100)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String, compressFile: File) {
                    call?.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String, e: Throwable) {
                    // A null path tells PictureSelector that this source has no compressed copy.
                    call?.onCallback(source, null)
                }
            }).launch()
    }
}
