/*
 * Shows copiedImage's name, and throws if copiedImage is still null.
 */
package com.app.mehrazi.ui.my_panel.product_add

fun ProductAddActivity.showCopiedImageName() {
    binding.txtImage.text = copiedImage!!.name
}
