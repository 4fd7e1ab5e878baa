package com.talratra.axe.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log

/**
 * Opens a screen by its route path: the path is the action of that screen's intent-filter in the
 * manifest (category DEFAULT, this app's package). Extras are named as the screens read them:
 * "id", "title", "table_name", "video_id", "thumbnail", "url", "type".
 */
object ARouterUtils {

    fun startActivity(path: String) {
        start(path, Intent())
    }

    /** College details: the college id. */
    fun startActivity(path: String, id: Int) {
        start(path, Intent().putExtra("id", id))
    }

    /** Article or case details. */
    fun startActivity(path: String, id: Int, title: String?, tableName: String?) {
        start(path, Intent().putExtra("id", id).putExtra("title", title).putExtra("table_name", tableName))
    }

    /** Video details. */
    fun startActivity(path: String, id: Int, title: String?, videoId: String?, thumbnail: String?, tableName: String?) {
        start(
            path, Intent().putExtra("id", id).putExtra("title", title).putExtra("video_id", videoId)
                .putExtra("thumbnail", thumbnail).putExtra("table_name", tableName)
        )
    }

    /** Web page: its url, title and the kind of page (e.g. "app_banner"). */
    fun startActivity(path: String, url: String, title: String, type: String) {
        start(path, Intent().putExtra("url", url).putExtra("title", title).putExtra("type", type))
    }

    private fun start(path: String, intent: Intent) {
        val context = Preference.context()
        intent.action = path
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setPackage(context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("ARouterUtils", "no screen for route $path", e)
        }
    }
}
