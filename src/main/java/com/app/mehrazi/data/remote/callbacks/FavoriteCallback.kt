package com.app.mehrazi.data.remote.callbacks

/** favorite: whether the product is a favorite after the change. */
class FavoriteCallback(
    val is_favorite: Boolean
)
