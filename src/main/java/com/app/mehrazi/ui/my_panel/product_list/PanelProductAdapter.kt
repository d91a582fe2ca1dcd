/*
 * Lists the user's own products in a RecyclerView, with a progress row as a paging footer. In
 * dataList a null entry stands for that row, and getItemViewType maps null to VIEW_ITEM_PROGRESS
 * and anything else to VIEW_ITEM_MAIN, which onCreateViewHolder turns into a holder. Callers run
 * initSize before binding, append pages with addData, toggle the footer with addNull and
 * removeNull, and drop single rows with delete. Taps on a row or its more button reach listener
 * with the row's position and model.
 */
package com.app.mehrazi.ui.my_panel.product_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.mehrazi.R
import com.app.mehrazi.data.models.ProductModel
import com.app.mehrazi.databinding.ItemPanelProductBinding
import com.app.mehrazi.databinding.ItemProgressBinding
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.utils.dp
import com.app.mehrazi.utils.setPrice
import com.app.mehrazi.utils.setTextColorRes
import com.app.mehrazi.utils.setTextResource
import com.bumptech.glide.Glide

class PanelProductAdapter : RecyclerView.Adapter<PanelProductAdapter.BaseHolder>() {

    companion object {
        const val VIEW_ITEM_MAIN = 1
        const val VIEW_ITEM_PROGRESS = 2
    }

    private val dataList = arrayListOf<ProductModel?>()

    /**
     * Sizes for Glide's override; they stay 0 until initSize runs.
     */
    private var width = 0
    private var height = 0
    var listener: AdapterListener? = null

    fun initSize(context: Context) {
        width = context.dp(75)
        height = context.dp(100)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            VIEW_ITEM_MAIN -> {
                val binding = ItemPanelProductBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                MainHolder(binding)
            }
            VIEW_ITEM_PROGRESS -> {
                val binding = ItemProgressBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BaseHolder(binding.root)
            }
            else -> BaseHolder(View(parent.context))
        }
    }

    /**
     * The !! holds because only non-null entries get VIEW_ITEM_MAIN and so a MainHolder; progress
     * rows need no binding.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        when (holder) {
            is MainHolder -> holder.bind(position, dataList[position]!!)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (dataList[position] == null) {
            true -> VIEW_ITEM_PROGRESS
            else -> VIEW_ITEM_MAIN
        }
    }

    fun clear() {
        // Read before clearing, since itemCount reads dataList.size.
        val count = itemCount
        dataList.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun addNull() {
        // Repeated calls while a page loads leave one footer, not a stack of them.
        if (dataList.isNotEmpty() && dataList.last() == null) return
        val size = dataList.size
        dataList.add(null)
        notifyItemInserted(size)
    }

    fun removeNull() {
        // Only a trailing null is removed; if the last entry is a product nothing changes.
        if (itemCount == 0) return
        val lastPos = itemCount - 1
        if (dataList[lastPos] == null) {
            dataList.removeAt(lastPos)
            notifyItemRemoved(lastPos)
        }
    }

    /**
     * Appends after the current last entry, so removeNull must run first or the footer ends up
     * mid-list. With 10 entries and a 5-item page this notifies positions 10 to 14.
     */
    fun addData(list: List<ProductModel>) {
        dataList.addAll(list)
        notifyItemRangeInserted(dataList.size - list.size, list.size)
    }

    fun delete(position: Int) {
        dataList.removeAt(position)
        notifyItemRemoved(position)
        // Later rows shift up by one, and rebinding them refreshes the position their click
        // lambdas captured: with 5 entries, delete(1) rebinds positions 1 to 3.
        notifyItemRangeChanged(position, dataList.size - position)
    }

    inner class MainHolder(private val binding: ItemPanelProductBinding) : BaseHolder(binding.root) {
        fun bind(position: Int, model: ProductModel) {
            Glide.with(binding.imgCover).load(model.image).override(width, height)
                .into(binding.imgCover)
            binding.txtTitle.text = model.title
            binding.txtCategory.text = binding.txtCategory.context.getString(R.string.category) +
                    " : " + (model.category ?: "")

            // Only the exact string "0" shows the free label; everything else goes to setPrice.
            when (model.price == "0") {
                true -> binding.txtPrice.setTextResource(R.string.free)
                else -> binding.txtPrice.setPrice(model.price)
            }

            binding.txtStatus.text = binding.txtStatus.context.getString(model.status())
            binding.txtStatus.setTextColorRes(model.color())
            binding.txtStatus.setBackgroundResource(model.background())

            binding.linearParent.setOnClickListener {
                listener?.onItemClick(position, model)
            }

            binding.imgMore.setOnClickListener {
                listener?.onMoreClick(position, model)
            }
        }
    }

    open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)
}
