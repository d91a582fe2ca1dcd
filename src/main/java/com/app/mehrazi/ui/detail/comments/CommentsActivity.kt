/*
 * Shows a paged list of comments for one product, fetched by product id and page number. onCreate
 * reads the id and title from the launching intent, sets up the toolbar and list, then requests
 * page 0. Every request goes through the shared RequestHelper, and one observer turns each result
 * into a status view state: loading, error, empty or normal. When the scroll listener asks for
 * more, the page counter advances and a placeholder row is shown until the next success removes
 * it. An empty page ends further loading.
 */
package com.app.mehrazi.ui.detail.comments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.mehrazi.R
import com.app.mehrazi.data.remote.RequestHelper
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.CommentsCallback
import com.app.mehrazi.databinding.ActivityCommentsBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.custom_view.UiStatusView
import com.app.mehrazi.ui.detail.CommentAdapter
import com.app.mehrazi.ui.tools.RecyclerViewScrollListener
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.visible

class CommentsActivity : BaseActivity(), RecyclerViewScrollListener.OnLoadMoreListener {

    private lateinit var binding: ActivityCommentsBinding
    private lateinit var scrollListener: RecyclerViewScrollListener
    private val adapter by lazy { CommentAdapter() }
    /**
     * Stays 0 when the launching intent carries no PRODUCT_ID extra.
     */
    private var productId = 0L
    private var title = ""
    /**
     * Zero-based. Only page 0 shows the full-screen loading state; later pages show a placeholder
     * row instead.
     */
    private var page = 0
    private val mainRequest: RequestHelper<CommentsCallback> by lazy { RequestHelper() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkArgument()
        initToolbar(binding.layoutToolbar, getString(R.string.comments) + " | $title")
        initRecycler()
        getData()
    }

    companion object {
        /**
         * Starts the activity itself and also returns the built intent. The extra keys must match
         * those read in checkArgument.
         */
        fun sendIntent(
            context: Context,
            productId: Long,
            title: String
        ): Intent {
            val intent = Intent(context, CommentsActivity::class.java)
            intent.putExtra("PRODUCT_ID", productId)
            intent.putExtra("TITLE", title)
            context.startActivity(intent)
            return intent
        }
    }

    /**
     * Must run before initToolbar, because the toolbar text is built from title.
     */
    private fun checkArgument() {
        productId = intent.getLongExtra("PRODUCT_ID", 0)
        title = intent.getStringExtra("TITLE") ?: ""
    }

    override fun listeners() {
        binding.uiStatusView.listener = object : UiStatusView.UiStatusListener {
            override fun onLoading() {
                binding.recyclerView.gone()
            }

            override fun onError() {
                binding.recyclerView.gone()
            }

            override fun onNormal() {
                binding.recyclerView.visible()
            }

            override fun onEmpty() {
                binding.recyclerView.gone()
            }

            override fun onReload() {
                getData()
            }

        }
    }


    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(this@CommentsActivity)
        scrollListener =
            RecyclerViewScrollListener(layoutManager, this@CommentsActivity)
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    private fun getData() {
        // The observer is removed before observe is called again, so repeated calls from reload or
        // load-more do not attach it twice.
        mainRequest.removeObserver(observer).getResult(this@CommentsActivity, {
            RetrofitAdapter.create().comments(productId, page)
        }).observe(this@CommentsActivity, observer)
    }

    private val observer = Observer<Resource<CommentsCallback>> { resource ->
        handleResource(resource)
    }

    private fun handleResource(resource: Resource<CommentsCallback>) {
        when (resource) {
            is Resource.Loading -> {
                if (page == 0)
                    binding.uiStatusView.loading()
                else {
                    adapter.addNull()
                }
            }
            is Resource.Error -> {
                binding.uiStatusView.error()
                showError(resource)
            }
            is Resource.Success -> {
                // Lets the scroll listener trigger onLoadMore again after this page has arrived.
                scrollListener.setLoaded()
                adapter.removeNull()
                resource.response?.let { response ->
                    adapter.addData(response.list)
                    // For example, if page 3 comes back empty, scrolling ends. If page 0 is empty,
                    // itemCount stays 0 and the empty state is shown.
                    if (response.list.isEmpty()) scrollListener.setEndOfScroll()
                    if (adapter.itemCount == 0)
                        binding.uiStatusView.empty(
                            R.string.comments_empty,
                            R.string.comments_empty_desc
                        )
                    else
                        binding.uiStatusView.normal()
                }
            }
        }
    }

    override fun onLoadMore() {
        scrollListener.setLoading()
        // Posting defers the adapter change until after the current scroll callback.
        binding.recyclerView.post { adapter.addNull() }
        // Incremented before getData, so the request uses the next page number.
        page++
        getData()
    }
}
