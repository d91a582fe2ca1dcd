/*
 * Shows a title and an HTML-formatted body passed in as the intent extras "TITLE" and "TEXT".
 * sendIntent both builds that intent and starts the activity. onCreate reads the extras into
 * fields before the toolbar and body use them.
 */
package com.app.mehrazi.ui.text

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.mehrazi.databinding.ActivityTextBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.utils.setTextHtml

class TextActivity : BaseActivity() {

    private lateinit var binding: ActivityTextBinding

    private var title = ""
    private var text = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTextBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        // This must run before the two lines below, which read the fields it fills. A missing
        // extra becomes an empty string.
        checkArgument()
        initToolbar(binding.layoutToolbar, title)
        binding.txtText.setTextHtml(text)
    }

    override fun listeners() {

    }

    private fun checkArgument() {
        title = intent.getStringExtra("TITLE") ?: ""
        text = intent.getStringExtra("TEXT") ?: ""
    }

    companion object {
        fun sendIntent(context: Context, title: String, text: String): Intent {
            return Intent(context, TextActivity::class.java).apply {
                putExtra("TITLE", title)
                putExtra("TEXT", text)
                // The activity is started here as well as returned, so callers should not start it
                // again.
                context.startActivity(this)
            }
        }
    }

}
