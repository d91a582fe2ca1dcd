/*
 * Toasts the exception's message, or empty text when it is null.
 */
package com.app.mehrazi.ui.my_panel.product_add

import com.app.mehrazi.utils.toast

fun ProductAddActivity.showFileErrorMessage(e: Exception) {
    toast(e.message ?: "")
}
