package com.app.mehrazi.data.models

/** A home page row: type "slider" fills slides, type "category" fills category. */
data class HomeModel(
    val type: String,
    val category: CategoryModel?,
    val slides: List<SlideModel>?
)
