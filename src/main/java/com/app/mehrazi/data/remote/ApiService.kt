/*
 * Declares each server endpoint as a Retrofit suspend function; RetrofitAdapter builds the
 * implementation and RequestHelper.getResult runs the calls. Returning Response instead of the
 * body keeps a non-2xx answer from throwing: body() is then null and RequestHelper reports the
 * HTTP code. Retrofit leaves out a @Field only when its value is null, and no field here can be
 * null, so empty values are still sent.
 */
package com.app.mehrazi.data.remote

import com.app.mehrazi.data.remote.callbacks.BaseCallback
import com.app.mehrazi.data.remote.callbacks.BuyCallback
import com.app.mehrazi.data.remote.callbacks.CommentsCallback
import com.app.mehrazi.data.remote.callbacks.DepositRequestsCallback
import com.app.mehrazi.data.remote.callbacks.DetailCallback
import com.app.mehrazi.data.remote.callbacks.FavoriteCallback
import com.app.mehrazi.data.remote.callbacks.HomeCallback
import com.app.mehrazi.data.remote.callbacks.LoginCallback
import com.app.mehrazi.data.remote.callbacks.MyPanelCallback
import com.app.mehrazi.data.remote.callbacks.NormalCallback
import com.app.mehrazi.data.remote.callbacks.OffCodeCallback
import com.app.mehrazi.data.remote.callbacks.ProductsCallback
import com.app.mehrazi.data.remote.callbacks.SplashCallback
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The server API. Every answer is the envelope {status, message, data}; `token` is the saved
 * user's token, empty for a guest. Paging starts at page 0.
 */
interface ApiService {

    /**
     * The token is the only input, so an empty guest token still arrives as a token field with no
     * value.
     */
    @FormUrlEncoded
    @POST("api/splash")
    suspend fun splash(
        @Field("token") token: String
    ): Response<BaseCallback<SplashCallback>>

    /**
     * Takes no token, so the request itself carries nothing about the user.
     */
    @GET("api/home")
    suspend fun home(): Response<BaseCallback<HomeCallback>>

    /**
     * Sends the product, an off code and the token; on success, BuyCallback carries the payment
     * page link.
     */
    @FormUrlEncoded
    @POST("api/buyStart")
    suspend fun buyStart(
        @Field("product_id") productId: Long,
        @Field("off_code") offCode: String,
        @Field("token") token: String
    ): Response<BaseCallback<BuyCallback>>

    /**
     * word is form-encoded, so spaces and non-Latin letters reach the server escaped; the answer
     * has the same ProductsCallback shape as products.
     */
    @FormUrlEncoded
    @POST("api/search")
    suspend fun search(
        @Field("word") word: String,
        @Field("page") page: Int,
        @Field("token") token: String
    ): Response<BaseCallback<ProductsCallback>>

    /**
     * Answers with the LoginCallback that register and changePassword also return, so one handler
     * for auth_user fits all three.
     */
    @FormUrlEncoded
    @POST("api/login")
    suspend fun login(
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): Response<BaseCallback<LoginCallback>>

    /** type is "register" or "forgot". */
    @FormUrlEncoded
    @POST("api/sendOtp")
    suspend fun sendOtp(
        @Field("type") type: String,
        @Field("mobile") mobile: String
    ): Response<BaseCallback<NormalCallback>>

    /**
     * Takes an otp with the account fields; sendOtp is the call here that asks the server to send
     * one.
     */
    @FormUrlEncoded
    @POST("api/register")
    suspend fun register(
        @Field("name") name: String,
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("otp") otp: String
    ): Response<BaseCallback<LoginCallback>>

    /**
     * Sends no token: the account is named by mobile, and the otp goes with it; success returns a
     * user as login does.
     */
    @FormUrlEncoded
    @POST("api/changePassword")
    suspend fun changePassword(
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("otp") otp: String
    ): Response<BaseCallback<LoginCallback>>

    /**
     * categoryId is a CategoryModel.id, a Long; the token is sent even when paging through a
     * category.
     */
    @FormUrlEncoded
    @POST("api/products")
    suspend fun products(
        @Field("category_id") categoryId: Long,
        @Field("page") page: Int,
        @Field("token") token: String
    ): Response<BaseCallback<ProductsCallback>>

    /**
     * One answer carries the product, its files and its latest comments in a single
     * DetailCallback.
     */
    @FormUrlEncoded
    @POST("api/detail")
    suspend fun detail(
        @Field("product_id") productId: Long,
        @Field("token") token: String
    ): Response<BaseCallback<DetailCallback>>

    /** type is "add" or "delete". */
    @FormUrlEncoded
    @POST("api/favorite")
    suspend fun favorite(
        @Field("product_id") productId: Long,
        @Field("type") type: String,
        @Field("token") token: String
    ): Response<BaseCallback<FavoriteCallback>>

    /**
     * Success carries a NormalCallback with no fields, so a Resource.Success is the only sign that
     * the comment was accepted.
     */
    @FormUrlEncoded
    @POST("api/commentAdd")
    suspend fun commentAdd(
        @Field("product_id") productId: Long,
        @Field("comment") comment: String,
        @Field("token") token: String
    ): Response<BaseCallback<NormalCallback>>

