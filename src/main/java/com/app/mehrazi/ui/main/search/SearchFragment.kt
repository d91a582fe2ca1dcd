/*
 * Runs a paged product search. The search button (or the keyboard's search action) resets the
 * list, the page counter and the scroll listener, then requests page 0 for the typed word.
 * Scrolling near the end requests the next page. Every request goes through mainRequest with one
 * shared observer, which switches the status view between loading, error, empty and normal states
 * and appends each page to the adapter. The fields page and word carry the paging position and
 * query between these calls.
 */
package com.app.mehrazi.ui.main.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.mehrazi.R
import com.app.mehrazi.data.models.ProductModel
import com.app.mehrazi.data.remote.RequestHelper
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.ProductsCallback
import com.app.mehrazi.databinding.FragmentSearchBinding
import com.app.mehrazi.ui.base.BaseFragment
import com.app.mehrazi.ui.custom_view.UiStatusView
import com.app.mehrazi.ui.detail.DetailActivity
import com.app.mehrazi.ui.products.ProductAdapter
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.ui.tools.RecyclerViewScrollListener
import com.app.mehrazi.ui.tools.RecyclerViewScrollListener.OnLoadMoreListener
import com.app.mehrazi.utils.hideKeyboard
import com.app.mehrazi.utils.shake
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchFragment : BaseFragment(), OnLoadMoreListener {
    private lateinit var binding: FragmentSearchBinding
    private val adapter: ProductAdapter by lazy { ProductAdapter() }
    private val mainRequest: RequestHelper<ProductsCallback> by lazy { RequestHelper<ProductsCallback>() }
    private lateinit var scrollListener: RecyclerViewScrollListener
    /**
     * Zero means the first page. A load then shows the full-screen loading state instead of a
     * placeholder row at the end of the list.
     */
    private var page = 0
    /**
     * Captured when search is pressed, so editing the field afterwards does not change what later
     * pages request.
     */
    private var word = ""


    companion object {
        @JvmStatic
        fun newInstance(): SearchFragment = SearchFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()

        binding.uiStatusView.normal()
    }

    override fun listeners() {
        binding.uiStatusView.listener = object : UiStatusView.UiStatusListener {
            override fun onLoading() {}
            override fun onError() {}
            override fun onNormal() {}
            override fun onEmpty() {}

            // Asks again for the page that failed.
            override fun onReload() {
                getData()
            }
        }

        binding.imgClear.setOnClickListener {
            binding.edtSearch.setText("")
        }

        binding.edtSearch.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Sends the keyboard action through the button's handler, so both ways of
                // searching reset state the same way.
                binding.imgSearch.performClick()
                requireActivity().hideKeyboard()
                true
            } else false
        }

        binding.imgSearch.setOnClickListener {
            word = binding.edtSearch.text.toString()
            // Detaching first keeps a late response for the previous query from being appended to
            // the list that is cleared next.
            mainRequest.removeObserver(observer)
            adapter.clear()
            page = 0
            // Re-enables load-more in case the previous search reached its last page.
            scrollListener.setFirstOfScroll()
            if (word.isEmpty()) {
                binding.edtSearch.shake()
            } else
                lifecycleScope.launch {
                    delay(300)
                    getData()
                }
        }
    }

    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(requireContext())
        scrollListener = RecyclerViewScrollListener(layoutManager, this)
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.initSize(requireContext())
        adapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                (obj as? ProductModel)?.let {
                    DetailActivity.sendIntent(requireContext(), it.id)
                }
            }
        }
    }

    private fun getData() {
        // Calls are chained on the helper: the observer is detached, a request for the current
        // word and page is started, and the same observer is attached again with this fragment as
        // lifecycle owner.
        mainRequest.removeObserver(observer)
            .getResult(requireActivity()) {
                RetrofitAdapter.create().search(word, page, token())
            }
            .observe(this, observer)
    }

    private val observer = Observer<Resource<ProductsCallback>> { onResourceChanged(it) }
    private fun onResourceChanged(it: Resource<ProductsCallback>) {
        when (it) {
            is Resource.Loading -> {
                // For example, page 0 shows the full loading state, while page 3 adds a null row
                // as a footer placeholder.
                if (page == 0) binding.uiStatusView.loading()
                else adapter.addNull()
            }

            is Resource.Error -> {
                binding.uiStatusView.error()
                showError(it)
            }

            is Resource.Success -> {
                // Lets the scroll listener fire onLoadMore again and removes the footer
                // placeholder before new rows are added.
                scrollListener.setLoaded()
                adapter.removeNull()

                it.response?.let {
                    adapter.addData(it.list)
                    // An empty page marks the end, so no further pages are requested.
                    if (it.list.isEmpty()) {
                        scrollListener.setEndOfScroll()
                    }

                    // Checked after the page is added, so the empty state appears only when
                    // nothing has been found at all. An empty later page leaves earlier results on
                    // screen.
                    if (adapter.itemCount == 0)
                        binding.uiStatusView.empty(R.string.search_empty_title, R.string.search_empty_desc)
                    else
                        binding.uiStatusView.normal()
                }
            }
        }
    }

    override fun onLoadMore() {
        scrollListener.setLoading()
        // Posting defers the footer insert until after the scroll callback that called this
        // method, because a RecyclerView must not be changed while it dispatches scroll events.
        binding.recyclerView.post { adapter.addNull() }
        // Incremented before getData so that the request asks for the next page.
        page++
        getData()
    }
}
