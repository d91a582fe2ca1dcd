/*
 * A status overlay with loading, error, empty and hidden states, built from a progress bar, a
 * refresh frame and an empty-message block. Each state method sets all three children plus the
 * view's own visibility, so only one state shows no matter the call order. It then reports the new
 * state to the listener. Tapping the refresh frame only calls onReload, so the caller must switch
 * to another state itself.
 */
package com.app.mehrazi.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.app.mehrazi.databinding.ViewUiStatusBinding

class UiStatusView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: ViewUiStatusBinding = ViewUiStatusBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )
    /**
     * When no listener is set, state changes still update the views but nobody is notified.
     */
    var listener: UiStatusListener? = null

    init {
        binding.vusFrameRefresh.setOnClickListener {
            listener?.onReload()
        }
    }

    fun loading() {
        binding.vusProgressBar.visibility = VISIBLE
        binding.vusFrameRefresh.visibility = GONE
        binding.vusLinearEmpty.visibility = GONE
        this.visibility = VISIBLE

        listener?.onLoading()
    }

    fun error() {
        binding.vusProgressBar.visibility = GONE
        binding.vusFrameRefresh.visibility = VISIBLE
        binding.vusLinearEmpty.visibility = GONE
        this.visibility = VISIBLE

        listener?.onError()
    }

    fun normal() {
        binding.vusProgressBar.visibility = GONE
        binding.vusFrameRefresh.visibility = GONE
        binding.vusLinearEmpty.visibility = GONE
        this.visibility = GONE

        listener?.onNormal()
    }

    fun empty(
        @StringRes title: Int,
        @StringRes text: Int
    ) {
        binding.vusProgressBar.visibility = GONE
        binding.vusFrameRefresh.visibility = GONE
        binding.vusLinearEmpty.visibility = VISIBLE
        this.visibility = VISIBLE

        binding.vusTxtTitle.text = context.getString(title)
        // getText keeps any styling from the string resource, while the title uses getString and
        // gets plain text.
        binding.vusTxtText.text = context.getText(text)
        listener?.onEmpty()
    }

    interface UiStatusListener {
        fun onReload()
        fun onLoading()
        fun onError()
        fun onNormal()
        fun onEmpty()
    }
}
