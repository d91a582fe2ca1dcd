package com.app.mehrazi.data.models

/** A row of the options sheet: a drawable and a string resource. */
data class OptionModel(
    val icon: Int,
    val title: Int
)
