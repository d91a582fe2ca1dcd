/*
 * Hosts the five main screens in a ViewPager2 that changes page only through a row of bottom
 * items, and turns an incoming payment link into a result message. onCreate inflates the binding
 * before wiring the pager, because the lazy item array reads the binding and must not be touched
 * earlier. Back presses return to the first page before leaving.
 */
package com.app.mehrazi.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.mehrazi.R
import com.app.mehrazi.databinding.ActivityMainBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.custom_view.BnvItemView
import com.app.mehrazi.ui.main.about.AboutFragment
import com.app.mehrazi.ui.main.home.HomeFragment
import com.app.mehrazi.ui.main.profile.ProfileFragment
import com.app.mehrazi.ui.main.search.SearchFragment
import com.app.mehrazi.ui.main.studying.StudyingFragment
import com.app.mehrazi.ui.tools.ViewPager2Adapter

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    companion object {
        /**
         * Starts MainActivity as the root of a fresh task, clearing any activities already in it.
         */
        fun sendIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(this)
            }
        }
    }

    /**
     * The order must match the order in which initViewPager adds fragments, because an item's
     * index is used as its page index.
     */
    private val bnvItems: Array<BnvItemView> by lazy {
        arrayOf(
            binding.bivHome,
            binding.bivStudying,
            binding.bivSearch,
            binding.bivAbout,
            binding.bivProfile
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initDrawer()
        initViewPager()

    }


    /**
     * Reads the payment result from the link's path segments. For /product/ok the segments are
     * [product, ok] and a success message is shown. Any second segment other than ok shows a
     * failure message, and ok with another first segment shows nothing. A path with fewer than two
     * segments throws on indexing, and the exception is only logged.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val uri = intent.data
        if (uri != null && uri.isHierarchical) {
            val params: List<String> = uri.pathSegments
            try {
                val productType: String = params[0]
                if (params[1] == "ok") {
                    if (productType == "product") {
                        val successText = getString(R.string.success)
                        val successDescText = getString(R.string.success_pay_product)
                        showPayResult(successText, successDescText, true)
                    }
                } else {
                    val failText = getString(R.string.un_success)
                    val failDescText = getString(R.string.un_success_pay_desc)
                    showPayResult(failText, failDescText, false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun listeners() {
    }

    private fun initViewPager() {
        val adapter = ViewPager2Adapter(supportFragmentManager, lifecycle)

        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through the bottom items and the back handling.
        binding.viewPager.isUserInputEnabled = false
        adapter.apply {
            addFragment(HomeFragment.newInstance())
            addFragment(StudyingFragment.newInstance())
            addFragment(SearchFragment.newInstance())
            addFragment(AboutFragment.newInstance())
            addFragment(ProfileFragment.newInstance())
        }

        bnvItems[0].isSelected = true
        bnvItems.forEachIndexed { _, biv ->
            biv.setOnClickListener {
                // Selects the tapped item, deselects the rest, and jumps to the matching page
                // without animation.
                bnvItems.forEachIndexed { i, bnvItem ->
                    if (biv == bnvItem) {
                        bnvItem.isSelected = true
                        binding.viewPager.setCurrentItem(i, false)
                    } else
                        bnvItem.isSelected = false
                }
            }
        }
    }

    private fun initDrawer() {
    }

    override fun onBackPressed() {
        when {
            // On any page but the first, clicking the first item reuses its listener to select it
            // and move back to page 0. Only on page 0 does back leave the activity.
            binding.viewPager.currentItem != 0 -> {
                bnvItems[0].performClick()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }
}
