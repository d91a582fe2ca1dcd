/*
 * Shows the about text from the settings as HTML and offers an Instagram button that opens the
 * configured page in another app.
 */
package com.app.mehrazi.ui.main.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.mehrazi.databinding.FragmentAboutBinding
import com.app.mehrazi.ui.base.BaseFragment
import com.app.mehrazi.utils.setTextHtml
import com.app.mehrazi.utils.visible
import kotlin.jvm.JvmStatic

class AboutFragment : BaseFragment() {

    private lateinit var binding: FragmentAboutBinding

    companion object {
        @JvmStatic
        fun newInstance() = AboutFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtText.setTextHtml(setting().about_text)
        // The button is shown only when the setting holds a non-empty page address.
        binding.fabInstagram.visible(setting().instagram_page.length > 0)
    }

    override fun listeners() {
        binding.fabInstagram.setOnClickListener {
            // startActivity throws when no installed app can handle the view intent. The exception
            // is caught and logged, so the tap then does nothing.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(setting().instagram_page)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
