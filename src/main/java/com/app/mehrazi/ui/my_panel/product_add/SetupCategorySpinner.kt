/*
 * Fills the category spinner with titleList and preselects one entry.
 */
package com.app.mehrazi.ui.my_panel.product_add

import android.widget.ArrayAdapter
import com.app.mehrazi.R

fun ProductAddActivity.setupCategorySpinner(
    titleList: ArrayList<String>, selectedPos: Int
) {
    val adapter = ArrayAdapter(this, R.layout.item_spinner, titleList)
    binding.spinnerCategory.adapter = adapter
    // selectedPos is an index into titleList, which sets the adapter's item order.
    binding.spinnerCategory.setSelection(selectedPos)
}
