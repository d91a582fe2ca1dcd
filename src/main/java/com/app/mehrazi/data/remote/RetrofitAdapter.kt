/*
 * Builds one OkHttp client and one Retrofit ApiService on top of it, each on first use, then
 * returns those same instances from create and provideHttpClient.
 */
package com.app.mehrazi.data.remote

import com.app.mehrazi.BuildConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the server API on BuildConfig.BASE_URL. The OkHttp client is shared with file downloads.
 */
object RetrofitAdapter {

    private val httpClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    /**
     * The default lazy mode locks the first build, so threads racing on a first call still share
     * one instance.
     */
    private val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    fun create(): ApiService = apiService

    fun provideHttpClient(): OkHttpClient = httpClient
}
