// Stand-in for es.voghdev.pdfviewpager:library (PDFViewPager), which no registry here serves.
package es.voghdev.pdfviewpager.library

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.io.File

/**
 * A ViewPager showing one page per page of the PDF at [pdfPath]. Each page is a FrameLayout whose
 * last child shows the page: a PdfRenderer bitmap, or a "Page N" placeholder where rendering fails.
 */
class PDFViewPager(context: Context, pdfPath: String) : ViewPager(context) {

    private val file = File(pdfPath)
    private var fd: ParcelFileDescriptor? = null

    /** Null where PdfRenderer can't open or count the file (e.g. under Robolectric). */
    private var renderer: PdfRenderer? = runCatching {
        val r = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).also { fd = it })
        if (r.pageCount > 0) r else {
            r.close()
            null
        }
    }.getOrNull()

    init {
        val pages = renderer?.pageCount ?: countPageObjects(file)
        adapter = object : PagerAdapter() {
            override fun getCount(): Int = pages

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = FrameLayout(container.context)
                page.setBackgroundColor(Color.WHITE)
                page.addView(render(position) ?: placeholder(position))
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
    }

    private fun render(position: Int): View? {
        val r = renderer ?: return null
        return runCatching {
            r.openPage(position).use { page ->
                // Twice the page size in points, on white (PDF pages are transparent).
                val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setImageBitmap(bitmap)
                }
            }
        }.getOrNull()
    }

    private fun placeholder(position: Int): View = TextView(context).apply {
        text = "Page ${position + 1}"
        textSize = 24f
        setTextColor(Color.BLACK)
        gravity = Gravity.CENTER
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runCatching { renderer?.close() }
        runCatching { fd?.close() }
        renderer = null
    }

    private companion object {
        /** Counts the page objects ("/Type /Page", not "/Pages") in the file's bytes. */
        fun countPageObjects(file: File): Int = runCatching {
            Regex("/Type\\s*/Page(?![A-Za-z])").findAll(String(file.readBytes(), Charsets.ISO_8859_1)).count()
        }.getOrDefault(0)
    }
}
