/*
 * Lists products in a RecyclerView, with a null entry in dataList standing for a progress footer
 * row. getItemViewType picks the row type from nullness, and onCreateViewHolder inflates the
 * product or progress layout for it. Callers run initSize before binding, append pages with
 * addData and toggle the footer with addNull and removeNull; clear empties the list. A row tap
 * reaches listener with the bound position and model.
 */
package com.app.mehrazi.ui.products

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.mehrazi.R
import com.app.mehrazi.data.models.ProductModel
import com.app.mehrazi.databinding.ItemProductBinding
import com.app.mehrazi.databinding.ItemProgressBinding
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.utils.dp
import com.app.mehrazi.utils.setPrice
import com.app.mehrazi.utils.setTextResource
import com.app.mehrazi.utils.visible
import com.bumptech.glide.Glide

class ProductAdapter : RecyclerView.Adapter<ProductAdapter.BaseHolder>() {

    companion object {
        const val VIEW_ITEM_MAIN = 1
        const val VIEW_ITEM_PROGRESS = 2
    }

    private val dataList = arrayListOf<ProductModel?>()

    /**
     * Sizes for Glide's override; both stay 0 until initSize runs.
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
                val binding = ItemProductBinding.inflate(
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
     * Progress rows are left unbound; the !! holds since only non-null entries get a MainHolder.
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
        // Taken before clearing, because itemCount reads dataList.size.
        val count = itemCount
        dataList.clear()
        notifyItemRangeRemoved(0, count)
    }

    /**
     * New items go after the current last entry, so removeNull should come first to keep the
     * footer last; with 8 entries, a 4-item page notifies positions 8 to 11.
     */
    fun addData(list: List<ProductModel>) {
        dataList.addAll(list)
        notifyItemRangeInserted(dataList.size - list.size, list.size)
    }

    fun addNull() {
        // Stops a second footer when the last entry is already null.
        if (dataList.isNotEmpty() && dataList.last() == null) return
        val size = dataList.size
        dataList.add(null)
        notifyItemInserted(size)
    }

    fun removeNull() {
        // Removes the last entry only when it is the null footer.
        if (itemCount == 0) return
        val lastPos = itemCount - 1
        if (dataList[lastPos] == null) {
            dataList.removeAt(lastPos)
            notifyItemRemoved(lastPos)
        }
    }

    inner class MainHolder(private val binding: ItemProductBinding) : BaseHolder(binding.root) {
        fun bind(position: Int, model: ProductModel) {
            Glide.with(binding.imgCover).load(model.image).override(width, height)
                .into(binding.imgCover)
            binding.txtTitle.text = model.title

            // Exactly "0" shows the free label; any other string is formatted by setPrice.
            when (model.price == "0") {
                true -> binding.txtPrice.setTextResource(R.string.free)
                else -> binding.txtPrice.setPrice(model.price)
            }
            binding.txtPurchased.visible(model.purchased)

            // The lambda keeps the position from this bind, which stays correct only while rows
            // before it are not added or removed.
            binding.frameClick.setOnClickListener {
                listener?.onItemClick(position, model)
            }
        }
    }

    open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)
}
