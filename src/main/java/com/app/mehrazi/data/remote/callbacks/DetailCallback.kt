package com.app.mehrazi.data.remote.callbacks

import com.app.mehrazi.data.models.CommentModel
import com.app.mehrazi.data.models.ProductFileModel
import com.app.mehrazi.data.models.ProductModel

/** detail: the product, its files and its latest comments (the server always sends the list). */
class DetailCallback(
    val product: ProductModel,
    val files: List<ProductFileModel>,
    val comments: List<CommentModel>
)
