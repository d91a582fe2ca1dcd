/*
 * Shows a list of strings as tappable rows in a RecyclerView and highlights one row at a time. The
 * adapter holds the strings and the selected index. Bind reads that index to choose each row's
 * colors, and a tap passes the row's position and text to listener. Callers fill the list with
 * addData, empty it with clear, and move the highlight with select, which redraws only the old and
 * new rows.
 */
package com.app.mehrazi.ui.detail.epub

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.mehrazi.R
import com.app.mehrazi.databinding.ItemEpubMenuBinding
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.utils.setTextColorRes

class EpubMenuAdapter : RecyclerView.Adapter<EpubMenuAdapter.CustomHolder>() {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before select
     * is ever called.
     */
    private var selectedIndex = 0
    private val dataList = ArrayList<String>()
    var listener: AdapterListener? = null

    inner class CustomHolder(private val binding: ItemEpubMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, model: String) {


            binding.txtTitle.text = model

            // Both branches set the background and the text color, so a recycled view never keeps
            // colors from the row it showed before.
            if (position == selectedIndex) {
                binding.txtTitle.setBackgroundResource(R.color.color_main)
                binding.txtTitle.setTextColorRes(R.color.white)
            } else {
                binding.txtTitle.setBackgroundResource(R.drawable.ripple_black)
                binding.txtTitle.setTextColorRes(R.color.black)
            }

            binding.txtTitle.setOnClickListener {
                listener?.onItemClick(position, model)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomHolder {
        val binding = ItemEpubMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomHolder, position: Int) {
        val item = dataList[position]
        holder.bind(position, item)
    }


    override fun getItemCount(): Int = dataList.size

    fun clear() {
        // The count is read before clearing, because after clear itemCount is 0 and the removal
        // notice would cover no rows.
        val size = itemCount
        dataList.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun addData(list: List<String>) {
        dataList.addAll(list)
        // The new block starts at the old size: with 3 rows and 2 added, 5 - 2 = 3, so positions 3
        // and 4 are reported as inserted.
        notifyItemRangeInserted(dataList.size - list.size, list.size)
    }

    fun select(pos: Int) {
        // Selecting the row that is already selected changes nothing, so no rows are redrawn.
        if (pos == selectedIndex) return

        val prevSelected = selectedIndex
        selectedIndex = pos

        notifyItemChanged(prevSelected)
        notifyItemChanged(selectedIndex)
    }
}
