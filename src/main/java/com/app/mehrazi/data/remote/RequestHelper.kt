package com.app.mehrazi.data.remote

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.mehrazi.data.remote.callbacks.BaseCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Runs one server call at a time and reports it through a single LiveData, so a caller can reuse
 * the same helper and observer for every request (paging, retry).
 */
class RequestHelper<T> {

    private val liveData = MutableLiveData<Resource<T>>()
    private var job: Job? = null

    fun removeObserver(observer: Observer<Resource<T>>): RequestHelper<T> {
        liveData.removeObserver(observer)
        return this
    }

    /**
     * Sets Loading, then runs resultMethod in the activity's lifecycle scope and sets Success or
     * Error. A call still running from an earlier getResult is cancelled, so only the newest
     * result arrives. The call starts in a later main-thread message (Dispatchers.Main, not
     * .immediate): a fast answer then can't replace Loading before the caller observes.
     */
    fun getResult(
        activity: FragmentActivity,
        resultMethod: suspend () -> Response<BaseCallback<T>>
    ): LiveData<Resource<T>> {
        job?.cancel()
        liveData.value = Resource.Loading
        job = activity.lifecycleScope.launch(Dispatchers.Main) {
            val result: Resource<T> = try {
                val response = resultMethod()
                val body = response.body()
                when {
                    // Not a 2xx answer: the envelope is not there
                    body == null -> Resource.Error(response.code(), response.message())
                    body.status == 200 -> Resource.Success(body.data)
                    else -> Resource.Error(body.status, body.message)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // No connection, or a body Gson could not read
                Resource.Error(-1, e.message ?: e.toString())
            }
            liveData.value = result
        }
        return liveData
    }

    /** Stops the running call; nothing more is delivered for it. */
    fun cancel() {
        job?.cancel()
    }
}
