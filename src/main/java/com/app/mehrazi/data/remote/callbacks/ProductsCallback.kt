package com.app.mehrazi.data.remote.callbacks

import com.app.mehrazi.data.models.ProductModel

/** products, search, favorites and panelProducts: one page of products. */
class ProductsCallback(
    val list: List<ProductModel>
)
