/*
 * Opens the video details route through ARouterUtils.startActivity, passing the id, title, video
 * id, thumbnail and table name in that order.
 */
package com.zalradex.video.utils

import android.content.Context
import com.talratra.axe.utils.ARouterUtils

object StartUtils {

    ///打开视频详情
    fun startVideoDetails(context: Context, id: Int, title: String, videoId: String, thumbnail: String, tableName: String) {
        ARouterUtils.startActivity("/video/ui/video", id, title, videoId, thumbnail, tableName)
    }
}
