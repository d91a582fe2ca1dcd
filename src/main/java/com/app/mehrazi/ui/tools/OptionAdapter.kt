/*
 * Shows a list of options, each an icon with a text resource, and reports row taps to the listener
 * with the row's position and model. Rows are appended with addData or all removed with clear.
 * Each change notifies the RecyclerView so it animates and rebinds the affected rows. A bound row
 * shows or hides its divider by comparing its position with the current item count.
 */
package com.app.mehrazi.ui.tools

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.mehrazi.data.models.OptionModel
import com.app.mehrazi.databinding.ItemOptionBinding
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.setTextResource
import com.app.mehrazi.utils.visible

/** Option RecyclerView Adapter
 * =================================
 */
class OptionAdapter : RecyclerView.Adapter<OptionAdapter.CustomHolder>() {

    private val dataList = ArrayList<OptionModel>()
    var listener: AdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomHolder {
        val binding = ItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomHolder, position: Int) {
        holder.bind(position, dataList[position])
    }

    override fun getItemCount() = dataList.size

    fun clear() {
        // The count is taken before clearing, since afterwards it would be zero and no removal
        // would be reported.
        val size = itemCount
        dataList.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun addData(list: List<OptionModel>) {
        dataList.addAll(list)
        // New rows start at the old size: with 3 rows and 2 added, positions 3 and 4 are inserted.
        notifyItemRangeInserted(dataList.size - list.size, list.size)
        // The row that was last before is rebound, so its divider shows again.
        if (dataList.size > list.size) notifyItemChanged(dataList.size - list.size - 1)
    }

    /** Holder
     * ===========
     */
    inner class CustomHolder(private val binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, model: OptionModel) {
            binding.txtTitle.setTextResource(model.title)
            binding.imgIcon.setImageResource(model.icon)
            // The divider is hidden only on the last row.
            if (position == itemCount - 1) {
                binding.viewLine.gone()
            } else {
                binding.viewLine.visible()
            }
            binding.frameClick.setOnClickListener {
                // This passes the position captured when the row was bound.
                listener?.onItemClick(position, model)
            }
        }
    }
}
