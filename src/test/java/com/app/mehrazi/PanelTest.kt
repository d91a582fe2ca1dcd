/*
 * Exercises the seller panel under Robolectric: balance and deposit requests, the paged list of
 * the seller's products with its options sheet, adding and editing products with file uploads, and
 * the per-product off-code screen. Every test signs in as a seller and opens the panel from the
 * Profile tab. It waits until Home has saved the categories, because the product form's category
 * spinner relies on them. Screens are driven by real clicks, synthetic touch events and faked
 * picker results. Outcomes are read from toasts, from list rows after a pull-to-refresh, or
 * directly from the store. Helpers reset toasts before a tap and wait on observable state such as
 * finishing, visibility or item counts instead of fixed delays.
 */
package com.app.mehrazi

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.mehrazi.data.local.DbHolder
import com.app.mehrazi.data.models.ProductModel
import com.app.mehrazi.ui.custom_view.DrawerItemView
import com.app.mehrazi.ui.detail.DetailActivity
import com.app.mehrazi.ui.my_panel.MyPanelActivity
import com.app.mehrazi.ui.my_panel.deposit_requests.DepositRequestsActivity
import com.app.mehrazi.ui.my_panel.off_code.OffCodeActivity
import com.app.mehrazi.ui.my_panel.product_add.ProductAddActivity
import com.app.mehrazi.ui.my_panel.product_list.MyProductsActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import saman.zamani.persiandate.PersianDate

class PanelTest : AppTest() {

    @Test
    fun panelShowsBalanceSubmitsADepositAndListsTheRequests() {
        val panel = openPanel()
        assertEquals("250,000 toman", text(panel.findViewById(R.id.txtBalance)))
        assertEquals("1,250,000 toman", text(panel.findViewById(R.id.txtTotalIncome)))
        val submit = panel.findViewById<View>(R.id.txtSubmitDepositRequests)
        // The first request withdraws the whole 250,000 balance, which drops it to 0, so the same
        // request a second time is refused for lack of funds.
        assertEquals(app.getString(R.string.deposit_add_success), clickForToast(submit))
        assertEquals("0 toman", text(panel.findViewById(R.id.txtBalance)))
        assertEquals(app.getString(R.string.balannce_not_enough_for_deposit), clickForToast(submit))

        panel.findViewById<View>(R.id.txtDepositRequests).performClick()
        val requests = next(DepositRequestsActivity::class.java)
        val list = requests.findViewById<RecyclerView>(R.id.recyclerView)
        // After the refresh the list holds two requests: the one just submitted and an older paid
        // one.
        pullToRefresh(requests.findViewById(R.id.swipeRefresh), list, 2)
        val pending = list.row(0)
        assertEquals("250,000 toman", text(pending.findViewById(R.id.txtAmount)))
        assertEquals("Pending", text(pending.findViewById(R.id.txtStatus)))
        // A pending request has no tracking code, so that row is hidden.
        assertEquals(View.GONE, pending.findViewById<View>(R.id.linearTrackingCode).visibility)
        assertTrue(text(pending.findViewById(R.id.txtCreatedAt)).startsWith(persianDay(0)))
        val paid = list.row(1)
        assertEquals("Paid", text(paid.findViewById(R.id.txtStatus)))
        assertEquals("TRK-77810452", text(paid.findViewById(R.id.txtTrackingCode)))
        // The paid request is dated 30 days back, which persianDay(30) mirrors.
        assertTrue(text(paid.findViewById(R.id.txtCreatedAt)).startsWith(persianDay(30)))
        waitUntil { list.adapter!!.itemCount == 2 } // the empty second page ends the list
    }

