/*
 * Shows a mixed home feed in a RecyclerView, where each HomeModel's type string picks either a
 * category row or a slider row. Category rows load an icon with Glide and send clicks to the
 * listener. Slider rows build a fragment pager from their slides. fragmentManager and lifecycle
 * are lateinit and are read only in SliderHolder.bind, so both must be set before any slider row
 * is bound. clear and addData change the backing list and send matching range notifications.
 */
package com.app.mehrazi.ui.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.app.mehrazi.data.models.CategoryModel
import com.app.mehrazi.data.models.HomeModel
import com.app.mehrazi.data.models.SlideModel
import com.app.mehrazi.databinding.ItemCategoryBinding
import com.app.mehrazi.databinding.ItemSliderBinding
import com.app.mehrazi.ui.main.home.slide.SlideFragment
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.ui.tools.ViewPager2Adapter
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.visible
import com.bumptech.glide.Glide

class HomeAdapter : RecyclerView.Adapter<HomeAdapter.BaseHolder>() {

    private val dataList = ArrayList<HomeModel>()
    var listener: AdapterListener? = null
    lateinit var fragmentManager: FragmentManager
    lateinit var lifecycle: Lifecycle

    companion object {
        const val CATEGORY_VIEW_TYPE = 1
        const val SLIDER_VIEW_TYPE = 2
    }

    // View Holder
    inner class CategoryHolder(private val binding: ItemCategoryBinding) : BaseHolder(binding.root) {
        fun bind(position: Int, model: CategoryModel) {
            Glide.with(binding.imgIcon).load(model.image).into(binding.imgIcon)
            binding.txtTitle.text = model.title
            // The listener gets the position captured at bind time together with the category
            // model.
            binding.frameClick.setOnClickListener { listener?.onItemClick(position, model) }
        }
    }

    inner class SliderHolder(private val binding: ItemSliderBinding) : BaseHolder(binding.root) {
        fun bind(position: Int, slides: List<SlideModel>) {
            // A fresh pager adapter is built on every bind, so a recycled slider row gets new
            // fragments instead of keeping the previous row's pages.
            val adapter = ViewPager2Adapter(fragmentManager, lifecycle)
            binding.viewPager.adapter = adapter
            for (slide in slides) {
                adapter.addFragment(SlideFragment.newInstance(slide))
            }
            // The indicator is hidden when there are zero or one slides, since there is nothing to
            // page between.
            if (slides.size > 1)
                binding.indicator.visible()
            else
                binding.indicator.gone()
            binding.indicator.setViewPager(binding.viewPager)
            // Registering the indicator's observer lets it follow later page changes in this new
            // adapter.
            adapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
        }
    }

    open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)

    // Methods
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        /**
         * Any unknown view type gets a bare empty View inside a plain BaseHolder, which
         * onBindViewHolder then leaves untouched.
         */
        return when (viewType) {
            CATEGORY_VIEW_TYPE -> CategoryHolder(
                ItemCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            SLIDER_VIEW_TYPE -> SliderHolder(
                ItemSliderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> BaseHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        if (holder is SliderHolder)
            // Dispatch is by holder class, and a null slides or category field leaves the row
            // unbound.
            dataList[position].slides?.let { holder.bind(position, it) }
        else if (holder is CategoryHolder)
            dataList[position].category?.let { holder.bind(position, it) }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any other type string falls back to the default type 0, which matches neither constant
        // and so yields an empty row.
        return when (dataList[position].type) {
            "category" -> CATEGORY_VIEW_TYPE
            "slider" -> SLIDER_VIEW_TYPE
            else -> super.getItemViewType(position)
        }
    }

    fun clear() {
        // The count is read before clearing, because itemCount reads dataList and would otherwise
        // report 0.
        val size = itemCount
        dataList.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun addData(list: List<HomeModel>) {
        dataList.addAll(list)
        // The new items start at the old size: with 3 existing items and 2 added, the size becomes
        // 5 and the insert covers positions 3 and 4.
        notifyItemRangeInserted(dataList.size - list.size, list.size)
    }

}
