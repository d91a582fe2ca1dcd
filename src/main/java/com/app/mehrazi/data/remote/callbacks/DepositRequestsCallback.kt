package com.app.mehrazi.data.remote.callbacks

import com.app.mehrazi.data.models.DepositRequestModel

/** depositRequests: one page of the seller's deposit requests. */
class DepositRequestsCallback(
    val list: List<DepositRequestModel>
)
