package com.app.mehrazi.data.models

import java.io.Serializable

/**
 * A slider item. click_type "link" opens click_data (a URL); "category" opens category.
 */
data class SlideModel(
    val image: String,
    val click_type: String,
    val click_data: String,
    val category: CategoryModel?
) : Serializable
