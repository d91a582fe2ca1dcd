package com.app.mehrazi.data.remote.callbacks

import com.app.mehrazi.data.models.CommentModel

/** comments: one page of a product's comments. */
class CommentsCallback(
    val list: List<CommentModel>
)
