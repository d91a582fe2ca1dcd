package com.app.mehrazi.example

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.mehrazi.R
import com.app.mehrazi.ui.main.MainActivity
import com.app.mehrazi.ui.splash.SplashActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The README's start example. It does the host's part and no more: starts the server replacement,
 * launches the app at SplashActivity under Robolectric, starts the Activity the app asks for, and
 * prints what the screens show.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        StubServer.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("== Splash ==\n" + show(splash.window.decorView))
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val home = main.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { home.adapter?.itemCount?.takeIf { it > 0 } }
        waitFor { home.childCount.takeIf { it > 0 } }
        println("== Main screen, Home tab ==\n" + show(main.window.decorView))
        StubServer.stop()
    }

    private fun <T> waitFor(get: () -> T?): T {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            get()?.let { return it }
            Thread.sleep(10)
        }
        error("The app did not answer")
    }

    /**
     * The visible texts of [view]'s tree, one a line; a pager shows its number of pages, a loaded
     * image and a progress spinner their kind.
     */
    private fun show(view: View): String = when {
        !view.isShown -> ""
        view is ViewPager2 -> "(${view.adapter?.itemCount} pages)\n" + show(view.getChildAt(0))
        view is ImageView -> if (view.drawable != null) "[image]\n" else ""
        view is ProgressBar -> "[progress]\n"
        view is TextView -> view.text.takeIf { it.isNotBlank() }?.let { "$it\n" } ?: ""
        view is ViewGroup -> (0 until view.childCount).joinToString("") { show(view.getChildAt(it)) }
        else -> ""
    }
}
