/*
 * A progress view that inflates its layout into itself. It applies one color, read from the
 * cpvColor attribute, to the inner progress bar only during construction. No method here changes
 * the color afterwards.
 */
package com.app.mehrazi.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.app.mehrazi.R
import com.app.mehrazi.databinding.ViewCustomProgressBinding

class CustomProgressView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: ViewCustomProgressBinding = ViewCustomProgressBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    init {
        // When the color attribute is absent, color_progress is used instead.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomProgressView, 0, 0)
        val color = a.getColor(
            R.styleable.CustomProgressView_cpvColor,
            ContextCompat.getColor(context, R.color.color_progress)
        )
        // The color is already resolved to an int, so it stays valid after the typed array is
        // recycled.
        a.recycle()
        binding.vcpProgressBar.setColor(color)
    }
}
