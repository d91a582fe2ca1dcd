/*
 * Shows the user's deposit requests as a paged list. onCreate binds the layout, sets up the
 * RecyclerView with its scroll listener and loads page zero. getData re-attaches one observer to a
 * single RequestHelper and fetches the current page. The observer then drives UiStatusView, the
 * adapter's null loading row and the scroll listener's loading and end states. Loading more
 * increments the shared page counter before fetching, while swipe-to-refresh clears the adapter
 * and resets page to zero.
 */
package com.app.mehrazi.ui.my_panel.deposit_requests

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.mehrazi.R
import com.app.mehrazi.data.remote.RequestHelper
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.DepositRequestsCallback
import com.app.mehrazi.databinding.ActivityDepositRequestsBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.custom_view.UiStatusView
import com.app.mehrazi.ui.tools.RecyclerViewScrollListener
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.visible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DepositRequestsActivity : BaseActivity(), RecyclerViewScrollListener.OnLoadMoreListener {

    private lateinit var binding: ActivityDepositRequestsBinding

    private val adapter: DepositRequestAdapter by lazy { DepositRequestAdapter() }
    /**
     * Shared by getData, the observer and both paging paths; while it is 0 a Loading result shows
     * the full-screen loading view, on later pages a null row is added instead.
     */
    private var page = 0 // start from zero in paging
    private lateinit var scrollListener: RecyclerViewScrollListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepositRequestsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //*** set toolbar
        initToolbar(binding.layoutToolbar, getString(R.string.deposit_requests))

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
                getData()
            }

        }

        binding.swipeRefresh.setOnRefreshListener {
            // The observer is detached and the list, page and scroll listener are reset before the
            // reload, so the next fetch starts again from page 0 into an empty adapter.
            mainRequest.removeObserver(observer)
            adapter.clear()
            page = 0
            scrollListener.setFirstOfScroll()
            lifecycleScope.launch {
                // Running inside lifecycleScope, the delayed getData is cancelled if the activity
                // is destroyed within those 300 ms.
                delay(300L)
                getData()
            }
        }
    }

    private val mainRequest: RequestHelper<DepositRequestsCallback> by lazy { RequestHelper() }
    private val observer = Observer<Resource<DepositRequestsCallback>> {
        if (it is Resource.Loading) {
            if (page == 0) {
                binding.uiStatusView.loading()
            } else {
                adapter.addNull()
            }
        } else if (it is Resource.Error) {
            // show swipe_refresh not refreshing
            binding.swipeRefresh.isRefreshing = false
            binding.uiStatusView.error()
            showError(it)
        } else if (it is Resource.Success) {
            // show swipe_refresh not refreshing & show recycler & hide others
            binding.swipeRefresh.isRefreshing = false
            binding.uiStatusView.normal()
            // setLoaded and removeNull undo the loading state and null row set up by onLoadMore
            // and the Loading branch before the new items are appended.
            scrollListener.setLoaded()
            adapter.removeNull()
            it.response?.let { data ->
                adapter.addData(data.list)
                // If page 3 returns no items, setEndOfScroll is called, yet the list stays visible
                // because the empty view appears only when the adapter holds no items at all.
                if (data.list.isEmpty())
                    scrollListener.setEndOfScroll()
                if (adapter.itemCount == 0)
                    binding.uiStatusView.empty(
                        R.string.empty_deposit_requests,
                        R.string.empty_deposit_requests_desc
                    )
                else
                    binding.uiStatusView.normal()
            }
        }
    }

    //******************************* Private *********************************//

    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(this)
        scrollListener = RecyclerViewScrollListener(layoutManager, this)
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    // we dont need to argument because page was global
    fun getData() {
        // Removing the observer before observing again keeps a single registration across repeated
        // calls; the lambda reads page at call time.
        mainRequest
            .removeObserver(observer)
            .getResult(this) { RetrofitAdapter.create().depositRequests(page, token()) }
            .observe(this, observer)
    }

    //******************************* Override *********************************//

    companion object {
        /**
         * Starts the activity itself and also returns the Intent it used.
         */
        fun sendIntent(context: Context): Intent {
            val intent = Intent(context, DepositRequestsActivity::class.java)
            context.startActivity(intent)
            return intent
        }
    }

    override fun onLoadMore() {
        scrollListener.setLoading()
        // The null row is added through post, outside the scroll callback that invoked onLoadMore;
        // page is then incremented before getData, so 0 becomes 1 for the request.
        binding.recyclerView.post {
            adapter.addNull()
        }
        page++
        getData()
    }

}
