/*
 * A RecyclerView adapter for comments that supports paging with a loading footer: a null entry is
 * a progress row, and any other entry is a comment row. Callers append pages with addData and show
 * or hide the footer with addNull and removeNull. Each of these sends the matching fine-grained
 * notify call. In horizontal mode, rows get a fixed width, three content lines and a clickable
 * frame that reports to the listener. Otherwise, rows fill the parent and the frame is hidden.
 */
package com.app.mehrazi.ui.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.mehrazi.R
import com.app.mehrazi.data.models.CommentModel
import com.app.mehrazi.databinding.ItemCommentBinding
import com.app.mehrazi.databinding.ItemProgressBinding
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.visible

class CommentAdapter : RecyclerView.Adapter<CommentAdapter.BaseHolder>() {
    /**
     * The list may hold a null only as the progress footer, and getItemViewType relies on this to
     * choose the row type.
     */
    private val dataList = ArrayList<CommentModel?>()
    var listener: AdapterListener? = null
    var horizontal = false
    /**
     * The row width in pixels, used only when horizontal is true.
     */
    var width = 0


    companion object {
        const val VIEW_ITEM_MAIN = 1
        const val VIEW_ITEM_PROGRESS = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            VIEW_ITEM_MAIN -> {
                val binding =
                    ItemCommentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                MainHolder(binding)
            }
            VIEW_ITEM_PROGRESS -> {
                val binding =
                    ItemProgressBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                BaseHolder(binding.root)
            }
            else -> BaseHolder(View(parent.context))
        }

    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // The !! holds because a null entry gets VIEW_ITEM_PROGRESS and a plain BaseHolder, which
        // this check skips.
        if (holder is MainHolder) holder.bind(position, dataList[position]!!)
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int {
        return if (dataList[position] == null) VIEW_ITEM_PROGRESS else VIEW_ITEM_MAIN
    }

    fun clear() {
        // The size is read before clearing so that the removal notice covers every old row, for
        // example all 12 when 12 were shown.
        val size = itemCount
        dataList.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun addData(list: List<CommentModel>) {
        dataList.addAll(list)
        // The start index is computed after addAll: with 10 rows and 5 new ones, this notifies an
        // insert of 5 items at index 10.
        notifyItemRangeInserted(dataList.size - list.size, list.size)
    }

    fun addNull() {
        // A footer already at the end is not added again, so repeated calls during loading still
        // leave a single progress row.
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
        // Only a trailing null is removed; if the last row is a comment, the list stays unchanged.
        if (dataList[lastPos] == null) {
            dataList.removeAt(lastPos)
            notifyItemRemoved(lastPos)
        }
    }

    open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class MainHolder(private val binding: ItemCommentBinding) : BaseHolder(binding.root) {
        fun bind(position: Int, model: CommentModel) {
            binding.txtName.text = model.name
            binding.txtContent.text = model.content
            binding.txtDate.text = model.difference
                .toLong()
                .differenceDate(binding.txtDate.context)
            // Both branches set the width, background and frame visibility, because a recycled
            // holder may have been bound in the other mode.
            if (horizontal) {
                binding.txtContent.maxLines = 3
                binding.txtContent.minLines = 3
                binding.frameParent.layoutParams.width = width
                binding.frameParent.setBackgroundResource(R.drawable.back_comment_item_horizontal)
                binding.frameClick.visible()
            } else {
                binding.txtContent.maxLines = Int.MAX_VALUE
                binding.frameParent.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.frameParent.setBackgroundResource(R.drawable.back_comment_item)
                binding.frameClick.gone()
            }
            binding.frameClick.setOnClickListener {
                listener?.onItemClick(position, model)
            }
        }

        /**
         * Turns an age in seconds into relative text, using integer division, 30-day months and
         * 360-day years. For example, 7200 is below 86400 and gives 2 hours. 5000000 is below
         * 31104000 and gives 1 month (5000000 / 2592000 = 1).
         */
        private fun Long.differenceDate(context: Context): String {
            return when {
                this < 60 -> {
                    context.getString(R.string.now)
                }
                (this < 3600) -> {
                    context.getString(R.string.x_minute_ago, (this / 60).toInt().toString())
                }
                (this < 86400) -> {
                    context.getString(R.string.x_hour_ago, ((this / 60) / 60).toInt().toString())
                }
                (this < 2592000) -> {
                    context.getString(
                        R.string.x_day_ago,
                        (((this / 60) / 60) / 24).toInt().toString()
                    )
                }
                (this < 31104000) -> {
                    context.getString(
                        R.string.x_month_ago,
                        (((this / 60) / 60) / 24 / 30).toInt().toString()
                    )
                }
                else -> {
                    context.getString(
                        R.string.x_year_ago,
                        (((this / 60) / 60) / 24 / 30 / 12).toInt().toString()
                    )
                }
            }
        }
    }
}
