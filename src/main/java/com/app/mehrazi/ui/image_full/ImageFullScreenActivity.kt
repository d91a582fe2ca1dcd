/*
 * Shows one image full screen. A caller passes the image string through sendIntent, onCreate reads
 * it back from the "IMAGE" extra and hands it to Glide for the cover view, and the back button
 * closes the screen.
 */
package com.app.mehrazi.ui.image_full

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.mehrazi.databinding.ActivityImageFullScreenBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.bumptech.glide.Glide

class ImageFullScreenActivity : BaseActivity() {

    companion object {
        /**
         * Builds the intent and also starts the activity with it, so the returned intent has
         * already been used.
         */
        fun sendIntent(context: Context, image: String): Intent {

            return Intent(context, ImageFullScreenActivity::class.java).apply {
                putExtra("IMAGE", image)
                context.startActivity(this)
            }
        }

    }

    private lateinit var binding: ActivityImageFullScreenBinding
    private var image: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityImageFullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before the Glide call, or the load would use the empty default instead of the
        // passed image.
        checkArgument()
        Glide.with(this).load(image).into(binding.imgCover)
    }

    private fun checkArgument() {
        image = intent.getStringExtra("IMAGE") ?: ""
    }

    override fun listeners() {
        binding.imgBack.setOnClickListener {
            finish()
        }
    }
}
