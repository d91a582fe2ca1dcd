/*
 * Shows one slide: its image loaded by Glide at a fixed target size and, for the click types
 * "link" and "category", a clickable frame over it. newInstance puts the SlideModel into the
 * arguments under "MODEL", and onViewCreated reads it back through checkArgument before anything
 * touches slide. A tap on a "link" slide opens click_data with an ACTION_VIEW intent, and a tap on
 * a "category" slide opens ProductsActivity with the category's id and title.
 */
package com.app.mehrazi.ui.main.home.slide

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.mehrazi.data.models.SlideModel
import com.app.mehrazi.databinding.FragmentSlideBinding
import com.app.mehrazi.ui.products.ProductsActivity
import com.app.mehrazi.utils.dp
import com.app.mehrazi.utils.getScreenWidth
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.visible
import com.bumptech.glide.Glide

class SlideFragment : Fragment() {

    private lateinit var binding: FragmentSlideBinding
    /**
     * Set only by checkArgument; the fragment must be built by newInstance so the arguments hold
     * the model before onViewCreated reads it.
     */
    private lateinit var slide: SlideModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSlideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkArgument()

        Glide.with(this)
            .load(slide.image)
            .override(getScreenWidth() - dp(12), dp(200))
            .into(binding.imgCover)

        // Any other click_type, null included, hides the frame, so the listener below is only
        // reachable for the two handled types.
        if (slide.click_type == "link") {
            binding.frameClick.visible()
        } else if (slide.click_type == "category") {
            binding.frameClick.visible()
        } else {
            binding.frameClick.gone()
        }

        binding.frameClick.setOnClickListener {
            if (slide.click_type == "link") {
                // A URI that no installed app can view makes startActivity throw; the catch prints
                // the error and the tap does nothing.
                try {
                    val uri = Uri.parse(slide.click_data)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (slide.click_type == "category") {
                try {
                    // A category slide whose category is null ignores the tap.
                    slide.category?.let { category ->
                        ProductsActivity.sendIntent(requireContext(), category.id, category.title)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun checkArgument() {
        arguments?.apply {
            slide = getSerializable("MODEL") as SlideModel
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(slide: SlideModel): SlideFragment {
            return SlideFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("MODEL", slide)
                }
            }
        }
    }
}
