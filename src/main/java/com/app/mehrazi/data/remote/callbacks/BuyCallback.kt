package com.app.mehrazi.data.remote.callbacks

/** buyStart: the payment page to open. */
class BuyCallback(
    val start_pay_link: String
)
