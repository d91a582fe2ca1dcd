/*
 * Turns a picked file's result into copiedFile and shows its name; a missing Uri, or any exception
 * while resolving it, ends in an error toast instead.
 */
package com.app.mehrazi.ui.my_panel.product_add

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.launch

fun ProductAddActivity.handleFilePickResult(activityResult: ActivityResult) {
    try {
        if (activityResult.data != null && activityResult.data!!.data != null) {
            val uri: Uri? = activityResult.data!!.data
            val filePath = getFilePath(uri!!)
            // Set before the launch below, because showCopiedFileName reads copiedFile with !!.
            copiedFile = File(filePath)
            lifecycleScope.launch {
                showCopiedFileName()
            }
        } else {
            lifecycleScope.launch {
                showFileErrorToast()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        lifecycleScope.launch {
            showFileErrorMessage(e)
        }
    }
}
