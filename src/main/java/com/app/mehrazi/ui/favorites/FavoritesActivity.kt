/*
 * Shows the signed-in user's favorite products as a paged list, loading the next page as the user
 * scrolls. onCreate sets up the list and requests the first page. Each request's Loading, Error
 * and Success states go through one observer, which updates the status view, the adapter and the
 * scroll listener together. The page counter, adapter and scroll listener are shared between the
 * observer and onLoadMore, which asks for the next page.
 */
package com.app.mehrazi.ui.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.mehrazi.R
import com.app.mehrazi.data.models.ProductModel
import com.app.mehrazi.data.remote.RequestHelper
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.ProductsCallback
import com.app.mehrazi.databinding.ActivityFavoritesBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.custom_view.UiStatusView
import com.app.mehrazi.ui.detail.DetailActivity
import com.app.mehrazi.ui.products.ProductAdapter
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.ui.tools.RecyclerViewScrollListener
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.visible

class FavoritesActivity : BaseActivity(), RecyclerViewScrollListener.OnLoadMoreListener {

    private lateinit var binding: ActivityFavoritesBinding
    /**
     * Zero-based page index sent with the favorites request; zero also tells the observer to show
     * the full-screen loading state instead of a trailing loading row.
     */
    private var page: Int = 0
    private lateinit var scrollListener: RecyclerViewScrollListener
    private val adapter by lazy { ProductAdapter() }
    /**
     * One helper is created lazily and reused for every page request.
     */
    private val mainRequest by lazy { RequestHelper<ProductsCallback>() }

    companion object {
        /**
         * Starts the activity at once and also returns the intent it used.
         */
        fun sendIntent(context: Context): Intent {
            val i = Intent(context, FavoritesActivity::class.java)
            context.startActivity(i)
            return i
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoritesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(binding.layoutToolbar, getString(R.string.favorites))
        // Must run before getData, because the observer calls scrollListener, a lateinit field
        // that would throw if it were still unset.
        initRecycler()
        getData()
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
                // Reloads the current value of page, which is not reset to zero here.
                getData()
            }

        }
    }

    private fun initRecycler() {
        val linearLayoutManager = LinearLayoutManager(this)
        scrollListener = RecyclerViewScrollListener(linearLayoutManager, this)
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        adapter.initSize(this)
        adapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                if (obj is ProductModel) {
                    DetailActivity.sendIntent(this@FavoritesActivity, obj.id)
                }
            }

        }
    }

    private fun getData() {
        // Detaching the observer before attaching it again keeps a single subscription, so each
        // result is handled once even after several requests.
        mainRequest.removeObserver(observer)
            .getResult(this) {
                RetrofitAdapter.create()
                    .favorites(page, token())
            }
            .observe(this, observer)
    }

    private val observer = Observer<Resource<ProductsCallback>> {
        if (it is Resource.Loading) {
            if (page == 0) {
                binding.uiStatusView.loading()
            } else {
                adapter.addNull()
            }
        } else if (it is Resource.Error) {
            binding.uiStatusView.error()
            showError(it)
        } else if (it is Resource.Success) {
            // Clears the load-more state and removes the placeholder row before the new items are
            // appended.
            scrollListener.setLoaded()
            adapter.removeNull()
            it.response?.let { callback ->
                adapter.addData(callback.list)
                // An empty page tells the scroll listener that no more pages exist. For example,
                // if page 2 returns no items, the list stays as it is.
                if (callback.list.isEmpty()) scrollListener.setEndOfScroll()
                // itemCount covers every page loaded so far, so the empty message appears only
                // when nothing loaded at all, for example when page 0 returns an empty list.
                if (adapter.itemCount == 0) {
                    binding.uiStatusView.empty(
                        R.string.favorites_empty,
                        R.string.favorites_empty_desc
                    )
                } else {
                    binding.uiStatusView.normal()
                }
            }
        }
    }

    override fun onLoadMore() {
        // Marks a load as running and adds a placeholder row; the post defers the adapter change
        // so it happens outside the current scroll callback.
        scrollListener.setLoading()
        binding.recyclerView.post { adapter.addNull() }
        page++
        getData()
    }

}
