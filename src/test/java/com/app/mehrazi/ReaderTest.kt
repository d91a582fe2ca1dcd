/*
 * Robolectric tests for reading books, starting from a product's detail screen. They cover
 * downloading a book, the EPUB reader's pages and contents drawer, find-in-page, highlights,
 * display settings, the PDF reader's page field and fast-scroll thumb, and the Studying tab that
 * lists opened books. The helpers build on each other: download grants storage access, taps a
 * button and returns the next started reader; openEpub uses it and then page waits for the first
 * page fragment to have text. Holding the lock on store around a tap delays the stub server's
 * answer until the block ends, so a test can act while a request is still pending.
 */
package com.app.mehrazi

import android.Manifest
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.mehrazi.data.local.DbHolder
import com.app.mehrazi.data.local.SettingHolder
import com.app.mehrazi.ui.detail.DetailActivity
import com.app.mehrazi.ui.detail.epub.EpubReaderActivity
import com.app.mehrazi.ui.detail.epub.EpubReaderFragment
import com.app.mehrazi.ui.detail.pdf.PdfReaderActivity
import com.app.mehrazi.ui.main.MainActivity
import com.app.mehrazi.ui.main.studying.StudyingFragment
import com.app.mehrazi.ui.products.ProductsActivity
import com.app.mehrazi.utils.JealousSky2
import es.voghdev.pdfviewpager.library.PDFViewPager
import java.io.File
import javax.crypto.Cipher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

class ReaderTest : AppTest() {

    /** Home → Novels → the product at [position] of the list → its detail, loaded. */
    private fun openDetail(main: MainActivity, position: Int) = openDetail(novels(main), position)

    /** Taps [button] (storage allowed by the user) and returns the reader the finished download opens. */
    private fun <T : Activity> download(button: View, reader: Class<T>): T {
        // The grant is in place before the click, so the tap already runs with storage allowed;
        // [reader] is the activity class that next must find started.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        button.performClick()
        return next(reader)
    }

    /** Opens the detail's book (product 1's EPUB) and returns the reader with its first page shown. */
    private fun openEpub(detail: DetailActivity): Pair<EpubReaderActivity, EpubReaderFragment> {
        // On the detail screen, txtBuy is the button that opens the book; for product 1 it reads
        // the "view" string.
        val reader = download(detail.findViewById(R.id.txtBuy), EpubReaderActivity::class.java)
        // Index 0 is the first page, so callers always get a reader whose opening page already
        // shows text.
        return reader to page(reader, 0)
    }

    /**
     * Finds page [index] under the tag "f" plus its item id, which is how ViewPager2's fragment
     * adapter tags its pages; by default the item id equals the position.
     */
    private fun page(reader: EpubReaderActivity, index: Int): EpubReaderFragment {
        var f: EpubReaderFragment? = null
        // The wait needs the fragment, its view and non-empty text together; without the text
        // check, a page that is still loading could be returned and span checks on it would fail.
        waitUntil {
            f = reader.supportFragmentManager.findFragmentByTag("f$index") as EpubReaderFragment?
            f?.view != null && f!!.binding.txtContent.text.isNotEmpty()
        }
        // f cannot be null here because the wait above only ends once it is found.
        return f!!
    }

    /** Waits until the Studying table's product ids satisfy [check]. */
    private fun waitForStudied(check: (List<Long>) -> Boolean) {
        // A LiveData only keeps a current value while it is observed, so an empty observer is
        // attached; it is never removed.
        val rows = DbHolder.getInstance(app).studyingDao().all().also { it.observeForever { } }
        // A null value (rows not loaded yet) gives null, and == true turns that into false, so the
        // wait keeps going.
        waitUntil { rows.value?.let { list -> check(list.map { it.id }) } == true }
    }

    /** Selects the first five characters of [page] and picks [item] from the selection menu. */
    private fun pickOnSelection(page: EpubReaderFragment, item: Int) {
        val content = page.binding.txtContent
        // The range 0 to 5 covers characters 0 to 4; the stored highlight entry starts with these
        // same two numbers.
        Selection.setSelection(content.text as Spannable, 0, 5)
        // The callback is called directly, with a null ActionMode and a fake item carrying
        // [item]'s id, so no real selection menu is shown.
        content.customSelectionActionModeCallback!!.onActionItemClicked(null, RoboMenuItem(item))
    }

    /** The background the user sees at character [i]: the last background span over it wins. */
    private fun backgroundAt(page: EpubReaderFragment, i: Int) = (page.binding.txtContent.text as Spanned)
        .getSpans(i, i + 1, BackgroundColorSpan::class.java).lastOrNull()?.backgroundColor ?: 0

