package com.app.mehrazi.data.remote.callbacks

/** myPanel: the seller's balance and total income. */
class MyPanelCallback(
    val balance: String,
    val total_income: String
)
