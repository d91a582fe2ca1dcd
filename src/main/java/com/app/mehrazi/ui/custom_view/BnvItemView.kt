/*
 * A bottom-navigation item that inflates its layout into itself and reads an icon and a title from
 * XML attributes. It switches the title and icon color with the selected state. Click listeners
 * and performClick are routed to the inner linearParent, so that child handles the clicks.
 */
package com.app.mehrazi.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.mehrazi.R
import com.app.mehrazi.databinding.ViewBnvItemBinding
import com.app.mehrazi.utils.setTextColorRes
import com.app.mehrazi.utils.setTint

class BnvItemView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding: ViewBnvItemBinding = ViewBnvItemBinding.inflate(
        context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    init {
        val a = context!!.theme.obtainStyledAttributes(attrs, R.styleable.BnvItemView, 0, 0)
        // If bnvIcon or bnvTitle is not set, these calls return null, and the image and text are
        // left empty.
        val icon = a.getDrawable(R.styleable.BnvItemView_bnvIcon)
        val title = a.getString(R.styleable.BnvItemView_bnvTitle)
        a.recycle()
        binding.txtTitle.text = title
        binding.imgIcon.setImageDrawable(icon)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        binding.linearParent.setOnClickListener(listener)
    }

    override fun setSelected(selected: Boolean) {
        // The base call runs first so the view's own selected flag is updated before the colors
        // change.
        super.setSelected(selected)
        if (selected) {
            binding.txtTitle.setTextColorRes(R.color.color_main)
            binding.imgIcon.setTint(R.color.color_main)
        } else {
            binding.txtTitle.setTextColorRes(R.color.gray500)
            binding.imgIcon.setTint(R.color.gray500)
        }
    }

    override fun performClick(): Boolean = binding.linearParent.performClick()
}
