package com.app.mehrazi.data.models

/**
 * App settings from splash. update_force is 1 when an update can't be skipped; about_text is HTML.
 */
data class SettingModel(
    val app_version: Int,
    val update_force: Int,
    val update_link: String,
    val about_text: String,
    val instagram_page: String,
    val minimum_product_price: Long
)
