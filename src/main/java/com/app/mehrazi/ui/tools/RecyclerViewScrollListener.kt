package com.app.mehrazi.ui.tools

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the last visible item comes within VISIBLE_THRESHOLD items of the
 * end of the list. Nothing is asked while a page is loading (setLoading until setLoaded), nor
 * after setEndOfScroll until setFirstOfScroll.
 */
class RecyclerViewScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val listener: OnLoadMoreListener
) : RecyclerView.OnScrollListener() {

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private var isLoading = false
    private var isEndOfScroll = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (isLoading || isEndOfScroll) return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible != RecyclerView.NO_POSITION &&
            lastVisible + VISIBLE_THRESHOLD >= layoutManager.itemCount
        ) {
            listener.onLoadMore()
        }
    }

    fun setLoading() {
        isLoading = true
    }

    fun setLoaded() {
        isLoading = false
    }

    fun setEndOfScroll() {
        isEndOfScroll = true
    }

    fun setFirstOfScroll() {
        isEndOfScroll = false
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 2
    }
}
