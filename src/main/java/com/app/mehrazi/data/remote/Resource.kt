package com.app.mehrazi.data.remote

/**
 * State of one server call, delivered by RequestHelper: Loading first, then Success or Error.
 */
sealed class Resource<out T> {

    object Loading : Resource<Nothing>()

    /**
     * statusCode is the envelope's status (201, 460, ...), or -1 when the connection failed or
     * the body could not be read.
     */
    class Error(val statusCode: Int, val message: String) : Resource<Nothing>() {
        fun errorText(): String = "Error $statusCode: $message"
    }

    /** response is the envelope's data. */
    class Success<out T>(val response: T?) : Resource<T>()
}