    @Test
    fun myProductsPageOpenEnabledOnesAndOfferOffCodeEditAndDelete() {
        val (products, list) = openMyProducts()
        loadAll(list)
        list.row(3).performClick() // product 15, pending
        // A product that is not enabled opens nothing when tapped.
        assertNull(shadowOf(app).nextStartedActivity)
        list.row(0).performClick()
        assertEquals("Songs of the Valley", text(nextDetail().findViewById(R.id.txtTitle)))

        // Index 0 is "Off code", so this call also starts the off-code screen, whose intent the
        // next line inspects.
        val titles = option(list, 0, 0)
        assertEquals(listOf("Off code", "Edit", "Delete"), titles)
        // Row 0 is product 18 and is passed to the started screen by id.
        assertEquals(18L, shadowOf(app).nextStartedActivity.getLongExtra("PRODUCT_ID", 0))
        // The Edit option passes the whole product as a serializable extra, not only its id.
        option(list, 0, 1)
        val edited = shadowOf(app).nextStartedActivity
        assertEquals(ProductAddActivity::class.java.name, edited.component!!.className)
        assertEquals(18L, (edited.getSerializableExtra("PRODUCT") as ProductModel).id)
        // Robolectric only records started intents, so the edit screen is built here from the
        // recorded intent.
        val edit = Robolectric.buildActivity(ProductAddActivity::class.java, edited).setup().get()
        val category = edit.findViewById<Spinner>(R.id.spinnerCategory)
        // Four entries is one more than the three saved categories, and a selection past position
        // 0 shows that the product's own category was restored.
        waitUntil { category.adapter?.count == 4 && category.selectedItemPosition > 0 }
        edit.findViewById<EditText>(R.id.edtDesc).setText("A new description.")
        pick(edit, R.id.txtImage, "new.png", store.image("new-cover"))
        edit.findViewById<View>(R.id.txtSubmit).performClick()
        waitUntil { edit.isFinishing }
        assertEquals(app.getString(R.string.product_edit_success), latestToast())
        // Reads the product back from the store to confirm that the new description and the
        // uploaded image were saved.
        val saved = (store.call("detail", mapOf("product_id" to "18")).data as Map<*, *>)["product"] as Map<*, *>
        assertEquals("A new description.", saved["description"])
        assertTrue(saved["image"].toString().contains("/upload-"))
        option(list, 0, 2)
        assertEquals(app.getString(R.string.product_delete_question), text(dialogView(R.id.txtDesc)))
        dialogView(R.id.btnPositive).performClick()
        waitUntil { latestToast() == app.getString(R.string.product_delete_success) }
        // The deleted product leaves 17 of the 18 loaded rows.
        waitUntil { list.adapter!!.itemCount == 17 }
        // A refresh reloads the first page of ten, so with product 18 gone a different title now
        // leads the list.
        pullToRefresh(products.findViewById(R.id.swipeRefresh), list, 10)
        assertEquals("The Curious Cell", text(list.row(0).findViewById(R.id.txtTitle)))
    }

    @Test
    fun myProductsShowEachFlagAsItsStatus() {
        val list = openMyProducts().second
        loadAll(list)
        // Each triple is a row position, the status label it must show and the color resource for
        // that label.
        for ((position, status, color) in listOf(Triple(14, "Enabled", R.color.color_status_1),
            Triple(3, "Pending", R.color.color_status_2), Triple(4, "Disabled", R.color.color_status_0))) {
            val view = list.row(position).findViewById<TextView>(R.id.txtStatus)
            assertEquals(status, view.text.toString())
            assertEquals(color(color), view.currentTextColor)
        }
    }

