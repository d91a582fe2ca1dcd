/*
 * Fetches the home feed through RequestHelper and Retrofit and shows its state with UiStatusView.
 * It fills HomeAdapter with the items and, on an IO coroutine, replaces the cached categories in
 * the local database. The adapter is a lazy field of the fragment, so its items outlive a
 * recreated view, and onViewCreated requests data only when the adapter is empty. UiStatusView
 * callbacks toggle the list's visibility, and reload clears the adapter before fetching again.
 */
package com.app.mehrazi.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.mehrazi.R
import com.app.mehrazi.data.local.DbHolder
import com.app.mehrazi.data.models.CategoryModel
import com.app.mehrazi.data.remote.RequestHelper
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.HomeCallback
import com.app.mehrazi.databinding.FragmentHomeBinding
import com.app.mehrazi.ui.base.BaseFragment
import com.app.mehrazi.ui.custom_view.UiStatusView
import com.app.mehrazi.ui.products.ProductsActivity
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment() {

    private lateinit var binding: FragmentHomeBinding
    private val adapter: HomeAdapter by lazy { HomeAdapter() }
    private val mainRequest: RequestHelper<HomeCallback> by lazy { RequestHelper<HomeCallback>() }
    /**
     * The observer is kept as a field so getData can detach this same instance before
     * re-observing, which avoids duplicate deliveries.
     */
    private val observer = Observer<Resource<HomeCallback>> { resource ->
        if (resource is Resource.Loading) {
            binding.uiStatusView.loading()

        } else if (resource is Resource.Error) {
            binding.uiStatusView.error()
            showError(resource)

        } else if (resource is Resource.Success) {
            binding.uiStatusView.normal()
            resource.response?.let {
                // The database work runs off the main thread and does not block the adapter update
                // below.
                CoroutineScope(Dispatchers.IO).launch {
                    val catList = ArrayList<CategoryModel>()
                    for (item in it.list) {
                        // Save categories in DB
                        if (item.type == "category")
                            // This assumes every "category" item carries a non-null category, and
                            // it throws otherwise.
                            catList.add(item.category!!)
                    }
                    DbHolder.getInstance(requireContext()).categoryDao().let {
                        // Clearing before adding makes the table hold only this response's
                        // categories.
                        it.clear()
                        it.add(catList)
                    }
                }
                // Items are appended, not replaced, so the reload path calls adapter.clear first.
                adapter.addData(it.list)
                // Is empty
                if (it.list.isEmpty())
                    // This runs after normal(), so an empty response ends in the empty state.
                    binding.uiStatusView.empty(R.string.home_empty, R.string.home_empty_desc)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    // Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecycler()
        // On a recreated view with existing items, no request is made and the list is simply
        // shown.
        if (adapter.itemCount == 0)
            getData()
        else
            binding.uiStatusView.normal()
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
                adapter.clear()
                getData()
            }

        }
    }

    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Slider pages are child fragments, so the pager uses the child manager and this
        // fragment's lifecycle. Both are set before the adapter binds rows.
        adapter.fragmentManager = childFragmentManager
        adapter.lifecycle = lifecycle
        adapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                // Only CategoryModel clicks are handled: they open ProductsActivity with the
                // category id and title.
                when (obj) {
                    is CategoryModel -> {
                        ProductsActivity.sendIntent(requireContext(), obj.id, obj.title)
                    }
                }
            }
        }
    }

    private fun getData() {
        // The request is observed with the fragment as lifecycle owner, so results stop arriving
        // once it is destroyed.
        mainRequest
            .removeObserver(observer)
            .getResult(requireActivity()) {
                RetrofitAdapter.create().home()
            }.observe(this@HomeFragment, observer)
    }

}
