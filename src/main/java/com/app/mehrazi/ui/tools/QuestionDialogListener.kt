/*
 * Dialog button callbacks whose defaults just dismiss the dialog, if one is given.
 */
package com.app.mehrazi.ui.tools

import androidx.appcompat.app.AlertDialog

interface QuestionDialogListener {
    fun onPositiveClick(dialog: AlertDialog?) {
        dialog?.dismiss()
    }

    fun onNegativeClick(dialog: AlertDialog?) {
        dialog?.dismiss()
    }
}
