package com.app.mehrazi.ui.my_panel.product_add

import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.BaseCallback
import com.app.mehrazi.data.remote.callbacks.NormalCallback

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response

/**
 * Unlike callProductAdd, this sends a product id first; imagePart and filePart may be null to keep
 * the current ones.
 */
suspend fun callProductUpdate(
    productIdPart: RequestBody,
    titlePart: RequestBody,
    categoryIdPart: RequestBody,
    pricePart: RequestBody,
    descPart: RequestBody,
    imagePart: MultipartBody.Part?,
    filePart: MultipartBody.Part?,
    tokenPart: RequestBody
): Response<BaseCallback<NormalCallback>> {
    return RetrofitAdapter.create().productUpdate(
        productIdPart,
        titlePart,
        categoryIdPart,
        pricePart,
        descPart,
        imagePart,
        filePart,
        tokenPart
    )
}
