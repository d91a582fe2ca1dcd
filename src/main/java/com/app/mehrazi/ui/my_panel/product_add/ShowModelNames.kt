/*
 * Shows a product's file and image names in the activity's text views. Each view is set in its own
 * lifecycle-scoped coroutine.
 */
package com.app.mehrazi.ui.my_panel.product_add

import androidx.lifecycle.lifecycleScope

import com.app.mehrazi.data.models.ProductModel

import kotlinx.coroutines.launch

fun ProductAddActivity.showModelNames(model: ProductModel) {
    val fileName = model.fileName()
    lifecycleScope.launch {
        binding.txtFile.text = fileName
    }
    val imageName = model.imageName()
    lifecycleScope.launch {
        binding.txtImage.text = imageName
    }
}
