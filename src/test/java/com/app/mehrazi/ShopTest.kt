/*
 * Robolectric tests for browsing and buying. They cover paged category lists, product detail with
 * cover, share, favorite and files, login for guests, the minimum comment length, paged comments
 * with relative times, the payment round trip, buy-sheet errors, search when the network drops,
 * and the favorites list. Several checks read the stub store directly through serverList, so they
 * verify what the server recorded rather than only what the screen shows. RecyclerView extension
 * helpers scroll and wait, and loadingRowsShown counts page requests by watching for inserted
 * progress rows.
 */
package com.app.mehrazi

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.mehrazi.ui.auth.login.LoginActivity
import com.app.mehrazi.ui.detail.DetailActivity
import com.app.mehrazi.ui.detail.comments.CommentsActivity
import com.app.mehrazi.ui.favorites.FavoritesActivity
import com.app.mehrazi.ui.image_full.ImageFullScreenActivity
import com.app.mehrazi.ui.main.MainActivity
import com.app.mehrazi.ui.main.search.SearchFragment
import com.app.mehrazi.ui.products.ProductAdapter
import com.app.mehrazi.ui.products.ProductsActivity
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import stubserver.StubServer

/** Product lists, detail, comments, buying, search and favorites. */
class ShopTest : AppTest() {

    /**
     * Expects the category list to show pages of 10, then 3 items, then an empty page, and to stop
     * asking after the empty one.
     */
    @Test
    fun categoryListPagesOnScrollUntilAnEmptyPageAndOpensDetail() {
        val list = novels(launchApp())
        // The first page holds 10 products.
        assertEquals(10, list.adapter!!.itemCount)
        assertEquals("Free", text(list.item(0, R.id.txtPrice)))
        // A paid product shows its price with thousands separators and "toman"; a free one shows
        // "Free".
        assertEquals("150,000 toman", text(list.item(3, R.id.txtPrice)))
        // The observer is registered before any scrolling, so every loading row added afterwards
        // is counted.
        val loadingRows = loadingRowsShown(list)
        // The second page adds 3 products, which brings the list to 13.
        list.scrollToEndUntil { list.adapter!!.itemCount == 13 }
        // The second loading row is for the empty page; the item count stays at 13.
        list.scrollToEndUntil { loadingRows.get() == 2 && list.adapter!!.itemCount == 13 } // page 2: empty
        // Scrolling back to the top and then to the end again must not ask for another page.
        list.scrollToPosition(0)
        pause()
        list.scrollToEnd()
        pause()
        assertEquals(2, loadingRows.get()) // no page asked after the empty one
        // Position 12 is the last item, taken from the second page.
        assertEquals("The Long Summer", text(openDetail(list, 12).findViewById(R.id.txtTitle)))
    }

    @Test
    fun detailShowsProductCoverShareFavoriteAndFiles() {
        // Signing in first lets the favorite taps reach the server instead of opening login.
        signIn()
        val list = novels(launchApp())
        synchronized(store) { // the detail has not arrived yet: the favorite waits for it
            list.row(3).findViewById<View>(R.id.frameClick).performClick()
            // This early tap, made before the detail has loaded, is expected to change nothing:
            // after loading, the first tap must turn the seeded favorite off.
            next(DetailActivity::class.java).findViewById<View>(R.id.imgFavorite).performClick()
        }
        // Row 3 is product 4, "The Silent River", which is the seeded favorite.
        val detail = openDetail(list, 3)
        assertEquals("The Silent River", text(detail.findViewById(R.id.txtTitle)))
        assertEquals("150,000 toman", text(detail.findViewById(R.id.txtPrice)))
        assertTrue(text(detail.findViewById(R.id.txtDesc)).startsWith("The Silent River is a short sample book."))
        val comments = detail.findViewById<RecyclerView>(R.id.recyclerComments).waitForItems(2)
        assertEquals("A moving story with a quiet ending.", text(comments.item(0, R.id.txtContent)))
        detail.findViewById<View>(R.id.imgCover).performClick()
        // The full-screen image is product 4's cover.
        assertTrue(next(ImageFullScreenActivity::class.java).intent.getStringExtra("IMAGE")!!.endsWith("/cover-4.png"))
        detail.findViewById<View>(R.id.imgShare).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text starts with the title followed by a blank line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The Silent River\n\n"))
        detail.findViewById<View>(R.id.imgFavorite).performClick() // seeded favorite: off
        finishCalls() // the answer sets the product's state, which the next tap reads
        // After the first tap the buyer has no favorites; the second tap must add only product 4
        // back.
        assertTrue(favoriteIds().isEmpty())
        detail.findViewById<View>(R.id.imgFavorite).performClick()
        finishCalls()
        assertEquals(listOf(4L), favoriteIds())
        val free = openDetail(list, 2) // product 3: free, two files, nothing to buy
        assertEquals("Free", text(free.findViewById(R.id.txtPrice)))
        assertEquals(2, free.findViewById<RecyclerView>(R.id.recyclerFiles).waitForItems(2).adapter!!.itemCount)
        // A free product hides the buy button.
        assertEquals(View.GONE, free.findViewById<View>(R.id.txtBuy).visibility)
    }

