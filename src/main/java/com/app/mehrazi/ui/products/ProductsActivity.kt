/*
 * Shows a paged list of products for one category, taken from the launching intent. onCreate reads
 * the extras, sets up the toolbar and the list, then requests page 0. Every request goes through
 * the shared RequestHelper and reports to one observer, which drives both the full-screen status
 * view and the adapter. When the scroll listener asks for more, the page number goes up and the
 * same request path runs again. An empty page stops further loading.
 */
package com.app.mehrazi.ui.products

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
import com.app.mehrazi.databinding.ActivityProductsBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.custom_view.UiStatusView
import com.app.mehrazi.ui.detail.DetailActivity
import com.app.mehrazi.ui.splash.SplashActivity
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.ui.tools.RecyclerViewScrollListener
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.visible

class ProductsActivity : BaseActivity(),
                         RecyclerViewScrollListener.OnLoadMoreListener {
    
    private lateinit var binding: ActivityProductsBinding
    
    private var categoryId: Long = 0L
    private var title: String = ""
    
    /**
     * Zero-based page index. It only goes up, in onLoadMore, and is read when each request is
     * built.
     */
    private var page: Int = 0
    
    private lateinit var scrollListener: RecyclerViewScrollListener
    
    private val adapter: ProductAdapter by lazy { ProductAdapter() }
    
    /**
     * Created once and reused for the first page, later pages and reloads.
     */
    private val mainRequest: RequestHelper<ProductsCallback> by lazy { RequestHelper<ProductsCallback>() }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkArguments()
        initToolbar(binding.layoutToolbar, title)
        initRecycler()
        getData()
    }
    
    private fun checkArguments() {
        categoryId = intent.getLongExtra("CATEGORY_ID", 0)
        title = intent.getStringExtra("CATEGORY_TITLE") ?: ""
        // A missing extra defaults to 0, which sends the user to the splash screen.
        if (categoryId == 0L) SplashActivity.sendIntent(this)
    }
    
    override fun listeners() {
        // The list is shown only in the normal state. Reload repeats the request for the current
        // page.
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
        val layoutManager = LinearLayoutManager(this)
        
        scrollListener = RecyclerViewScrollListener(layoutManager, this)
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.initSize(this)
        
        adapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                if (obj is ProductModel) {
                    DetailActivity.sendIntent(this@ProductsActivity, obj.id)
                }
            }
        }
    }
    
    private fun getData() {
        // Detaches the shared observer before getResult and attaches it to what getResult returns.
        // categoryId and page are read at call time.
        mainRequest
            .removeObserver(observer)
            .getResult(this) { RetrofitAdapter.create().products(categoryId, page, token()) }
            .observe(this, observer)
    }
    
    private val observer = Observer<Resource<ProductsCallback>> {
        if (it is Resource.Loading) {
            // First page uses the full-screen status view; later pages show a loading row
            if (page == 0) binding.uiStatusView.loading()
            else adapter.addNull()
        } else if (it is Resource.Error) {
            binding.uiStatusView.error()
            showError(it)
        } else if (it is Resource.Success) {
            // Clears the listener's loading flag so that further scrolling can call onLoadMore
            // again.
            scrollListener.setLoaded()
            adapter.removeNull()
            it.response?.let { callBack ->
                adapter.addData(callBack.list)
                // An empty page stops further loading, even when earlier pages filled the list.
                if (callBack.list.isEmpty()) scrollListener.setEndOfScroll()
                // itemCount covers all loaded pages, so the empty view shows only when nothing has
                // ever loaded. For example, an empty page 0 shows the empty view, while an empty
                // page 3 leaves the list visible.
                if (adapter.itemCount == 0)
                    binding.uiStatusView.empty(R.string.products_empty, R.string.products_empty_desc)
                else binding.uiStatusView.normal()
            }
        }
    }
    
    override fun onLoadMore() {
        scrollListener.setLoading()
        // Posting defers the adapter change until the current scroll callback has finished.
        binding.recyclerView.post { adapter.addNull() }
        // Incremented before getData so the request asks for the next page.
        page++
        getData()
    }
    
    companion object {
        private const val TAG = "ProductsActivityTAG"
        /**
         * Starts the activity itself and also returns the intent it built.
         */
        fun sendIntent(context: Context, categoryId: Long, title: String): Intent {
            return Intent(context, ProductsActivity::class.java).apply {
                putExtra("CATEGORY_ID", categoryId)
                putExtra("CATEGORY_TITLE", title)
                context.startActivity(this)
            }
        }
    }
}
