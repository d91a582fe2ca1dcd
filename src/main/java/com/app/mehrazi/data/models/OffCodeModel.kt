package com.app.mehrazi.data.models

/**
 * A product's off code. type is "count" or "time"; type_value is the uses left, or the expiry in
 * epoch seconds.
 */
data class OffCodeModel(
    val id: Long,
    val code: String,
    val percent: Int,
    val type: String,
    val type_value: String
)
