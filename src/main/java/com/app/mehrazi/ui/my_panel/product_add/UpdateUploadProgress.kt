/*
 * Turns an upload fraction into a whole percent on the dialog's bar and label, and closes the
 * dialog at exactly 1.
 */
package com.app.mehrazi.ui.my_panel.product_add

import com.app.mehrazi.databinding.DialogUploadBinding

fun ProductAddActivity.updateUploadProgress(
    dialogBinding: DialogUploadBinding,
    percent: Float
) {

    // For example, 0.456 becomes 45.6, which toInt truncates to 45%.
    val progress = (percent * 100)

    dialogBinding.progressBar.progress = progress.toInt()

    dialogBinding.txtPercent.text = "${progress.toInt()}%"

    // upload finished
    if (percent == 1.0f) uploadDialog?.dismiss()

}