    @Test
    fun guestMustLogInAndCommentNeedsSixCharacters() {
        val detail = openDetail(novels(launchApp()), 3)
        // As a guest, favorite, comment and buy each start LoginActivity instead of acting.
        for (id in listOf(R.id.imgFavorite, R.id.txtCommentSubmit, R.id.txtBuy)) {
            detail.findViewById<View>(id).performClick()
            next(LoginActivity::class.java)
        }
        // None of the three guest taps may open a dialog.
        assertNull(ShadowDialog.getLatestDialog())
        signIn()
        detail.findViewById<View>(R.id.txtCommentSubmit).performClick()
        val form = ShadowDialog.getLatestDialog()
        // "Short" has five characters, one fewer than the six required.
        form.findViewById<EditText>(R.id.edtContent).setText("Short")
        form.findViewById<View>(R.id.btnPositive).performClick()
        pause() // nothing is sent for 5 characters
        assertTrue(form.isShowing)
        // The server still holds product 4's two comments, so nothing was sent.
        assertEquals(2, commentsOf(4).size)
        // "Lovely" has exactly six characters, which is enough.
        form.findViewById<EditText>(R.id.edtContent).setText("Lovely")
        form.findViewById<View>(R.id.btnPositive).performClick()
        waitUntil { latestToast() == "Your comment was sent." }
        // The form closes and the new comment comes first in the server's list.
        assertTrue(!form.isShowing && commentsOf(4).first() == "Lovely")
    }

    @Test
    fun allCommentsArePagedWithTimeAgoSteps() {
        val detail = openDetail(novels(launchApp()), 0) // product 1: twelve comments
        // The detail shows only five of product 1's twelve comments.
        assertEquals(5, detail.findViewById<RecyclerView>(R.id.recyclerComments).waitForItems(5).adapter!!.itemCount)
        detail.findViewById<View>(R.id.txtAllComments).performClick()
        // The full list loads 10 comments first; scrolling fetches the last 2.
        val list = next(CommentsActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView).waitForItems(10)
        list.scrollToEndUntil { list.adapter!!.itemCount == 12 }
        // Each key is a list position and each value the relative time expected there, sampled
        // from "Just now" up to years.
        val steps = mapOf(0 to "Just now", 1 to "5 minute(s) ago", 3 to "2 hour(s) ago", 5 to "1 day(s) ago",
            8 to "1 month(s) ago", 11 to "1 year(s) ago")
        steps.forEach { (i, ago) -> assertEquals(ago, text(list.item(i, R.id.txtDate))) }
    }

    @Test
    fun buyOpensPaymentLinkAndTheReturnShowsTheResult() {
        signIn()
        val main = launchApp()
        val detail = openDetail(novels(main), 3)
        assertEquals("Buy", text(detail.findViewById(R.id.txtBuy)))
        detail.findViewById<View>(R.id.txtBuy).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("150,000 toman", text(sheet.findViewById(R.id.txtPrice)))
        // With SPRING10 the payment page lists 135000: 150,000 less 10 percent.
        sheet.findViewById<EditText>(R.id.edtOffCode).setText("SPRING10")
        sheet.findViewById<View>(R.id.txtContinue).performClick()
        var pay: Intent? = null
        // The payment link is started in the background, so the test polls for the started intent.
        waitUntil { pay = shadowOf(app).nextStartedActivity; pay != null }
        assertEquals(Intent.ACTION_VIEW, pay!!.action)
        // The payment page is fetched over HTTP from the stub server.
        val page = URL(pay!!.dataString!!).readText()
        assertTrue(pay!!.dataString!!.contains("/pay/") && page.contains("The Silent River: 135000"))
        // The page's return link uses the bookshop scheme; following it here is expected to report
        // a failed payment.
        val back = Regex("href=\"(bookshop:[^\"]+)\"").find(page)!!.groupValues[1]
        assertEquals("Payment failed", payResult(main, back))
        // The failure sheet is closed before the success link is delivered.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        assertEquals("Payment successful", payResult(main, "bookshop://pay/product/ok"))
    }

