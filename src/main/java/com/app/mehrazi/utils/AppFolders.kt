/*
 * Builds file paths in the app's external files directory, throwing if the context or directory is
 * null.
 */
package com.app.mehrazi.utils

import android.content.Context

class AppFolders(private val context: Context?) {

    fun product(name: String): String = context?.getExternalFilesDir(null)!!.absolutePath + "/" + name

    companion object : SingletonHolder<AppFolders, Context>(::AppFolders)

}
