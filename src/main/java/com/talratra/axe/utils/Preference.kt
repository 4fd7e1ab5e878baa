package com.talratra.axe.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate over the SharedPreferences file "axe_preference": each read and write goes to
 * the key [name], [default] when absent. Preference.init(context) is called once by the
 * Application; its context is also the one the other utils use.
 */
class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    companion object {
        private const val FILE_NAME = "axe_preference"

        @SuppressLint("StaticFieldLeak")
        private var appContext: Context? = null

        private val prefs: SharedPreferences
            get() = context().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

        fun init(context: Context) {
            appContext = context.applicationContext
        }

        /** The Application context given to init. */
        fun context(): Context =
            appContext ?: throw IllegalStateException("Preference.init(context) was not called")

        /** Removes every stored value (log out). */
        fun clearPreference() {
            prefs.edit().clear().apply()
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = get(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = put(name, value)

    @Suppress("UNCHECKED_CAST")
    private fun get(name: String, default: T): T = with(prefs) {
        val res: Any = when (default) {
            is Long -> getLong(name, default)
            is String -> getString(name, default) ?: default
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("Preference type not supported: $name")
        }
        res as T
    }

    private fun put(name: String, value: T) = with(prefs.edit()) {
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> throw IllegalArgumentException("Preference type not supported: $name")
        }.apply()
    }
}
