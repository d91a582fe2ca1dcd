/*
 * Shows a paged list of deposit requests, with a spinner row at the end while the next page loads.
 * All methods share dataList, where a null entry marks the loading row. The expected order of
 * calls is addNull before a fetch, then removeNull and addData when results arrive. Each request
 * row shows its amount, a pending or paid status based on its tracking code, and its creation time
 * converted to the Persian calendar.
 */
package com.app.mehrazi.ui.my_panel.deposit_requests

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.mehrazi.R
import com.app.mehrazi.data.models.DepositRequestModel
import com.app.mehrazi.databinding.ItemDepositRequestBinding
import com.app.mehrazi.databinding.ItemProgressBinding
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.setPrice
import com.app.mehrazi.utils.setTextColorRes
import com.app.mehrazi.utils.visible
import java.text.SimpleDateFormat
import saman.zamani.persiandate.PersianDate

class DepositRequestAdapter : RecyclerView.Adapter<DepositRequestAdapter.BaseHolder>() {

    companion object {
        const val VIEW_ITEM_MAIN = 1
        const val VIEW_ITEM_PROGRESS = 2
    }

    private val dataList = ArrayList<DepositRequestModel?>()
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var listener: AdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            VIEW_ITEM_MAIN -> {
                val binding = ItemDepositRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MainHolder(binding)
            }
            VIEW_ITEM_PROGRESS -> {
                val binding = ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseHolder(binding.root)
            }
            else -> {
                // Any other view type gets an empty placeholder view, so an unexpected type does
                // not crash.
                BaseHolder(View(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // The non-null assertion holds because MainHolder is only created for non-null entries, as
        // chosen in getItemViewType.
        when (holder) {
            is MainHolder -> holder.bind(position, dataList[position]!!)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    // A null entry stands for the loading row at the end of the list.
    override fun getItemViewType(position: Int): Int {
        return if (dataList[position] == null)
            VIEW_ITEM_PROGRESS
        else
            VIEW_ITEM_MAIN
    }

    fun clear() {
        // The count is read before clearing because itemCount becomes 0 once the list is emptied.
        val size = itemCount
        dataList.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun addNull() {
        // Only adds a loading row when the list does not already end with one, so repeated calls
        // never stack spinners.
        if (dataList.size == 0 || dataList.last() != null) {
            val position = dataList.size
            dataList.add(null)
            notifyItemInserted(position)
        }
    }

    fun removeNull() {
        if (itemCount == 0) return
        val lastPos = itemCount - 1
        if (dataList[lastPos] == null) {
            dataList.removeAt(lastPos)
            notifyItemRemoved(lastPos)
        }
    }

    fun addData(list: List<DepositRequestModel>) {
        dataList.addAll(list)
        // New items always go at the end, after any loading row still there, so call removeNull
        // first. For example, 10 existing plus 5 new gives an insert range starting at 10 with
        // length 5.
        notifyItemRangeInserted(dataList.size - list.size, list.size)
    }


    open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class MainHolder(private val binding: ItemDepositRequestBinding) : BaseHolder(binding.root) {

        fun bind(position: Int, model: DepositRequestModel) {

            binding.txtAmount.setPrice(model.amount)

            // An empty tracking code means the deposit is still pending, and the tracking-code
            // section is hidden.
            if (model.tracking_code.isEmpty()) {
                binding.txtStatus.setText(R.string.pending)
                binding.txtStatus.setBackgroundResource(R.drawable.back_status_2)
                binding.txtStatus.setTextColorRes(R.color.color_status_2)
                binding.linearTrackingCode.gone()

            } else {
                binding.txtStatus.setText(R.string.paid)
                binding.txtStatus.setBackgroundResource(R.drawable.back_status_1)
                binding.txtStatus.setTextColorRes(R.color.color_status_1)
                binding.linearTrackingCode.visible()
                binding.txtTrackingCode.text = model.tracking_code
            }
            // The parse throws a ParseException if created_at does not match the pattern in
            // format.
            val date = format.parse(model.created_at)
            val persianDate = PersianDate(date)
            // The fields are joined without zero padding, so a minute of 5 shows as "5" rather
            // than "05".
            binding.txtCreatedAt.text = "${persianDate.shYear}-${persianDate.shMonth}-${persianDate.shDay} ${persianDate.hour}:${persianDate.minute}"

        }
    }


}
