/*
 * Shows product rows in a RecyclerView, with a null list entry standing for one loading row at the
 * end. The list changes only through clear, addData, addNull, removeNull and delete, and each of
 * these sends a matching range notification. MainHolder binds the title and price, and passes item
 * and delete clicks to the listener with the position seen at bind time.
 */
package com.app.mehrazi.ui.main.studying

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.mehrazi.R
import com.app.mehrazi.data.models.ProductModel
import com.app.mehrazi.databinding.ItemProgressBinding
import com.app.mehrazi.databinding.ItemStudyingBinding
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.utils.setPrice
import com.app.mehrazi.utils.setTextResource

class StudyingAdapter : RecyclerView.Adapter<StudyingAdapter.BaseHolder>(){
    var listener: AdapterListener? = null
    /**
     * Nullable so the loading row can share this list with the products; addNull keeps at most one
     * null, and removeNull only looks for it in the last slot.
     */
    private val dataList = ArrayList<ProductModel?>()

    companion object {
        const val VIEW_ITEM_MAIN = 1
        const val VIEW_ITEM_PROGRESS = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            VIEW_ITEM_MAIN -> {
                val binding = ItemStudyingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MainHolder(binding)
            }

            VIEW_ITEM_PROGRESS -> {
                val binding = ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseHolder(binding.root)
            }

            else -> {
                BaseHolder(View(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        when (holder) {
            is MainHolder -> holder.bind(position, dataList[position]!!)
        }
    }

    override fun getItemCount() = dataList.size

    // A null entry stands for the loading row at the end of the list
    override fun getItemViewType(position: Int) = if (dataList[position] == null) VIEW_ITEM_PROGRESS else VIEW_ITEM_MAIN

    open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)

    fun clear() {
        /**
         * The size is read before clearing because itemCount drops to zero afterwards.
         */
        val size = itemCount
        dataList.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun addNull() {
        if (dataList.size != 0 && dataList.last() == null)
            return

        val size = dataList.size
        dataList.add(null)
        notifyItemInserted(size)
    }

    fun removeNull() {
        if (itemCount == 0)
            return

        val lastPos = itemCount - 1

        if (dataList[lastPos] == null) {
            dataList.removeAt(lastPos)
            notifyItemRemoved(lastPos)
        }
    }

    fun addData(list: List<ProductModel>) {
        dataList.addAll(list)
        // The start index is computed after appending: with 3 existing rows and 2 new ones, the
        // size is 5 and the inserted range starts at 3 with a count of 2.
        notifyItemRangeInserted(dataList.size - list.size, list.size)
    }

    fun delete(position: Int){
        dataList.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds every row after the removed one because MainHolder click handlers keep the
        // position captured in bind; without this they would report stale positions.
        notifyItemRangeChanged(position, dataList.size - position)
    }

    inner class MainHolder(private val binding: ItemStudyingBinding) : BaseHolder(binding.root) {
        fun bind(position: Int, model: ProductModel) {
            binding.txtTitle.text = model.title
            // Price is compared as the exact string "0"; any other value, such as "0.0", goes
            // through setPrice.
            if (model.price == "0")
                binding.txtPrice.setTextResource(R.string.free)
            else
                binding.txtPrice.setPrice(model.price)

            binding.linearParent.setOnClickListener {
                listener?.onItemClick(position, model)
            }

            binding.txtDelete.setOnClickListener {
                listener?.onDeleteClick(position, model)
            }
        }
    }

}
