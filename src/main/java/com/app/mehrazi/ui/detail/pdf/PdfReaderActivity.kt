/*
 * Decrypts an encrypted PDF named in the launch intent into the cache directory on a background
 * coroutine, then shows it in a horizontally mirrored page pager. Control runs from onCreate
 * through checkArgument to the decrypting copy, and then hands the output file to loadPdf on the
 * main thread. loadPdf links three controls to one pager: a page-number field, a fast-scroll thumb
 * dragged inside its parent, and a page listener that moves the thumb. The shared changeByUser
 * flag, cleared by a delayed runnable, stops the listener from moving the thumb while the user
 * drags it. onDestroy cancels the copy and deletes the decrypted file.
 */
package com.app.mehrazi.ui.detail.pdf

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.app.mehrazi.R
import com.app.mehrazi.databinding.ActivityPdfReaderBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.utils.dp
import com.app.mehrazi.utils.hideKeyboard
import com.app.mehrazi.utils.JealousSky2
import com.app.mehrazi.utils.toast
import es.voghdev.pdfviewpager.library.PDFViewPager
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class PdfReaderActivity : BaseActivity() {

    companion object {
        private const val TAG = "PdfReaderActivityTAG"

        /**
         * Starts the reader at once with the path under the FILE_PATH key that checkArgument
         * reads, and also returns that same intent.
         */
        fun sendIntent(context: Context, filePath: String): Intent {
            val intent = Intent(context, PdfReaderActivity::class.java)
            intent.putExtra("FILE_PATH", filePath)
            context.startActivity(intent)
            return intent
        }
    }

    private lateinit var binding: ActivityPdfReaderBinding
    private var job : Job? = null

    /**
     * Decrypted copy in the cache, set inside the IO job, opened by loadPdf and deleted when
     * decryption fails or in onDestroy.
     */
    var outPutFile : File? = null
    private var filePath = ""
    /**
     * True while the thumb is being dragged and for 500 ms after the last move, until
     * changeUserDisableRunnable resets it.
     */
    private var changeByUser = false
    private val changeUserDisableHandler = Handler(Looper.getMainLooper())
    private val changeUserDisableRunnable = Runnable { changeByUser = false }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        checkArgument()
        // File reading and decryption run on Dispatchers.IO; the job is kept so onDestroy can
        // cancel it.
        job = CoroutineScope(Dispatchers.IO).launch {

            // The name ends with the last dot-separated piece of the source path appended with no
            // dot, so "book.pdf" contributes "pdf".
            outPutFile =
                File(cacheDir.absolutePath + "/134t5565476553453" + filePath.split(".").last())


            // decrypt the source file into the cache before showing it
            try {
                val jealousSky = JealousSky2.getInstance()
                jealousSky.initialize(
                    "ENCRYPTION_KEY_PLACEHOLDER", "ENCRYPTION_IV_PLACEHOLDER"
                )
                val fis = FileInputStream(File(filePath))
                // CipherInputStream decrypts as bytes are read, so the plain PDF is written 1 KB
                // at a time without holding the whole file in memory.
                val cis = CipherInputStream(fis, jealousSky.getCipher(Cipher.DECRYPT_MODE))
                val bos = BufferedOutputStream(FileOutputStream(outPutFile))
                val buffer = ByteArray(1024)
                var len: Int
                // The nested use blocks close both streams even when a read, a write or
                // ensureActive throws.
                cis.use {
                    bos.use {
                        while (cis.read(buffer).also { len = it } != -1) {
                            // onDestroy cancels the job, which stops the copy here.
                            ensureActive()
                            bos.write(buffer, 0, len)
                        }
                        bos.flush()
                    }
                }
                // loadPdf touches views, so it is posted back to the main thread through
                // lifecycleScope.
                lifecycleScope.launch {
                    loadPdf(outPutFile!!)
                }
            } catch (e: Exception) {
                // Removes any partly written output so no half-decrypted file stays in the cache.
                outPutFile?.delete()
                lifecycleScope.launch {
                    toast(R.string.load_epub_failed)
                }
            }

        }
    }

    private fun checkArgument() {
        filePath = intent.getStringExtra("FILE_PATH") ?: ""
    }


    override fun listeners() {

    }


    internal fun loadPdf(file: File) {
        binding.progressBar.visibility = View.GONE
        try {
            val pdfViewPager = PDFViewPager(this, file.path)
            binding.linearContainer.removeAllViewsInLayout()
            binding.linearContainer.addView(
                pdfViewPager, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // position is the page's offset from the current page: 0 for the current one, -1 fully
            // off to one side, 1 fully off to the other; pages more than one away are hidden.
            pdfViewPager.setPageTransformer(false) { page, position ->
                // ensure white background
                page.setBackgroundColor(Color.WHITE)
                // mirror the page content back, since the pager itself is flipped
                (page as FrameLayout).children.last().rotationY = 180f
                if (position < -1f) {
                    page.alpha = 0f
                } else if (position <= 0f) {
                    page.alpha = 1f
                    // counteract the default slide transition
                    page.translationX = -(page.width - page.width * (1 - position))
                    // set Z-index to 0 to draw behind things
                    page.elevation = dp(0).toFloat()
                } else if (position <= 1f) {
                    page.alpha = 1f
                    // set Z-index to 10 to draw in front
                    page.elevation = dp(10).toFloat()
                } else {
                    page.alpha = 0f
                }
            }

            pdfViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    binding.edtPageNumber.setText(
                        buildString {
                            append(position + 1)
                        })
                    // Places the thumb in proportion to the page, for example parent height 1000,
                    // 20 pages and page 5 give y 250.
                    val newY =
                        ((binding.fastScrollParent.height * position) / pdfViewPager.adapter!!.count.toFloat())
                    // While the user drags the thumb, it stays under the finger.
                    if (!changeByUser) binding.fastScroll.animate().y(newY).setDuration(50).start()
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            // Flipping the whole pager reverses the swipe direction, and the transformer flips
            // each page's content back.
            pdfViewPager.rotationY = 180f

            binding.edtPageNumber.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    try {
                        // The typed number is 1-based; text that is not a number throws and is
                        // caught below, and values past the last page are clamped to it.
                        var pageNumber = binding.edtPageNumber.text.toString().toInt() - 1
                        if (pageNumber >= pdfViewPager.adapter!!.count)
                            pageNumber = pdfViewPager.adapter!!.count - 1
                        // Selecting the page already shown does not trigger onPageSelected, so the
                        // field is rewritten here to show the clamped number.
                        if (pageNumber == pdfViewPager.currentItem)
                            binding.edtPageNumber.setText(
                                buildString {
                                    append(pageNumber + 1)
                                })
                        pdfViewPager.currentItem = pageNumber
                        hideKeyboard()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }


            var dY = 0
            binding.fastScrollParent.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Keeps the offset between the thumb's top and the finger so the thumb
                        // does not jump to the touch point.
                        dY = (binding.fastScroll.y - event.rawY).toInt()
                        return@setOnTouchListener true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val newY = event.rawY + dY
                        // Moves that would push the thumb outside its track are consumed but
                        // ignored.
                        if (newY < 0 || newY > binding.fastScrollParent.height - binding.fastScroll.height)
                            return@setOnTouchListener true
                        binding.fastScroll.animate().y(newY).setDuration(0).start()
                        try {
                            changeByUser = true

                            // Maps the thumb's position on its track to a page, for example track
                            // 1000, thumb 100, 20 pages and y 450 give 450 × 20 / 900 = 10.
                            pdfViewPager.currentItem =
                                ((binding.fastScroll.y * pdfViewPager.adapter!!.count.toFloat()) / (binding.fastScrollParent.height - binding.fastScroll.height)).toInt()
                            // Rescheduling on every move keeps changeByUser true until 500 ms
                            // after the last move.
                            changeUserDisableHandler.removeCallbacks(
                                changeUserDisableRunnable
                            )
                            changeUserDisableHandler.postDelayed(
                                changeUserDisableRunnable, 500
                            )
                        } catch (ignore: Exception) {
                        }
                        return@setOnTouchListener true
                    }

                    else -> return@setOnTouchListener false
                }
            }
        } catch (e: Exception) {
            toast(R.string.load_pdf_failed)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling makes the copy loop stop at its next ensureActive check, and the decrypted
        // cache file is then removed.
        job?.cancel()
        outPutFile?.delete()
    }

}
