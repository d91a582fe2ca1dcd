/*
 * Robolectric tests for start-up and the main screen. They cover the splash screen storing
 * settings, dropping an unknown session, a forced or skippable update dialog, and retry after a
 * connection error. They also cover bottom-tab switching and back, the home slider and categories,
 * About, Profile with logout, the HTML text screen, custom item attributes, and the status view's
 * error, reload and empty states. StubServer.stop and start imitate the network dropping within a
 * test. splashWithUpdate sets the store's version fields before it builds a splash, so the update
 * dialog appears.
 */
package com.app.mehrazi

import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.mehrazi.data.local.DbHolder
import com.app.mehrazi.data.local.LoginHolder
import com.app.mehrazi.data.local.SettingHolder
import com.app.mehrazi.ui.auth.login.LoginActivity
import com.app.mehrazi.ui.favorites.FavoritesActivity
import com.app.mehrazi.ui.main.MainActivity
import com.app.mehrazi.ui.main.about.AboutFragment
import com.app.mehrazi.ui.main.home.HomeFragment
import com.app.mehrazi.ui.main.profile.ProfileFragment
import com.app.mehrazi.ui.main.search.SearchFragment
import com.app.mehrazi.ui.main.studying.StudyingFragment
import com.app.mehrazi.ui.my_panel.MyPanelActivity
import com.app.mehrazi.ui.products.ProductsActivity
import com.app.mehrazi.ui.splash.SplashActivity
import com.app.mehrazi.ui.text.TextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

class StartTest : AppTest() {

    @Test
    fun splashStoresSettingsAndOpensHome() {
        signIn()
        val main = launchApp()
        // The splash screen is expected to have saved the server's settings and kept the signed-in
        // buyer's token.
        assertEquals(10000L, SettingHolder.getInstance(app).get().minimum_product_price)
        assertEquals("token-buyer", LoginHolder.getInstance(app).getUserToken())
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // The home list shows four rows once loaded.
        list.waitForItems(4)
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun splashLogsOutAnUnknownSession() {
        // A saved user that the stub server does not know must be logged out by the splash screen.
        LoginHolder.getInstance(app).saveUser(com.app.mehrazi.data.models.UserModel(9, "stale", "0", "X", "0"))
        launchApp()
        assertFalse(LoginHolder.getInstance(app).isLogin())
    }

    @Test
    fun splashUpdateDialogIsForcedOrSkippable() {
        // With force set to 1 the dialog has no skip button; Update opens the store link, and
        // cancelling finishes the splash without opening anything.
        val (forced, dialog) = splashWithUpdate(force = 1)
        assertEquals(3, SettingHolder.getInstance(app).get().app_version)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnNegative).visibility)
        dialog.findViewById<View>(R.id.btnPositive).performClick()
        assertEquals("https://example.com/app-update", shadowOf(app).nextStartedActivity.dataString)
        dialog.cancel() // back
        waitUntil { forced.isFinishing }
        assertNull(shadowOf(app).nextStartedActivity)