    @Test
    fun buySheetAnswersExpiredCodeAndPurchasedAndPurchasedShowsRead() {
        signIn()
        val list = novels(launchApp())
        openDetail(list, 4).findViewById<View>(R.id.txtBuy).performClick() // product 5
        val sheet = ShadowDialog.getLatestDialog()
        // An expired off code must be refused with a toast.
        sheet.findViewById<EditText>(R.id.edtOffCode).setText("OLDCODE1")
        sheet.findViewById<View>(R.id.txtContinue).performClick()
        waitUntil { latestToast() == "This off code is not valid." }
        // The purchase is added under the store's lock so the server sees it on its next answer.
        synchronized(store) { store.purchases.add(1L to 5L) } // buyer 1 has bought product 5
        sheet.findViewById<EditText>(R.id.edtOffCode).setText("")
        sheet.findViewById<View>(R.id.txtContinue).performClick()
        waitUntil { latestToast() == "You have already bought this product." }
        // The "already bought" answer shows a toast but keeps the sheet open.
        assertTrue(sheet.isShowing)
        // Reopening the detail now shows "Read" instead of "Buy".
        assertEquals("Read", text(openDetail(list, 4).findViewById(R.id.txtBuy)))
    }

    @Test
    fun searchPagesResultsAndShakesAnEmptyWord() {
        val main = launchApp()
        val tab = main.open(R.id.bivSearch).requireView()
        val field = tab.findViewById<EditText>(R.id.edtSearch)
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        // Searching an empty word starts a shake animation on the field and loads nothing.
        tab.findViewById<View>(R.id.imgSearch).performClick()
        assertTrue(field.animation != null)
        pause()
        assertEquals(0, list.adapter!!.itemCount)
        field.setText("book")
        tab.findViewById<View>(R.id.imgSearch).performClick()
        list.waitForItems(10)
        assertEquals(10, list.adapter!!.itemCount)
        StubServer.stop() // the network drops while the user scrolls to the next page
        val status = tab.findViewById<View>(R.id.uiStatusView)
        // Scrolling is repeated until the status view appears for the failed page request.
        list.scrollToEndUntil { status.isShown }
        StubServer.start()
        // Refresh retries the page that failed; the list then grows from 10 to 16.
        tab.findViewById<View>(R.id.vusFrameRefresh).performClick()
        list.scrollToEndUntil { list.adapter!!.itemCount == 16 }
        assertEquals("Songs of the Valley", text(list.item(15, R.id.txtTitle)))
    }

    @Test
    fun favoritesListOpensDetail() {
        signIn()
        val main = launchApp()
        main.open(R.id.bivProfile)
        // The first child of the favorites row is its tappable part.
        main.findViewById<ViewGroup>(R.id.divFavorites).getChildAt(0).performClick()
        val list = next(FavoritesActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView).waitForItems(1)
        finishCalls() // the short list asks for page 1 at once, which is empty
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("The Silent River", text(list.item(0, R.id.txtTitle)))
        list.item(0, R.id.frameClick).performClick()
        // The only favorite is product 4.
        assertEquals(4L, nextDetail().intent.getLongExtra("PRODUCT_ID", 0))
    }

    /** The view [id] of item [i], scrolled into view first. */
    private fun RecyclerView.item(i: Int, id: Int): View = row(i).findViewById(id)

    /**
     * Scrolls to the last index of the current adapter.
     */
    private fun RecyclerView.scrollToEnd() = scrollToPosition(adapter!!.itemCount - 1)

    /** Keeps the list scrolled to its end, as a user's flings do, until [done]. */
    private fun RecyclerView.scrollToEndUntil(done: () -> Boolean) = waitUntil { scrollToEnd(); done() }

    /** Counts the loading rows the list shows: one per next page asked. */
    private fun loadingRowsShown(list: RecyclerView) = AtomicInteger().also { n ->
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only a single-row insert whose view type is the progress row counts, so a page of
            // products added in one batch never adds to the count.
            override fun onItemRangeInserted(start: Int, count: Int) {
                if (count == 1 && list.adapter!!.getItemViewType(start) == ProductAdapter.VIEW_ITEM_PROGRESS)
                    n.incrementAndGet()
            }
        })
    }

    /** Delivers the payment's return link to the main screen; returns the result sheet's title. */
    private fun payResult(main: MainActivity, link: String): String {
        // Delivers the link to the running main activity as a new intent, without starting a new
        // instance.
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // The result is read from the latest dialog, which is expected to be the result sheet
        // opened by the link.
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        return text(sheet.findViewById(R.id.txtTitle))
    }

    /**
     * Reads the list under the "list" key in the data of the stub store's answer to [call]; each
     * entry is a map of fields.
     */
    private fun serverList(call: String, vararg fields: Pair<String, String>) =
        ((store.call(call, mapOf(*fields)).data as Map<*, *>)["list"] as List<*>).map { it as Map<*, *> }

    /**
     * Product ids in the signed-in buyer's favorites, read from the server.
     */
    private fun favoriteIds() = serverList("favorites", "token" to "token-buyer").map { it["id"] }

    /**
     * Comment texts for [product], newest first, as the comment test relies on.
     */
    private fun commentsOf(product: Long) = serverList("comments", "product_id" to "$product").map { it["content"] }
}