    @Test
    fun productAddUploadsAndTheNewProductWaitsAsPending() {
        val (products, list) = openMyProducts()
        val add = openProductAdd(products)
        fillProduct(add, "My First Novel", "25000")
        pick(add, R.id.txtImage, "cover.png", store.image("cover-1"))
        // Bytes that are not a zip archive, under an .epub name, make the upload fail with the
        // conversion message and close the progress dialog.
        pick(add, R.id.txtFile, "broken.epub", "not a zip".toByteArray())
        add.findViewById<View>(R.id.txtSubmit).performClick()
        val upload = ShadowDialog.getLatestDialog()
        assertTrue(upload.isShowing && upload.findViewById<View>(R.id.txtPercent) != null)
        waitUntil { latestToast() == app.getString(R.string.file_upload_failed_convert) }
        assertFalse(upload.isShowing)
        // A real epub from the store replaces the broken file, and the same form is submitted
        // again.
        pick(add, R.id.txtFile, "novel.epub", store.file("book-1.epub")!!)
        add.findViewById<View>(R.id.txtSubmit).performClick()
        // The percent view is captured before the activity finishes so its last value can still be
        // read.
        val percent = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txtPercent)
        waitUntil { add.isFinishing }
        assertEquals("100%", percent.text.toString()) // the upload's progress reached its end
        assertEquals(app.getString(R.string.product_add_success), latestToast())
        pullToRefresh(products.findViewById(R.id.swipeRefresh), list, 10)
        val row = list.row(0)
        assertEquals("My First Novel", text(row.findViewById(R.id.txtTitle)))
        // Spinner position 2, chosen in fillProduct, is the Science category.
        assertEquals("Category : Science", text(row.findViewById(R.id.txtCategory)))
        assertEquals("Pending", text(row.findViewById(R.id.txtStatus)))
    }

    @Test
    fun productUploadCanBeCancelled() {
        val add = openProductAdd(openMyProducts().first)
        fillProduct(add, "Cancelled Book", "0")
        pick(add, R.id.txtImage, "cover.png", store.image("cover-1"))
        pick(add, R.id.txtFile, "novel.epub", store.file("book-1.epub")!!)
        val submit = add.findViewById<TextView>(R.id.txtSubmit)
        submit.performClick()
        // Submitting disables the button while the upload dialog is open; cancelling must enable
        // it again and leave the form open.
        assertFalse(submit.isEnabled)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.txtCancel).performClick()
        waitUntil { !dialog.isShowing }
        assertTrue(submit.isEnabled)
        assertEquals("Submit", submit.text.toString())
        assertFalse(add.isFinishing)
    }

    @Test
    fun productAddChecksTheFormBeforeSending() {
        val add = openProductAdd(openMyProducts().first)
        val submit = add.findViewById<View>(R.id.txtSubmit)
        submit.performClick()
        // The form is checked field by field in order: title, category, price, image, then file,
        // and each missing field shakes its own view.
        assertTrue(shook(add, R.id.edtTitle))
        add.findViewById<EditText>(R.id.edtTitle).setText("A Title")
        submit.performClick()
        assertTrue(shook(add, R.id.frameCategory))
        fillProduct(add, "A Title", "9999")
        // 9999 is one short of the 10000 minimum, and 0 is the only price allowed below it.
        assertEquals("The price must be 0 or at least 10000 toman.", clickForToast(submit))
        for (price in listOf("0", "10000")) {
            add.findViewById<EditText>(R.id.edtPrice).setText(price)
            // Both boundary prices pass, so no toast appears and the next check, the missing
            // image, shakes instead.
            assertNull(clickForToast(submit, wait = false))
            assertTrue(shook(add, R.id.frameImage))
        }
        pick(add, R.id.txtImage, "cover.png", store.image("cover-1"))
        submit.performClick()
        assertTrue(shook(add, R.id.frameFile))
        assertFalse(add.isFinishing)
    }

    @Test
    fun offCodeLoadsUpdatesDeletesAndAdds() {
        val list = openMyProducts().second
        loadAll(list)
        // Row 14 already has an off code, and the screen loads its fields from it.
        var screen = openOffCode(list, 14) // product 4
        assertEquals("SPRING10", text(screen.findViewById(R.id.edtCode)))
        assertEquals("10", text(screen.findViewById(R.id.edtPercent)))
        assertEquals(1, screen.findViewById<Spinner>(R.id.spinnerType).selectedItemPosition)
        assertEquals("5", text(screen.findViewById(R.id.edtCount)))
        screen.findViewById<EditText>(R.id.edtPercent).setText("25")
        assertEquals(app.getString(R.string.success_off_code_submit), submitOffCode(screen))
        // Reopening the screen shows that the new percent was stored.
        screen = openOffCode(list, 14)
        assertEquals("25", text(screen.findViewById(R.id.edtPercent)))

        screen.findViewById<View>(R.id.txtDelete).performClick()
        assertEquals(app.getString(R.string.delete_off_code_question), text(dialogView(R.id.txtDesc)))
        dialogView(R.id.btnPositive).performClick()
        waitUntil { screen.isFinishing }
        assertEquals(app.getString(R.string.success_off_code_delete), latestToast())
        screen = openOffCode(list, 14)
        // After deletion the form opens empty and without a delete button.
        assertEquals("", text(screen.findViewById(R.id.edtCode)))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.txtDelete).visibility)
        fillOffCode(screen, "SUMMER", "30", 1, "2")
        assertEquals(app.getString(R.string.success_off_code_submit), submitOffCode(screen))
        assertEquals("SUMMER", text(openOffCode(list, 14).findViewById(R.id.edtCode)))
    }

    @Test
    fun offCodeChecksCodeLengthAndPercent() {
        // Nothing is loaded beyond the first page here, so row 0 is the only row used.
        val screen = openOffCode(openMyProducts().second, 0) // product 18, no code yet
        val submit = screen.findViewById<View>(R.id.txtSubmit)
        // Four characters is one short of the five-character "ABCDE" that passes below.
        fillOffCode(screen, "ABCD", "50", 0, "")
        assertEquals(app.getString(R.string.invalid_off_code_length), clickForToast(submit))
        // 0 and 101 fall just outside the accepted range, while 1 and 100, tried next, pass.
        for (percent in listOf("0", "101")) {
            fillOffCode(screen, "ABCDE", percent, 0, "")
            assertEquals(app.getString(R.string.percent_must_between), clickForToast(submit))
        }
        fillOffCode(screen, "ABCDE", "1", 0, "")
        assertNull(clickForToast(submit, wait = false))
        // Type position 0 is not a real type, so the form shakes the type field instead of
        // sending.
        assertTrue(shook(screen, R.id.frameType))
        // Type 1 is sent together with a count, as in the earlier update test.
        fillOffCode(screen, "ABCDE", "100", 1, "3")
        assertEquals(app.getString(R.string.success_off_code_submit), submitOffCode(screen))
    }

    @Test
    fun offCodeExpiryDateIsShownUnchangedWhenReopened() {
        val list = openMyProducts().second
        var screen = openOffCode(list, 0) // product 18
        // Type 2 is sent with no count but with an expiry date picked below.
        fillOffCode(screen, "AUTUMN", "15", 2, "")
        screen.findViewById<View>(R.id.edtTime).performClick()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        val year = views(picker, NumberPicker::class.java)[0]
        // The first NumberPicker in the dialog is the year, set to one year after the current
        // Persian year.
        year.value = PersianDate().shYear + 1
        views(picker, Button::class.java).first { it.text == "Confirm" }.performClick()
        val picked = text(screen.findViewById(R.id.edtTime))
        // The picked text is passed as the failure message so a mismatch shows what was picked.
        assertTrue(picked, picked.endsWith("${year.value}  -  at midnight"))
        assertEquals(app.getString(R.string.success_off_code_submit), submitOffCode(screen))
        screen = openOffCode(list, 0)
        assertEquals(2, screen.findViewById<Spinner>(R.id.spinnerType).selectedItemPosition)
        // The stored expiry is shown as the same text that was picked, with no conversion error in
        // between.
        assertEquals(picked, text(screen.findViewById(R.id.edtTime)))
    }

    // ---- helpers ----

    /** The seller on the Profile tab's My panel, once Home has saved the categories. */
    private fun openPanel(): MyPanelActivity {
        // The seller session is saved before launch, so the Profile tab shows the panel entry.
        signIn(seller = true)
        val main = launchApp()
        // Home saves three categories to the local database; the product form's spinner reads them
        // later.
        waitUntil { DbHolder.getInstance(app).categoryDao().getAll().size == 3 }
        main.open(R.id.bivProfile)
        // The drawer item handles the tap on its first child, not on itself.
        main.findViewById<DrawerItemView>(R.id.divMyPanel).getChildAt(0).performClick()
        val panel = next(MyPanelActivity::class.java)
        // Income text appears once the panel data has arrived, which also fills the balance
        // checked by the tests.
        waitUntil { text(panel.findViewById(R.id.txtTotalIncome)).isNotEmpty() }
        return panel
    }

    private fun openMyProducts(): Pair<MyProductsActivity, RecyclerView> {
        openPanel().findViewById<View>(R.id.txtManageProducts).performClick()
        val products = next(MyProductsActivity::class.java)
        // Ten rows are one full first page.
        return products to products.findViewById<RecyclerView>(R.id.recyclerView).waitForItems(10)
    }

    /** Scrolls to the end of the first page, then of the second: 18 products in all. */
    private fun loadAll(list: RecyclerView) {
        // Scrolling to row 9, the last of the first page, loads the second page, which holds 8
        // more products.
        list.scrollToPosition(9)
        waitUntil { list.adapter!!.itemCount >= 18 }
        assertEquals("The Little Garden", text(list.row(17).findViewById(R.id.txtTitle)))
    }

    /** Opens the row's options sheet, taps option [index] and returns the titles it showed. */
    private fun option(list: RecyclerView, position: Int, index: Int): List<String> {
        list.row(position).findViewById<View>(R.id.imgMore).performClick()
        // The options sheet lists its entries in its own RecyclerView inside the dialog.
        val options = dialogView(R.id.recyclerView) as RecyclerView
        options.waitForItems(3)
        // The titles are read before the tap that picks an option.
        val titles = (0 until 3).map { text(options.row(it).findViewById(R.id.txtTitle)) }
        options.row(index).findViewById<View>(R.id.frameClick).performClick()
        return titles
    }

    private fun dialogView(id: Int): View {
        // Waits until the latest dialog contains the view, because dialogs open after an
        // asynchronous step.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(id) != null }
        return ShadowDialog.getLatestDialog().findViewById(id)
    }

    private fun openOffCode(list: RecyclerView, position: Int): OffCodeActivity {
        option(list, position, 0)
        val screen = next(OffCodeActivity::class.java)
        // The content is shown only after the off code, or its absence, has loaded, so the fields
        // are filled by then.
        waitUntil { screen.findViewById<View>(R.id.nestedContent).isShown }
        return screen
    }

    private fun fillOffCode(screen: OffCodeActivity, code: String, percent: String, type: Int, count: String) {
        screen.findViewById<EditText>(R.id.edtCode).setText(code)
        screen.findViewById<EditText>(R.id.edtPercent).setText(percent)
        screen.findViewById<Spinner>(R.id.spinnerType).setSelection(type)
        screen.findViewById<EditText>(R.id.edtCount).setText(count)
        waitUntil { true }
    }

    private fun submitOffCode(screen: OffCodeActivity): String? {
        ShadowToast.reset()
        screen.findViewById<View>(R.id.txtSubmit).performClick()
        // Success finishes the screen and a refusal shows a toast, so either one ends the wait.
        waitUntil { screen.isFinishing || latestToast() != null }
        return latestToast()
    }

    private fun openProductAdd(products: MyProductsActivity): ProductAddActivity {
        products.findViewById<View>(R.id.txtProductAdd).performClick()
        val add = next(ProductAddActivity::class.java)
        // The screen is usable once the spinner lists the three categories plus one more entry.
        waitUntil { add.findViewById<Spinner>(R.id.spinnerCategory).adapter?.count == 4 }
        return add
    }

    private fun fillProduct(add: ProductAddActivity, title: String, price: String) {
        add.findViewById<EditText>(R.id.edtTitle).setText(title)
        add.findViewById<Spinner>(R.id.spinnerCategory).setSelection(2) // Science
        add.findViewById<EditText>(R.id.edtPrice).setText(price)
        add.findViewById<EditText>(R.id.edtDesc).setText("A short description.")
    }

    /** Taps the picker button, lets the user grant storage access and answers the chooser with [name]. */
    private fun pick(add: ProductAddActivity, button: Int, name: String, bytes: ByteArray) {
        // External storage and the storage permissions are granted first, so the picker tap goes
        // on to the chooser.
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        add.findViewById<View>(button).performClick()
        // The chooser is started for a result, so the request is read from the activity's own
        // shadow.
        waitUntil { shadowOf(add).peekNextStartedActivityForResult() != null }
        val request = shadowOf(add).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        // Clears the app's record of started activities so later checks of nextStartedActivity see
        // only newer intents.
        shadowOf(app).clearNextStartedActivities()
        val file = File(app.cacheDir, name).apply { writeBytes(bytes) }
        // The chosen file is written to the cache directory and returned as a file URI, as a real
        // chooser would return it.
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The button shows the file name once the screen has accepted the picked file.
        waitUntil { text(add.findViewById(button)) == name }
    }

    /** Taps [view] and returns the toast it shows (waiting for one when [wait]). */
    private fun clickForToast(view: View, wait: Boolean = true): String? {
        ShadowToast.reset()
        view.performClick()
        // With wait false a check that only shakes a view returns null at once instead of waiting
        // for a toast that never comes.
        if (wait) waitUntil { latestToast() != null }
        return latestToast()
    }

    /** Pulls the list down as a finger does and waits for it to hold [count] items again. */
    private fun pullToRefresh(swipe: SwipeRefreshLayout, list: RecyclerView, count: Int) {
        // At least one row must be present first, so that the drop to zero below can only come
        // from the refresh.
        list.waitForItems(1)
        val t = SystemClock.uptimeMillis()
        val x = swipe.width / 2f
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        // Sixteen moves, 40 pixels apart, drag the finger from near the top down to 640 over 700
        // ms, far enough to pass the refresh trigger.
        for (y in 40..640 step 40) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y.toFloat(), 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 640f, 0))
        assertTrue(swipe.isRefreshing)
        // Robolectric does not draw, so the spinner's end-of-animation hook (called from drawing),
        // which starts the refresh, is called here as the drawing would.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(swipe.getChildAt(1))
        // Starting the refresh clears the list before the first page is loaded again.
        assertEquals(0, list.adapter!!.itemCount)
        list.waitForItems(count)
        waitUntil { !swipe.isRefreshing }
    }

    /** "year-month-day" in the Persian calendar, [daysAgo] days before now. */
    private fun persianDay(daysAgo: Int) =
        PersianDate(System.currentTimeMillis() - daysAgo * 86_400_000L).run { "$shYear-$shMonth-$shDay " }

    /**
     * Walks the view tree depth first and collects every view of the given class, in child order.
     */
    private fun <T : View> views(root: View, cls: Class<T>): List<T> =
        if (cls.isInstance(root)) listOf(cls.cast(root)!!)
        else if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), cls) }
        else emptyList()
}
