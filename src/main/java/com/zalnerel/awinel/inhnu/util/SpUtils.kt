/*
 * Wraps one private SharedPreferences file, opened by name, with typed getters that fall back to
 * the caller's default and setters that write asynchronously through apply.
 */
package com.zalnerel.awinel.inhnu.util

import android.content.Context

/** One named SharedPreferences file. */
class SpUtils(context: Context, name: String) {

    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    /**
     * The elvis keeps the result non-null for Kotlin callers even if the platform call returns
     * null.
     */
    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
