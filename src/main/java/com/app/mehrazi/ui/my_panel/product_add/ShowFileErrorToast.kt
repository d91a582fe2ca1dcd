/*
 * Toasts the fixed file error, used when no Uri comes back.
 */
package com.app.mehrazi.ui.my_panel.product_add

import com.app.mehrazi.R
import com.app.mehrazi.utils.toast

fun ProductAddActivity.showFileErrorToast() {
    toast(R.string.error_get_file)
}
