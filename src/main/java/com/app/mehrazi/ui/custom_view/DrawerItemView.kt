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
        // Indices follow R.styleable.DrawerItemView: 0 is the color, 1 the left icon, 2 the right
        // icon and 3 the title. The color defaults to white.
        val a = context!!.theme.obtainStyledAttributes(attrs, R.styleable.DrawerItemView, 0, 0)
        val rightIcon = a.getDrawable(2)
        val leftIcon = a.getDrawable(1)
        val title = a.getString(3)
        val color = a.getColor(
            0,
            ContextCompat.getColor(context, R.color.white)
        )
        a.recycle()
        binding.imgRight.setImageDrawable(rightIcon)
        binding.imgLeft.setImageDrawable(leftIcon)
        binding.txtTitle.text = title
        binding.txtTitle.setTextColor(color)
        // Only the right icon is tinted with the title color; the left icon keeps its own colors.
        binding.imgRight.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * The listener goes on the inner parent layout, so taps on the inflated content trigger it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.linearParent.setOnClickListener(listener)
    }
}