        // With force set to 0 the skip button leads on to the main screen and closes the splash.
        val (optional, dialog2) = splashWithUpdate(force = 0)
        dialog2.findViewById<View>(R.id.btnNegative).performClick()
        next(MainActivity::class.java)
        assertTrue(optional.isFinishing)
    }

    @Test
    fun splashOffersRetryAfterAConnectionError() {
        // The server is down before the splash starts, so its first request fails.
        StubServer.stop()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val retry = splash.findViewById<View>(R.id.txtRetry)
        waitUntil { retry.visibility == View.VISIBLE }
        assertTrue(latestToast()!!.startsWith("Failed to connect"))
        // After the failure, Retry is shown, the spinner is hidden and a connection toast appears;
        // once the server is back, Retry opens the main screen.
        assertEquals(View.GONE, splash.findViewById<View>(R.id.progressBar).visibility)
        StubServer.start()
        retry.performClick()
        next(MainActivity::class.java)
    }

    @Test
    fun bottomItemsSwitchTabsAndBackReturnsHome() {
        val main = launchApp()
        val items = listOf(R.id.bivHome, R.id.bivStudying, R.id.bivSearch, R.id.bivAbout, R.id.bivProfile)
        val pages = listOf(HomeFragment::class.java, StudyingFragment::class.java, SearchFragment::class.java,
            AboutFragment::class.java, ProfileFragment::class.java)
        // Goes from Profile down to Studying; each switch must show the matching fragment with
        // exactly that one item selected. Home is left out because it is the starting tab.
        for (i in 4 downTo 1) {
            assertTrue(pages[i].isInstance(main.open(items[i])))
            assertEquals(listOf(i), items.indices.filter { main.findViewById<View>(items[it]).isSelected })
        }
        // Back from another tab returns to Home first, and only a second back finishes the
        // activity.
        main.open(R.id.bivSearch)
        main.onBackPressed()
        // The check waits until the Home fragment is resumed, not just created.
        waitUntil { main.current()?.isResumed == true }
        assertTrue(main.current() is HomeFragment)
        assertTrue(main.findViewById<View>(R.id.bivHome).isSelected)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeShowsSliderAndCategoriesThatOpenTheirProductsOrLink() {
        val main = launchApp()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView).waitForItems(4)
        val dao = DbHolder.getInstance(app).categoryDao()
        // Categories are also saved locally; the wait is for all three rows.
        waitUntil { dao.getAll().size == 3 }
        assertEquals(listOf("Novels", "Science", "Poetry"), dao.getAll().map { it.title })

        // Row 0 of the home list is the slider.
        val slider = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewPager2>(R.id.viewPager)
        // Slide 0 opens an external link, and slide 1 opens the Novels products screen.
        slider.slide(0).performClick()
        val link = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.com/book-fair", link.dataString)
        slider.slide(1).performClick()
        assertEquals("Novels", toolbarTitle(next(ProductsActivity::class.java)))

        // Row 2 is the Science category; tapping it opens that category's products.
        val category = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Science", text(category.findViewById(R.id.txtTitle)))
        category.findViewById<View>(R.id.frameClick).performClick()
        assertEquals("Science", toolbarTitle(next(ProductsActivity::class.java)))
    }

    @Test
    fun aboutShowsTheTextAndInstagramOnlyWhenAPageIsSet() {
        val about = launchApp().open(R.id.bivAbout).requireView()
        assertTrue(text(about.findViewById(R.id.txtText)).startsWith("About the shop"))
        about.findViewById<View>(R.id.fabInstagram).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        assertEquals("https://www.instagram.com/example", shadowOf(app).nextStartedActivity.dataString)

        val settings = SettingHolder.getInstance(app)
        // With the page cleared, a newly built main screen must hide the Instagram button.
        settings.set(settings.get().copy(instagram_page = ""))
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get().open(R.id.bivAbout)
        assertEquals(View.GONE, again.requireView().findViewById<View>(R.id.fabInstagram).visibility)
    }

    @Test
    fun profileShowsTheUserOpensPanelsAndLogsOutAfterAQuestion() {
        signIn()
        val profile = launchApp().open(R.id.bivProfile).requireView()
        val name = profile.findViewById<TextView>(R.id.txtProfileName)
        assertEquals("Sara Buyer", name.text.toString())
        assertEquals("09120000001", text(profile.findViewById(R.id.txtProfileMobile)))
        // Each profile row's first child is its tappable part.
        fun item(id: Int) = profile.findViewById<ViewGroup>(id).getChildAt(0)
        item(R.id.divMyPanel).performClick()
        next(MyPanelActivity::class.java)
        item(R.id.divFavorites).performClick()
        next(FavoritesActivity::class.java)

        item(R.id.divLogout).performClick()
        // Answering no to the logout question keeps the user signed in.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNegative).performClick()
        assertTrue(LoginHolder.getInstance(app).isLogin())
        item(R.id.divLogout).performClick()
        val question = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.logout_question), text(question.findViewById(R.id.txtDesc)))
        question.findViewById<View>(R.id.btnPositive).performClick()
        // After logout the name falls back to the login prompt and the logout row is hidden.
        waitUntil { name.text.toString() == app.getString(R.string.login_or_register) }
        assertFalse(LoginHolder.getInstance(app).isLogin())
        assertEquals(View.GONE, profile.findViewById<View>(R.id.divLogout).visibility)
        // Once logged out, both the panel and favorites rows lead to login.
        item(R.id.divMyPanel).performClick()
        next(LoginActivity::class.java)
        item(R.id.divFavorites).performClick()
        next(LoginActivity::class.java)
    }

    @Test
    fun textScreenShowsATitledHtmlText() {
        TextActivity.sendIntent(launchApp(), "Terms", "<p>Read <b>carefully</b></p>")
        val screen = next(TextActivity::class.java)
        assertEquals("Terms", toolbarTitle(screen))
        val body = screen.findViewById<TextView>(R.id.txtText).text as Spanned
        // The HTML is rendered: tags are removed and trim drops the line breaks the paragraph
        // leaves.
        assertEquals("Read carefully", body.toString().trim())
        // The single <b> becomes exactly one StyleSpan.
        assertEquals(1, body.getSpans(0, body.length, StyleSpan::class.java).size)
        screen.findViewById<View>(R.id.imgBack).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun bottomItemsDrawerItemsAndProgressTakeTheirAttributes() {
        val main = launchApp()
        val home = main.findViewById<ViewGroup>(R.id.bivHome)
        val search = main.findViewById<ViewGroup>(R.id.bivSearch)
        assertEquals("Home", text(home.findViewById(R.id.txtTitle)))
        assertEquals("Search", text(search.findViewById(R.id.txtTitle)))
        assertNotNull(home.findViewById<ImageView>(R.id.imgIcon).drawable)
        // The selected Home item takes the main colour, and the unselected Search item takes gray.
        assertEquals(color(R.color.color_main), home.findViewById<TextView>(R.id.txtTitle).currentTextColor)
        assertEquals(color(R.color.gray500), search.findViewById<TextView>(R.id.txtTitle).currentTextColor)

        val panel = main.open(R.id.bivProfile).requireView().findViewById<ViewGroup>(R.id.divMyPanel)
        val title = panel.findViewById<TextView>(R.id.txtTitle)
        assertEquals("My panel", title.text.toString())
        assertEquals(color(R.color.black), title.currentTextColor)
        assertNotNull(panel.findViewById<ImageView>(R.id.imgLeft).drawable)

        panel.getChildAt(0).performClick()
        val login = next(LoginActivity::class.java)
        // The submit button's spinner is the first child of progressSubmit and is tinted white.
        val spinner = login.findViewById<ViewGroup>(R.id.progressSubmit).getChildAt(0) as ProgressBar
        assertEquals(color(R.color.white), spinner.indeterminateTintList!!.defaultColor)
    }

    @Test
    fun statusViewShowsErrorReloadsAndShowsEmpty() {
        // The splash runs with the server up only to capture the intent it starts; the main screen
        // is then built from that intent with the server down.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var intent: Intent? = null
        waitUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        StubServer.stop()
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val status = main.findViewById<View>(R.id.uiStatusView)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        val refresh = status.findViewById<View>(R.id.vusFrameRefresh)
        // While the server is down, home shows the refresh control and hides the list.
        waitUntil { refresh.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)

        StubServer.start()
        refresh.performClick()
        // Right after the tap, the status view switches from refresh to the spinner.
        assertEquals(View.VISIBLE, status.findViewById<View>(R.id.vusProgressBar).visibility)
        assertEquals(View.GONE, refresh.visibility)
        list.waitForItems(4)
        assertEquals(View.GONE, status.visibility)

        val studying = main.open(R.id.bivStudying).requireView()
        // The Studying tab shows the empty state with its title.
        waitUntil { studying.findViewById<View>(R.id.vusLinearEmpty).visibility == View.VISIBLE }
        assertEquals("Nothing to study", text(studying.findViewById(R.id.vusTxtTitle)))
    }

    // helpers

    private fun splashWithUpdate(force: Int): Pair<SplashActivity, Dialog> {
        // The version and force flag are set before the splash is built, so its first settings
        // answer asks for an update.
        store.appVersion = 3
        store.updateForce = force
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return splash to ShadowDialog.getLatestDialog()
    }

    /** The slide's tappable frame at [page], after paging the slider there. */
    private fun ViewPager2.slide(page: Int): View {
        // The page is set without smooth scrolling; ViewPager2 keeps its pages in an inner
        // RecyclerView, which is its first child.
        setCurrentItem(page, false)
        val pages = getChildAt(0) as RecyclerView
        waitUntil { pages.findViewHolderForAdapterPosition(page)?.itemView?.findViewById<View>(R.id.frameClick) != null }
        return pages.findViewHolderForAdapterPosition(page)!!.itemView.findViewById(R.id.frameClick)
    }

    /**
     * Reads the title shown in [screen]'s toolbar.
     */
    private fun toolbarTitle(screen: android.app.Activity) = text(screen.findViewById(R.id.txtToolbarTitle))
}
