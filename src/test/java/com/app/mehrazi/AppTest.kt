package com.app.mehrazi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.mehrazi.data.local.DbHolder
import com.app.mehrazi.data.local.LoginHolder
import com.app.mehrazi.data.local.SettingHolder
import com.app.mehrazi.data.models.UserModel
import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.ui.detail.DetailActivity
import com.app.mehrazi.ui.main.MainActivity
import com.app.mehrazi.ui.products.ProductsActivity
import com.app.mehrazi.ui.splash.SplashActivity
import com.app.mehrazi.utils.AppFolders
import com.app.mehrazi.utils.SingletonHolder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * Base of the app's tests: the stub server runs in-process with fresh seed data, and the test does
 * the host's part, starting each Activity that the app asks for.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected val store get() = StubServer.store

    /** An exception that reached the main thread uncaught: on a device, the app would have crashed. */
    private var crash: Throwable? = null

    @Before
    fun startServer() {
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        StubServer.start()
        store.reset()
        // A fresh process: the app's singletons are built anew on this test's application.
        LoginHolder.renew(LoginHolder(app))
        SettingHolder.renew(SettingHolder(app))
        DbHolder.renew(DbHolder(app))
        AppFolders.renew(AppFolders(app))
    }

    /** Lets the calls this test started answer inside it, so that none lands in the next test. */
    @After
    fun finishCalls() {
        val calls = RetrofitAdapter.provideHttpClient().dispatcher
        waitUntil { calls.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        crash?.let { throw AssertionError("The app crashed", it) }
    }

    private fun <T : Any> SingletonHolder<T, *>.renew(fresh: T) =
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(this, fresh)

    /** Runs the main looper until [done] holds, while OkHttp and the server work on their threads. */
    protected fun waitUntil(timeoutMs: Long = 8000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting (last toast: ${latestToast()})" }
            Thread.sleep(10)
        }
    }

    /** Waits for the app to start an Activity of [cls] and creates it as the host would. */
    protected fun <T : Activity> next(cls: Class<T>): T {
        var intent: Intent? = null
        waitUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(cls.name, intent!!.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Launches the app at its splash and returns the main screen it opens. */
    protected fun launchApp(): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return next(MainActivity::class.java)
    }

    /** A returning user: the session the login screen saves, for a seeded account's fixed token. */
    protected fun signIn(seller: Boolean = false) {
        val user = if (seller) UserModel(2, "token-seller", "250000", "Reza Seller", "09120000002")
        else UserModel(1, "token-buyer", "0", "Sara Buyer", "09120000001")
        LoginHolder.getInstance(app).saveUser(user)
    }

    /** The tab's fragment on the main screen's pager, or null before it exists. */
    protected fun MainActivity.current(): Fragment? =
        supportFragmentManager.findFragmentByTag("f${findViewById<ViewPager2>(R.id.viewPager).currentItem}")

    /** Taps a bottom item and returns the tab's fragment once it is shown. */
    protected fun MainActivity.open(item: Int): Fragment {
        findViewById<View>(item).performClick()
        waitUntil { current()?.isResumed == true && current()?.view != null }
        return current()!!
    }

    /** Home's Novels category opened, its product list's first page loaded. */
    protected fun novels(main: MainActivity): RecyclerView {
        main.findViewById<RecyclerView>(R.id.recyclerView).waitForItems(2).row(1).findViewById<View>(R.id.frameClick).performClick()
        return next(ProductsActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView).waitForItems(10)
    }

    /** Taps the product at [position] of [list] and returns its loaded detail. */
    protected fun openDetail(list: RecyclerView, position: Int): DetailActivity {
        list.row(position).findViewById<View>(R.id.frameClick).performClick()
        return nextDetail()
    }

    /** The detail screen the app opens, once its product has loaded. */
    protected fun nextDetail(): DetailActivity {
        val detail = next(DetailActivity::class.java)
        waitUntil { text(detail.findViewById(R.id.txtTitle)).isNotEmpty() }
        return detail
    }

    /** The item view at [position], scrolled into view first. */
    protected fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** True when the field shook since the last look; clears it for the next one. */
    protected fun shook(activity: Activity, id: Int): Boolean {
        val view = activity.findViewById<View>(id)
        return (view.animation != null).also { view.clearAnimation() }
    }

    /** Lets the app run for [ms] of real time, to see that something does not happen. */
    protected fun pause(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        waitUntil { System.currentTimeMillis() >= end }
    }

    protected fun color(res: Int) = ContextCompat.getColor(app, res)

    protected fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    protected fun text(view: View) = (view as TextView).text.toString()

    /** Waits for this list to hold at least [count] items and to lay some of them out. */
    protected fun RecyclerView.waitForItems(count: Int): RecyclerView {
        waitUntil { (adapter?.itemCount ?: 0) >= count && childCount > 0 }
        return this
    }
}
