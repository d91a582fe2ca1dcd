/*
 * Shows copiedFile's name, and throws if copiedFile is still null.
 */
package com.app.mehrazi.ui.my_panel.product_add

fun ProductAddActivity.showCopiedFileName() {
    binding.txtFile.text = copiedFile!!.name
}
