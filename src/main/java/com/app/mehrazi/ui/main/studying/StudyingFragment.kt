/*
 * Lists the products saved in the local studying table and lets the user open or delete them.
 * getData puts the status view into loading and observes the DAO's list on the view lifecycle;
 * each emission replaces the adapter contents and switches the status view to empty or normal. The
 * status listener keeps the list visible only in the normal state and reruns getData on reload.
 * Deletes go straight to the database, and the shown rows change only when the observer receives a
 * new list.
 */
package com.app.mehrazi.ui.main.studying

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.mehrazi.R
import com.app.mehrazi.data.local.DbHolder
import com.app.mehrazi.data.models.ProductModel
import com.app.mehrazi.databinding.FragmentStudyingBinding
import com.app.mehrazi.ui.base.BaseFragment
import com.app.mehrazi.ui.custom_view.UiStatusView
import com.app.mehrazi.ui.detail.DetailActivity
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.toast
import com.app.mehrazi.utils.visible

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StudyingFragment : BaseFragment() {
    private lateinit var binding: FragmentStudyingBinding
    /**
     * Created on first use and held by the fragment rather than its view, so its rows survive view
     * recreation until the next emission clears them.
     */
    private val adapter: StudyingAdapter by lazy { StudyingAdapter() }
    internal val dbHolder: DbHolder by lazy { DbHolder.getInstance(requireContext()) }

    companion object {
        @JvmStatic
        fun newInstance() = StudyingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStudyingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
    }

    private fun initRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                if (obj !is ProductModel)
                    return

                // Only the product id is passed on to the detail screen.
                DetailActivity.sendIntent(
                    requireContext(),
                    productId = obj.id
                )
            }

            override fun onDeleteClick(position: Int, obj: Any) {
                if (obj !is ProductModel)
                    return

                // Delete off the main thread, then report back on the fragment's lifecycle scope
                CoroutineScope(Dispatchers.IO).launch {
                    // The adapter is not touched here; the row disappears only if the observed
                    // query emits an updated list.
                    dbHolder.studyingDao().delete(obj.id)
                    lifecycleScope.launch {
                        toast(R.string.delete_successfully)
                    }
                }
            }
        }
    }

    private fun getData() {
        binding.uiStatusView.loading()
        dbHolder.studyingDao().all().observe(viewLifecycleOwner) {
            // Clearing first means each emission fully replaces the rows, including any loading
            // row left by addNull.
            adapter.clear()
            adapter.addData(it)

            // An empty result still runs clear and addData, leaving zero rows, before the empty
            // message is shown.
            if (it.isEmpty())
                binding.uiStatusView.empty(R.string.empty_studying, R.string.empty_studying_desc)
            else
                binding.uiStatusView.normal()
        }

    }
}
