package com.app.mehrazi.data.models

/** A product comment; difference is the seconds since it was written, as digits. */
data class CommentModel(
    val name: String,
    val content: String,
    val difference: String
)
