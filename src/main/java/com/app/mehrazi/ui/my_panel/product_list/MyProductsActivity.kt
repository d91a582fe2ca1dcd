/*
 * Shows a paged list of products loaded with the user's token and lets the user open, edit, delete
 * or manage discount codes for each product. getData asks for the current page through a
 * RequestHelper, and the observer sends the result into PanelProductAdapter and UiStatusView.
 * Load-more and pull-to-refresh work by changing the page field and the scroll listener's state
 * before calling getData again. Deleting a product needs two steps: the confirmed row position is
 * saved in deletedPosition, then the delete request runs, and deleteObserver removes that row once
 * the server reports success.
 */
package com.app.mehrazi.ui.my_panel.product_list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.mehrazi.R
import com.app.mehrazi.data.models.OptionModel
import com.app.mehrazi.data.models.ProductModel
import com.app.mehrazi.data.remote.RequestHelper
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.NormalCallback
import com.app.mehrazi.data.remote.callbacks.ProductsCallback
import com.app.mehrazi.databinding.ActivityMyProductsBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.custom_view.UiStatusView
import com.app.mehrazi.ui.detail.DetailActivity
import com.app.mehrazi.ui.my_panel.off_code.OffCodeActivity
import com.app.mehrazi.ui.my_panel.product_add.ProductAddActivity
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.ui.tools.QuestionDialogListener
import com.app.mehrazi.ui.tools.RecyclerViewScrollListener
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.toast
import com.app.mehrazi.utils.visible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyProductsActivity : BaseActivity(), RecyclerViewScrollListener.OnLoadMoreListener {
    private lateinit var binding: ActivityMyProductsBinding

    private val adapter by lazy { PanelProductAdapter() }
    private lateinit var scrollListener: RecyclerViewScrollListener
    /**
     * Set when a delete is confirmed and read when that delete succeeds. It is one field, so it
     * holds only the most recently confirmed position.
     */
    var deletedPosition = 0
    /**
     * Zero-based page index sent to the server. The value 0 also tells the observer that this is a
     * first load, so it shows the full-screen loading state instead of a footer row.
     */
    private var page = 0

    companion object {
        /**
         * Starts the activity immediately. The returned intent has already been used and does not
         * need to be started again.
         */
        fun sendIntent(context: Context): Intent {
            val intent = Intent(context, MyProductsActivity::class.java)
            context.startActivity(intent)
            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyProductsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(binding.layoutToolbar, getString(R.string.manage_products))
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
            // The observer is detached before the list is cleared and the page reset to 0. This
            // way the next getData begins again from the first page with the full-screen loading
            // view.
            mainRequest.removeObserver(observer)
            adapter.clear()
            page = 0
            scrollListener.setFirstOfScroll()
            lifecycleScope.launch {
                // The reload waits 300 ms. Because it runs in lifecycleScope, it is cancelled if
                // the activity is destroyed during the wait.
                delay(300)
                getData()
            }
        }
        binding.txtProductAdd.setOnClickListener {
            ProductAddActivity.sendIntent(this)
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
                // Only enabled products (flag 1) open the detail screen; taps on other rows do
                // nothing.
                if (obj is ProductModel && obj.flag == 1) {
                    DetailActivity.sendIntent(this@MyProductsActivity, obj.id)
                }
            }

            override fun onMoreClick(position: Int, obj: Any) {
                if (obj is ProductModel) {
                    val options = arrayListOf(
                        OptionModel(R.drawable.ic_off_code, R.string.off_code_manage),
                        OptionModel(R.drawable.ic_edit, R.string.edit),
                        OptionModel(R.drawable.ic_delete, R.string.delete),
                    )
                    // The option index follows the order of the list above: 0 opens discount
                    // codes, 1 opens edit and 2 deletes. If the list is reordered, this mapping
                    // must be changed to match.
                    showOptionsSheet(options) { optionPosition, option ->
                        when (optionPosition) {
                            0 -> {
                                OffCodeActivity.sendIntent(this@MyProductsActivity, obj.id)
                            }
                            1 -> {
                                ProductAddActivity.sendIntent(this@MyProductsActivity, obj)
                            }
                            2 -> {
                                showQuestionDialog(
                                    R.string.product_delete,
                                    R.string.product_delete_question, R.string.yes, R.string.cancel,
                                    object : QuestionDialogListener {
                                        override fun onPositiveClick(dialog: AlertDialog?) {
                                            super.onPositiveClick(dialog)
                                            // The row position is recorded before the request
                                            // starts, because deleteObserver has no other way to
                                            // know which row to remove.
                                            deletedPosition = position
                                            delete(obj.id)
                                        }
                                    })
                            }
                        }
                    }
                }
            }

        }
    }

    /****
     * Main Request and Callback
     * * */
    private val mainRequest: RequestHelper<ProductsCallback> by lazy { RequestHelper<ProductsCallback>() }
    /**
     * Handles every state of the product-list request. When loading, page 0 shows the full-screen
     * loader, and later pages instead add a null placeholder row at the end of the adapter.
     */
    private val observer = Observer<Resource<ProductsCallback>> {
        when (it) {
            is Resource.Loading -> if (page == 0) binding.uiStatusView.loading() else adapter.addNull()
            is Resource.Error -> {
                binding.swipeRefresh.isRefreshing = false
                binding.uiStatusView.error()
                showError(it)
            }
            is Resource.Success -> {
                binding.swipeRefresh.isRefreshing = false
                binding.uiStatusView.normal()
                // The scroll listener is released and the placeholder row is removed before the
                // new items are appended, so the placeholder never stays between old and new rows.
                scrollListener.setLoaded()
                adapter.removeNull()
                it.response?.let { response ->
                    adapter.addData(response.list)
                    // A page with no items marks the end of the list, which stops further
                    // load-more calls. For example, if page 3 returns nothing after pages 0 to 2
                    // had items, scrolling no longer requests page 4.
                    if (response.list.isEmpty()) {
                        scrollListener.setEndOfScroll()
                    }
                    // The adapter size is checked after appending. If page 0 returns nothing, the
                    // empty message appears. If a later page is empty but earlier rows exist, the
                    // list stays visible.
                    if (adapter.itemCount == 0) {
                        binding.uiStatusView.empty(
                            R.string.empty_panel_products, R.string.empty_panel_products_desc
                        )
                    } else binding.uiStatusView.normal()
                }
            }
        }
    }

    fun getData() {
        // Requests the page currently held in page. The observer is removed before it is attached
        // again, so it is not registered twice when getData is called repeatedly.
        mainRequest.removeObserver(observer).getResult(this, {
            RetrofitAdapter.create().panelProducts(page, token())
        }).observe(this, observer)
    }


    /****
     * Delete Request and Callback
     * * */
    private val deleteRequest: RequestHelper<NormalCallback> by lazy { RequestHelper<NormalCallback>() }
    private val deleteObserver = Observer<Resource<NormalCallback>> {
        when (it) {
            is Resource.Loading -> super.showProgress()
            is Resource.Error -> {
                super.hideProgress()
                showError(it)
            }
            is Resource.Success -> {
                super.hideProgress()
                toast(R.string.product_delete_success)
                // The row removal is posted to the RecyclerView so that it runs on the UI thread
                // after any layout work already queued.
                binding.recyclerView.post {
                    adapter.delete(deletedPosition)
                    try {
                        binding.recyclerView.smoothScrollToPosition(deletedPosition)
                        // After the last product is deleted, the same empty message used by the
                        // list request is shown.
                        if (adapter.itemCount == 0) {
                            binding.uiStatusView.empty(
                                R.string.empty_panel_products, R.string.empty_panel_products_desc
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun delete(productId: Long) {
        deleteRequest.removeObserver(deleteObserver).getResult(this, {
            RetrofitAdapter.create().productDelete(productId, token())
        }).observe(this, deleteObserver)
    }

    /*****
     * LoadMore
     * * */
    override fun onLoadMore() {
        // The order matters here: mark loading, queue the placeholder, increase page, then fetch.
        // getData must read the new page value, so after page 0 has loaded, this call requests
        // page 1.
        scrollListener.setLoading()
        binding.recyclerView.post { adapter.addNull() }
        page++
        getData()
    }

}
