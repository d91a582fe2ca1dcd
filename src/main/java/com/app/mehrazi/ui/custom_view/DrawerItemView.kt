/*
 * A drawer menu row that inflates its layout into itself and reads a right icon, a left icon, a
 * title and a color from XML attributes. The color is applied to both the title text and the right
 * icon. The left icon keeps its own colors. Click listeners go to the inner linearParent, not the
 * outer view.
 */
package com.app.mehrazi.ui.custom_view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.app.mehrazi.R
import com.app.mehrazi.databinding.ViewDrawerItemBinding

class DrawerItemView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding: ViewDrawerItemBinding = ViewDrawerItemBinding.inflate(
        context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    init {
        // The color defaults to white.
        val a = context!!.theme.obtainStyledAttributes(attrs, R.styleable.DrawerItemView, 0, 0)
        val rightIcon = a.getDrawable(R.styleable.DrawerItemView_divRightIcon)
        val leftIcon = a.getDrawable(R.styleable.DrawerItemView_divLeftIcon)
        val title = a.getString(R.styleable.DrawerItemView_divTitle)
        val color = a.getColor(
            R.styleable.DrawerItemView_divColor,
            ContextCompat.getColor(context, R.color.white)
        )
        a.recycle()
        binding.imgRight.setImageDrawable(rightIcon)
        binding.imgLeft.setImageDrawable(leftIcon)
        binding.txtTitle.text = title
        binding.txtTitle.setTextColor(color)
        // SRC_IN keeps the icon's shape, meaning its alpha, but replaces its pixels with the
        // chosen color.
        binding.imgRight.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        binding.linearParent.setOnClickListener(listener)
    }
}
