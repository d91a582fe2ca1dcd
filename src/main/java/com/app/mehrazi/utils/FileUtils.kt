package com.app.mehrazi.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object FileUtils {

    /**
     * Copies the content at uri into the app's files folder under the content's display name
     * (or the uri's last segment when it has none) and returns the copy's absolute path.
     */
    @JvmStatic
    fun getFilePathForN(uri: Uri, context: Context): String {
        var name: String? = null
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0 && cursor.moveToFirst()) name = cursor.getString(index)
            }
        val fileName = File(name ?: uri.lastPathSegment ?: "file").name
        val file = File(context.filesDir, fileName)
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        return file.absolutePath
    }
}
