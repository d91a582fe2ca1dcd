/*
 * Persists settings in its own private preferences file: a whole SettingModel as one Gson JSON
 * string under the key "setting", plus single int and float values under keys the caller picks.
 * Each write is applied asynchronously, and reads fall back to the caller's default when a key is
 * absent.
 */
package com.app.mehrazi.data.local

import android.content.Context
import android.content.SharedPreferences
import com.app.mehrazi.data.models.SettingModel
import com.app.mehrazi.utils.SingletonHolder
import com.google.gson.Gson

class SettingHolder(private val context: Context) {

    fun set(setting: SettingModel) {
        getPreference().edit().putString("setting", Gson().toJson(setting)).apply()
    }

    fun get(): SettingModel {
        // The "{}" default parses as an empty JSON object, so get returns a model rather than null
        // when nothing has been saved yet.
        return Gson().fromJson(
            getPreference().getString("setting", "{}"), SettingModel::class.java
        )
    }

    fun setInt(key: String, value: Int) {
        getPreference().edit().putInt(key, value).apply()
    }

    fun getInt(key: String, default: Int): Int {
        return getPreference().getInt(key, default)
    }

    fun setFloat(key: String, value: Float) {
        getPreference().edit().putFloat(key, value).apply()
    }

    fun getFloat(key: String, default: Float): Float {
        return getPreference().getFloat(key, default)
    }

    private fun getPreference(): SharedPreferences {
        return context.getSharedPreferences(
            context.packageName + ".SETTING", Context.MODE_PRIVATE
        )
    }

    companion object : SingletonHolder<SettingHolder, Context>(::SettingHolder)
}
