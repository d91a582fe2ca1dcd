/*
 * Sends a new product to the server as a multipart request through the service's productAdd call.
 * The image and file parts may be null, and the raw response comes back without status checks.
 */
package com.app.mehrazi.ui.my_panel.product_add

import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.BaseCallback
import com.app.mehrazi.data.remote.callbacks.NormalCallback

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response

suspend fun callProductAdd(
    titlePart: RequestBody,
    categoryIdPart: RequestBody,
    pricePart: RequestBody,
    descPart: RequestBody,
    imagePart: MultipartBody.Part?,
    filePart: MultipartBody.Part?,
    tokenPart: RequestBody
): Response<BaseCallback<NormalCallback>> {
    // Callers must read isSuccessful and the body themselves, because an HTTP error status does
    // not throw here.
    return RetrofitAdapter.create().productAdd(
        titlePart,
        categoryIdPart,
        pricePart,
        descPart,
        imagePart,
        filePart,
        tokenPart
    )
}
