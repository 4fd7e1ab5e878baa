package com.talratra.axe.utils

import android.app.Activity

/**
 * The activities alive now, in start order (BaseActivity adds and removes itself).
 */
class AppManager private constructor() {

    private val activities = mutableListOf<Activity>()

    companion object {
        private val sInstance by lazy { AppManager() }

        fun getInstance(): AppManager = sInstance
    }

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** Finishes every activity still alive. */
    fun finishAllActivity() {
        activities.toList().forEach { if (!it.isFinishing) it.finish() }
        activities.clear()
    }
}
