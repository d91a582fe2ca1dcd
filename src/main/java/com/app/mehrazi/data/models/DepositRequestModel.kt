package com.app.mehrazi.data.models

/**
 * A deposit (payout) request; tracking_code is empty while pending, created_at is
 * "yyyy-MM-dd HH:mm:ss".
 */
data class DepositRequestModel(
    val amount: String,
    val tracking_code: String,
    val created_at: String
)
