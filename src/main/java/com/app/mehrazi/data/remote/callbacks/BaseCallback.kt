package com.app.mehrazi.data.remote.callbacks

/**
 * The envelope of every server answer: status 200 is success, any other status is an error
 * described by message; data holds the call's own callback.
 */
class BaseCallback<T>(
    val status: Int,
    val message: String,
    val data: T?
)
