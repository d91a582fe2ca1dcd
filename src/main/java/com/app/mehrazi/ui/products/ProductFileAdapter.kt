/*
 * Shows a product's files in a RecyclerView with a single row type, filled in pages through
 * addData and emptied by clear, and passes a row tap to listener with the position and model.
 */
package com.app.mehrazi.ui.products

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.mehrazi.data.models.ProductFileModel
import com.app.mehrazi.databinding.ItemProductFileBinding
import com.app.mehrazi.ui.tools.AdapterListener

class ProductFileAdapter : RecyclerView.Adapter<ProductFileAdapter.MainHolder>() {

    /**
     * Only addData fills this list, and it takes non-null models, so the !! in onBindViewHolder
     * always holds.
     */
    private val dataList = arrayListOf<ProductFileModel?>()

    var listener: AdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainHolder {
        return MainHolder(
            ItemProductFileBinding
                .inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    override fun onBindViewHolder(holder: MainHolder, position: Int) {
        holder.bind(position, dataList[position]!!)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun clear() {
        // Read before clearing, since itemCount reads dataList.size.
        val count = itemCount
        dataList.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun addData(list: List<ProductFileModel>) {
        dataList.addAll(list)
        // Start index is the old size: with 3 files and a 2-file page, positions 3 and 4 are
        // notified.
        notifyItemRangeInserted(dataList.size - list.size, list.size)
    }

    inner class MainHolder(private val binding: ItemProductFileBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, model: ProductFileModel) {
            binding.txtTitle.text = model.title
            binding.txtType.text = model.file_type
            binding.txtDesc.text = model.short_desc

            // The captured position is the one from this bind.
            binding.frameClick.setOnClickListener {
                listener?.onItemClick(position, model)
            }
        }
    }
}