    /**
     * If row [i] is not laid out, the safe calls give null and toString turns it into the text
     * "null", so a title comparison simply fails instead of throwing.
     */
    private fun titleAt(list: RecyclerView, i: Int) =
        list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.txtTitle)?.text.toString()

    /** Moves [seek] to [progress] and lets go, as a drag does. */
    private fun drag(seek: SeekBar, progress: Int) {
        // Setting progress in code reports fromUser as false; calling the stop-tracking callback
        // recorded by the shadow then imitates the finger lifting at the end of a drag.
        seek.progress = progress
        shadowOf(seek).onSeekBarChangeListener.onStopTrackingTouch(seek)
    }

    /**
     * Sends a single-pointer event at x 5 and the given y through the view's own touch handling,
     * with down time 0 and no meta state.
     */
    private fun touch(view: View, action: Int, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5f, y, 0))

    @Test
    fun openingAFreeBookDownloadsItEncryptedAndOpensTheReader() {
        // Position 0 in the Novels list is product 1, a free book, so its button reads "view"
        // instead of a price.
        val detail = openDetail(launchApp(), 0)
        assertEquals(app.getString(R.string.view), text(detail.findViewById(R.id.txtBuy)))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cancelled = synchronized(store) { // the server holds the file back until the user has cancelled
            detail.findViewById<View>(R.id.txtBuy).performClick()
            ShadowDialog.getLatestDialog().also {
                assertEquals("The Little Garden", text(it.findViewById(R.id.txtTitle)))
                pause(400) // the download has started
                it.findViewById<View>(R.id.txtCancel).performClick()
            }
        }
        // The wait starts after the lock is released, so the held-back answer can arrive; a
        // cancelled download must then close its dialog, start no reader and show no toast.
        pause(600)
        assertFalse(cancelled.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(latestToast())

        // The removed bytes are kept so they can be put back after the failure check.
        val book = synchronized(store) { store.files.remove("book-1.epub")!! } // the server answers 404
        detail.findViewById<View>(R.id.txtBuy).performClick()
        waitUntil { latestToast() == app.getString(R.string.download_failed) }
        assertNull(shadowOf(app).nextStartedActivity)
        synchronized(store) { store.files["book-1.epub"] = book }

        // On the third try the file is served again, and the download opens the reader.
        val reader = download(detail.findViewById(R.id.txtBuy), EpubReaderActivity::class.java)
        assertEquals("100%", text(ShadowDialog.getLatestDialog().findViewById(R.id.txtPercent)))
        // FILE_PATH names the saved copy; it must differ from the served bytes, so the book is not
        // stored as received.
        val stored = File(reader.intent.getStringExtra("FILE_PATH")!!).readBytes()
        val original = store.file("book-1.epub")!!
        assertFalse(stored.contentEquals(original))
        val sky = JealousSky2.getInstance().apply { initialize("ENCRYPTION_KEY_PLACEHOLDER", "ENCRYPTION_IV_PLACEHOLDER") }
        // Decrypting with a cipher set up from the same key and IV strings must give back exactly
        // the served bytes.
        assertArrayEquals(original, sky.getCipher(Cipher.DECRYPT_MODE).doFinal(stored))
        assertEquals(1L, reader.intent.getLongExtra("ID", 0))
        // Opening the book is expected to add product 1 to the Studying table.
        waitForStudied { 1L in it }
    }

    @Test
    fun epubReaderShowsThePagesAndTheContentsDrawer() {
        val (reader, first) = openEpub(openDetail(launchApp(), 0))
        assertTrue(text(first.binding.txtContent).startsWith("The Little Garden"))
        val pager = reader.findViewById<ViewPager2>(R.id.viewPager)
        // Three pages: the first page plus two chapters, matching the three entries in the
        // contents drawer.
        assertEquals(3, pager.adapter!!.itemCount)
        reader.findViewById<View>(R.id.imgMenu).performClick()
        val drawer = reader.findViewById<DrawerLayout>(R.id.drawer)
        // The drawer slides in from computeScroll, which drawing calls; Robolectric does not draw.
        waitUntil { drawer.computeScroll(); drawer.isDrawerOpen(Gravity.LEFT) }
        val menu = reader.findViewById<RecyclerView>(R.id.recyclerMenu).waitForItems(3)
        val titles = (0 until menu.adapter!!.itemCount).map { text(menu.findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals(listOf(app.getString(R.string.first_page), "Chapter One", "Chapter Two"), titles)
        // Tapping entry 1 (Chapter One) moves the pager to item 1, so drawer entries line up one
        // to one with pager positions.
        menu.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, pager.currentItem)
        val chapter = page(reader, 1).binding.txtContent
        assertTrue(text(chapter).contains("The morning light fell across the small garden"))
        // single() also checks that chapter one holds exactly one image.
        val image = (chapter.text as Spanned).getSpans(0, chapter.length(), ImageSpan::class.java).single().drawable.bounds
        // The drawable's bounds stay empty until the picture is loaded and sized.
        waitUntil { !image.isEmpty }
        // The 120 x 160 picture is scaled to the text width: the screen less 24dp.
        assertEquals(app.resources.displayMetrics.widthPixels - 24 * app.resources.displayMetrics.density, image.width().toFloat(), 1f)
        // The height keeps the 120 by 160 aspect ratio: for example, a width of 1000 px gives a
        // height of about 1333 px.
        assertEquals(image.width() * 160 / 120f, image.height().toFloat(), 1f)

        reader.recreate() // as a rotation does; the pages it drops must not touch the screen later
        // The pause gives any late work from the dropped pages time to run; the test fails if that
        // work throws.
        pause(1000)
    }

    @Test
    fun findInPageCountsMatchesAndMovesThroughThem() {
        val detail = openDetail(launchApp(), 0)
        // put returns the previous bytes; serving text that is not an EPUB lets the reader open
        // but makes loading fail.
        val book = synchronized(store) { store.files.put("book-1.epub", "not a book".toByteArray())!! }
        val broken = download(detail.findViewById(R.id.txtBuy), EpubReaderActivity::class.java)
        waitUntil { latestToast() == app.getString(R.string.load_epub_failed) }
        // The tap must do nothing harmful when no pages have loaded.
        broken.findViewById<View>(R.id.imgSearch).performClick() // no pages: nothing to search
        synchronized(store) { store.files["book-1.epub"] = book }

        // The correct file is back, so this download opens a working reader.
        val (reader, _) = openEpub(detail)
        reader.findViewById<View>(R.id.imgSearch).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val count = sheet.findViewById<TextView>(R.id.txtCount)
        val (down, up) = sheet.findViewById<View>(R.id.imgBottom) to sheet.findViewById<View>(R.id.imgTop)
        // The uppercase query still finds the two chapter titles, so matching ignores case. The
        // count reads as current match over total.
        sheet.findViewById<EditText>(R.id.edtSearch).setText("CHAPTER")
        waitUntil { text(count) == "1/2" }
        // On the first match "up" is disabled, and on the last match "down" is disabled.
        assertFalse(up.isEnabled)
        down.performClick()
        waitUntil { text(count) == "2/2" }
        assertFalse(down.isEnabled)
        up.performClick()
        waitUntil { text(count) == "1/2" }
        sheet.findViewById<EditText>(R.id.edtSearch).setText("zebra")
        // With no match, both numbers are 0.
        waitUntil { text(count) == "0/0" }
    }

    @Test
    fun highlightIsKeptForItsPageUntilDeleted() {
        val detail = openDetail(launchApp(), 0)
        val (reader, page) = openEpub(detail)
        pickOnSelection(page, R.id.menuRed)
        // Character 2 is inside the highlighted 0 to 5 range; character 6 is outside it, so it has
        // no background.
        assertEquals(color(R.color.red_highlight), backgroundAt(page, 2))
        assertEquals(0, backgroundAt(page, 6))
        // Going back and reopening checks that the highlight is loaded again, not just kept in
        // memory.
        reader.onBackPressed()

        val reopened = openEpub(detail).second
        assertEquals(color(R.color.red_highlight), backgroundAt(reopened, 2))
        // Highlights are stored in a preferences file named after product 1 and page 0; the entry
        // starts with the selection's start and end.
        assertTrue(app.getSharedPreferences("EPUB_HIGHLIGHT_1_0", 0).getString("list", "")!!.contains("0-5-1"))
        // Choosing Delete on the same range removes the highlight.
        pickOnSelection(reopened, R.id.menuDelete)
        assertEquals(0, backgroundAt(reopened, 2))
    }

    @Test
    fun readerSettingsAreRestoredWhenTheBookIsReopened() {
        val detail = openDetail(launchApp(), 0)
        val (reader, page) = openEpub(detail)
        reader.findViewById<View>(R.id.imgSetting).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        drag(sheet.findViewById(R.id.seekTextSize), 10)
        drag(sheet.findViewById(R.id.seekLineHeight), 20)
        drag(sheet.findViewById(R.id.seekBrightness), 51)
        // The third colour swatch is stored as theme index 2, as the last assertion checks.
        sheet.findViewById<View>(R.id.imgColor3).performClick()
        // Font position 1 in the list of four is expected to be b_roya_bold.
        sheet.findViewById<RecyclerView>(R.id.recyclerFonts).waitForItems(4)
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val size25 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25f, app.resources.displayMetrics)
        // Waiting for the new size on the open page makes sure the settings took effect before the
        // reader is left.
        waitUntil { page.binding.txtContent.textSize == size25 }
        reader.onBackPressed()

        val (again, content) = openEpub(detail).let { it.first to it.second.binding.txtContent }
        // The reopened reader must show what the drags chose: text-size progress 10 gives 25sp,
        // line-height progress 20 gives 30 px extra spacing, and brightness progress 51 gives 0.2.
        assertEquals(size25, content.textSize, 0.01f)
        assertEquals(30f, content.lineSpacingExtra, 0.01f)
        assertEquals(0.2f, again.window.attributes.screenBrightness, 0.01f)
        assertEquals(color(R.color.color_epub_back_3), (content.background as ColorDrawable).color)
        // assertSame expects the exact Typeface object that ResourcesCompat returns for that font.
        assertSame(ResourcesCompat.getFont(app, R.font.b_roya_bold), content.typeface)
        assertEquals(2, SettingHolder.getInstance(app).getInt("EPUB_THEME", 0))
    }

    @Test
    fun pdfReaderShowsThePagesGoesToATypedPageAndFollowsTheThumb() {
        // Position 2 is product 3, which has two files; the row at file position 1 opens the PDF.
        val detail = openDetail(launchApp(), 2)
        val files = detail.findViewById<RecyclerView>(R.id.recyclerFiles).waitForItems(2)
        val row = files.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.frameClick)
        val reader = download(row, PdfReaderActivity::class.java)
        var pdf: PDFViewPager? = null
        // The cast gives null while the container has no child, so the wait polls until the PDF
        // view is added.
        waitUntil { pdf = reader.findViewById<android.view.ViewGroup>(R.id.linearContainer).getChildAt(0) as PDFViewPager?; pdf != null }
        assertEquals(3, pdf!!.adapter!!.count)

        val field = reader.findViewById<EditText>(R.id.edtPageNumber)
        field.setText("2")
        field.onEditorAction(EditorInfo.IME_ACTION_GO)
        // Typed page numbers count from 1, so "2" moves the pager to item 1.
        assertEquals(1, pdf!!.currentItem)
        val (track, thumb) = reader.findViewById<View>(R.id.fastScrollParent) to reader.findViewById<View>(R.id.fastScroll)
        // The thumb's y follows the item as a fraction of the track: item 1 of 3 on a 900 px track
        // puts it at 300.
        waitUntil { thumb.y == track.height / 3f }

        // The press starts on the thumb and the move goes to the top of the track, which must
        // bring the pager back to item 0 and update the field to "1".
        touch(track, MotionEvent.ACTION_DOWN, thumb.y)
        touch(track, MotionEvent.ACTION_MOVE, 0f)
        assertEquals(0, pdf!!.currentItem)
        waitUntil { text(field) == "1" }
    }

    @Test
    fun studyingTabListsOpenedBooksOpensAndDeletesThem() {
        val main = launchApp()
        val detail = openDetail(main, 0)
        // Opening the book records it in Studying; going back returns to the detail screen.
        openEpub(detail).first.onBackPressed()
        detail.finish()
        main.open(R.id.bivStudying)
        var list: RecyclerView? = null
        // The list is looked up again on each poll, because the tab's fragment and view are
        // created only after the switch.
        waitUntil {
            list = main.supportFragmentManager.fragments.filterIsInstance<StudyingFragment>().firstOrNull()
                ?.view?.findViewById(R.id.recyclerView)
            list != null
        }
        list!!.waitForItems(1)
        // The row is found by its title instead of assuming a fixed position.
        val position = (0 until list!!.adapter!!.itemCount).first { titleAt(list!!, it) == "The Little Garden" }
        val row = list!!.row(position)
        assertEquals(app.getString(R.string.free), text(row.findViewById(R.id.txtPrice)))
        row.findViewById<View>(R.id.linearParent).performClick()
        // Tapping the row opens the detail screen for product 1.
        assertEquals(1L, next(DetailActivity::class.java).intent.getLongExtra("PRODUCT_ID", 0))

        // Delete must show the success toast and remove the book both from the list and from the
        // Studying table.
        row.findViewById<View>(R.id.txtDelete).performClick()
        waitUntil { latestToast() == app.getString(R.string.delete_successfully) }
        waitUntil { (0 until list!!.adapter!!.itemCount).none { titleAt(list!!, it) == "The Little Garden" } }
        waitForStudied { 1L !in it }
    }
}