    /**
     * The only paged call here with no token field; only the product and the page are sent.
     */
    @FormUrlEncoded
    @POST("api/comments")
    suspend fun comments(
        @Field("product_id") productId: Long,
        @Field("page") page: Int
    ): Response<BaseCallback<CommentsCallback>>

    /**
     * Returns the favorites of the user the token names, one page at a time, in the shared
     * ProductsCallback shape.
     */
    @FormUrlEncoded
    @POST("api/favorites")
    suspend fun favorites(
        @Field("page") page: Int,
        @Field("token") token: String
    ): Response<BaseCallback<ProductsCallback>>

    /**
     * balance and total_income come back as strings, not numbers.
     */
    @FormUrlEncoded
    @POST("api/myPanel")
    suspend fun myPanel(
        @Field("token") token: String
    ): Response<BaseCallback<MyPanelCallback>>

    /**
     * Sends only the token and no amount; the answer has no data, only the envelope's status and
     * message.
     */
    @FormUrlEncoded
    @POST("api/depositRequestSubmit")
    suspend fun depositRequestSubmit(
        @Field("token") token: String
    ): Response<BaseCallback<NormalCallback>>

    /**
     * Returns one page of DepositRequestModel rows for the user the token names.
     */
    @FormUrlEncoded
    @POST("api/depositRequests")
    suspend fun depositRequests(
        @Field("page") page: Int,
        @Field("token") token: String
    ): Response<BaseCallback<DepositRequestsCallback>>

    /**
     * Uses the same ProductsCallback page shape as products, search and favorites, so the same
     * parsing applies to all four.
     */
    @FormUrlEncoded
    @POST("api/panelProducts")
    suspend fun panelProducts(
        @Field("page") page: Int,
        @Field("token") token: String
    ): Response<BaseCallback<ProductsCallback>>

    /**
     * Deletes by product_id; success carries no data, so nothing in the answer reflects the
     * deleted product.
     */
    @FormUrlEncoded
    @POST("api/productDelete")
    suspend fun productDelete(
        @Field("product_id") productId: Long,
        @Field("token") token: String
    ): Response<BaseCallback<NormalCallback>>

    /**
     * off_code in the answer is nullable: a product with no code succeeds with off_code null
     * instead of failing.
     */
    @FormUrlEncoded
    @POST("api/offCodeGet")
    suspend fun offCodeGet(
        @Field("product_id") productId: Long,
        @Field("token") token: String
    ): Response<BaseCallback<OffCodeCallback>>

    /** type is "count" or "time"; typeValue is the count, or the expiry in epoch seconds. */
    @FormUrlEncoded
    @POST("api/offCodeAdd")
    suspend fun offCodeAdd(
        @Field("product_id") productId: Long,
        @Field("code") code: String,
        @Field("percent") percent: String,
        @Field("type") type: String,
        @Field("type_value") typeValue: String,
        @Field("token") token: String
    ): Response<BaseCallback<NormalCallback>>

    /**
     * Takes offCodeAdd's fields plus off_code_id; percent is sent as a String, although
     * OffCodeModel.percent is an Int.
     */
    @FormUrlEncoded
    @POST("api/offCodeUpdate")
    suspend fun offCodeUpdate(
        @Field("product_id") productId: Long,
        @Field("code") code: String,
        @Field("percent") percent: String,
        @Field("type") type: String,
        @Field("type_value") typeValue: String,
        @Field("off_code_id") offCodeId: Long,
        @Field("token") token: String
    ): Response<BaseCallback<NormalCallback>>

    /**
     * Deletes by off_code_id alone, not by product; the id is the one offCodeGet returns in
     * OffCodeModel.id.
     */
    @FormUrlEncoded
    @POST("api/offCodeDelete")
    suspend fun offCodeDelete(
        @Field("off_code_id") offCodeId: Long,
        @Field("token") token: String
    ): Response<BaseCallback<NormalCallback>>

    /** image and file are the parts named "image" and "file"; either may be left out. */
    @Multipart
    @POST("api/productAdd")
    suspend fun productAdd(
        @Part("title") title: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part("price") price: RequestBody,
        @Part("desc") desc: RequestBody,
        @Part image: MultipartBody.Part?,
        @Part file: MultipartBody.Part?,
        @Part("token") token: RequestBody
    ): Response<BaseCallback<NormalCallback>>

    /** image and file are the parts named "image" and "file"; either may be left out to keep the current one. */
    @Multipart
    @POST("api/productUpdate")
    suspend fun productUpdate(
        @Part("product_id") productId: RequestBody,
        @Part("title") title: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part("price") price: RequestBody,
        @Part("desc") desc: RequestBody,
        @Part image: MultipartBody.Part?,
        @Part file: MultipartBody.Part?,
        @Part("token") token: RequestBody
    ): Response<BaseCallback<NormalCallback>>
}
