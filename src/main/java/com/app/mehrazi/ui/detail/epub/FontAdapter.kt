/*
 * Lists font names as tappable rows and marks one of them through the row view's selected state.
 * Data flows as in a plain list adapter: addData appends, clear empties, and taps report the
 * position and name to listener. Select moves the mark and redraws only the two rows affected.
 */
package com.app.mehrazi.ui.detail.epub

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.mehrazi.databinding.ItemFontBinding
import com.app.mehrazi.ui.tools.AdapterListener

class FontAdapter : RecyclerView.Adapter<FontAdapter.CustomHolder>() {

    /**
     * This is public, so callers can read or set it, but setting it directly redraws no rows;
     * select is what sends the change notices.
     */
    var selectedIndex = 0
    private val dataList = ArrayList<String>()
    var listener: AdapterListener? = null

    inner class CustomHolder(private val binding: ItemFontBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, model: String) {

            binding.txtName.text = model

            // This is set on every bind, true or false, so a recycled view drops a selection left
            // from another row.
            binding.txtName.isSelected = position == selectedIndex

            binding.txtName.setOnClickListener {
                listener?.onItemClick(position, model)
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomHolder {
        val binding = ItemFontBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomHolder, position: Int) {
        val item = dataList[position]
        holder.bind(position, item)
    }


    override fun getItemCount(): Int = dataList.size

    fun clear() {
        // The size is taken before the list is emptied; afterwards itemCount would be 0.
        val size = itemCount
        dataList.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun addData(list: List<String>) {
        dataList.addAll(list)
        notifyItemRangeInserted(dataList.size - list.size, list.size)
    }

    fun select(pos: Int) {
        if (pos == selectedIndex) return

        val prevSelected = selectedIndex
        selectedIndex = pos

        // The old row is redrawn to drop its mark, then the new row to show it; no other rows are
        // rebound.
        notifyItemChanged(prevSelected)
        notifyItemChanged(selectedIndex)
    }
}
