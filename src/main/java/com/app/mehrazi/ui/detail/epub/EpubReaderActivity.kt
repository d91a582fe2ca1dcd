/*
 * Displays an EPUB book that is stored encrypted. onCreate decrypts the file from the FILE_PATH
 * extra into a cache file on the IO dispatcher; on success load() parses it, fills the chapter
 * drawer from the first page's anchors and adds one EpubReaderFragment per page to a ViewPager2.
 * The drawer and pager share indices: selecting a page highlights the menu row with that number,
 * and tapping a row opens the page with that number. The settings sheet saves text size, line
 * height, theme and font to SettingHolder and posts them to public LiveData fields, while
 * brightness goes straight to the window attributes.
 */
package com.app.mehrazi.ui.detail.epub

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.mehrazi.R
import com.app.mehrazi.data.local.SettingHolder
import com.app.mehrazi.databinding.ActivityEpubReaderBinding
import com.app.mehrazi.databinding.SheetEpubSettingBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.ui.tools.ViewPager2Adapter
import com.app.mehrazi.utils.JealousSky2
import com.app.mehrazi.utils.dp
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.toast
import com.app.mehrazi.utils.visible
import com.app.mehrazi.utils.epub.app.util.XmlUtil
import com.app.mehrazi.utils.epub.component.EpubReaderComponent
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class EpubReaderActivity : BaseActivity() {

    private lateinit var binding: ActivityEpubReaderBinding

    /**
     * Book id from the ID extra, 0 when absent; passed unchanged to every page fragment.
     */
    private var id: Long = 0L
    /**
     * Decrypted copy of the book, assigned on the IO thread before decryption starts; deleted in
     * onDestroy and when decryption fails.
     */
    var outPutFile: File? = null

    /**
     * Kept so that showSettingSheet returns early while a sheet is already showing; otherwise a
     * new dialog replaces it.
     */
    private var settingSheet: BottomSheetDialog? = null
    /**
     * Stays empty when the FILE_PATH extra is missing, so opening File("") fails and the failure
     * toast is shown.
     */
    private var filePath: String = ""

    internal val settingHolder by lazy {
        SettingHolder.getInstance(this@EpubReaderActivity)
    }
    /**
     * Sheet values as posted: text size is seek progress plus 15, line height progress plus 10,
     * theme a colour-button index 0 to 3, font a position in R.array.font_names.
     */
    val textSizeLiveData = MutableLiveData<Int>()
    val lineHeightLiveData = MutableLiveData<Int>()
    val themeLiveData = MutableLiveData<Int>()
    val fontLiveData = MutableLiveData<Int>()

    /**
     * Holds the fragments in page order, so an index here equals the pager position; empty until
     * load() succeeds.
     */
    private val fragments = arrayListOf<EpubReaderFragment>()
    private val menuAdapter: EpubMenuAdapter by lazy {
        EpubMenuAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEpubReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkArguments()
        // Decryption and file copying run on the IO dispatcher, in lifecycleScope so that leaving the
        // screen stops them. The toast and load() are sent back through lifecycleScope, whose
        // launches run on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {

            // The book is stored encrypted; decrypt it into a cache file before loading
            outPutFile = File(cacheDir.absolutePath + "/134t5565476553453" + filePath.split(".").last())

            // Any exception from key setup, opening or copying becomes a failed result, so the
            // partial output can be deleted below.
            val result = runCatching {
                val jealousSky = JealousSky2.getInstance()
                jealousSky.initialize(
                    "ENCRYPTION_KEY_PLACEHOLDER",
                    "ENCRYPTION_IV_PLACEHOLDER"
                )
                val inputStream = CipherInputStream(
                    FileInputStream(File(filePath)),
                    jealousSky.getCipher(Cipher.DECRYPT_MODE)
                )


                // outPutFile was assigned just above, so it is not null here.
                val out = BufferedOutputStream(FileOutputStream(outPutFile!!))
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                val buf = ByteArray(1024)
                var read: Int

                // The nested use blocks close the output and then the input, also when a read or
                // write throws.
                inputStream.use {
                    out.use {
                        while ((inputStream.read(buf).also { read = it }) != -1) {
                            // Throws CancellationException once lifecycleScope is cancelled;
                            // runCatching catches it, so the failure branch deletes the partial
                            // file.
                            ensureActive()
                            out.write(buf, 0, read)
                        }

                        out.flush()
                    }
                }
            }

            if (result.isFailure) {
                outPutFile?.delete()
                // Toasts must be shown on the main thread, so this is relaunched in lifecycleScope
                // instead of being called from the IO coroutine.
                lifecycleScope.launch {
                    toast(R.string.load_epub_failed)
                }
            }

            if (result.isSuccess) {
                lifecycleScope.launch {
                    // load() touches views, so it also runs on the main thread.
                    load(outPutFile!!.path)
                }
            }
        }
        // Restores the brightness saved by the settings sheet; the current window value is the
        // default, so nothing changes when none was saved.
        window.attributes.screenBrightness = SettingHolder.getInstance(this@EpubReaderActivity)
            .getFloat("EPUB_BRIGHTNESS", window.attributes.screenBrightness)
        // The menu adapter is attached now and filled later by load().
        initMenuRecycler()
    }


    private fun checkArguments() {
        id = intent.getLongExtra("ID", 0)
        filePath = intent.getStringExtra("FILE_PATH") ?: ""
    }

    override fun listeners() {
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
        binding.imgSetting.setOnClickListener {
            binding.linearToolbar.gone()
            showSettingSheet()
        }
        binding.imgSearch.setOnClickListener {
            binding.linearToolbar.gone()
            // getOrNull keeps the search button harmless before load() has added fragments.
            fragments.getOrNull(binding.viewPager.currentItem)?.showSearchSheet()
        }
        binding.imgMenu.setOnClickListener {
            binding.linearToolbar.gone()
            binding.drawer.openDrawer(Gravity.LEFT)
        }

        // Position 0 is the centred page, -1 one page to the left and 1 one page to the right.
        binding.viewPager.setPageTransformer { page, position ->
            page.setBackgroundColor(Color.WHITE)
            when {
                position < -1 -> {
                    page.alpha = 1f
                }
                position <= 0 -> {
                    page.alpha = 1f
                    // For position in (-1, 0] this is position times width: with width 1000 and
                    // position -0.5, 1000 - 1.5 * 1000 = -500.
                    page.translationX = page.width - (1 - position) * page.width
                    page.elevation = dp(0).toFloat()
                }
                position <= 1 -> {
                    page.translationX = 0f
                    page.alpha = 1f
                    // Pages in (0, 1] get no offset and sit 10dp above the page moving left.
                    page.elevation = dp(10).toFloat()
                }
                else -> {
                    page.alpha = 1f
                }
            }
        }
    }

    /**
     * Parses the decrypted book and builds the menu and pages; any exception shows the failure
     * toast, and the page-change callback is still registered afterwards.
     */
    fun load(file: String) {
        try {
            val epubReader = EpubReaderComponent(file)
            val bookEntity = epubReader.make(this)
            // Each entry is a page path; the first one is read as the table of contents.
            val allPage: List<String> = bookEntity.pagePathList

            // Throws IndexOutOfBounds when the book has no pages, which the catch turns into a
            // toast.
            val menus = XmlUtil
                .getRootElement(allPage[0])
                .getElementsByTagName("a")

            val menuList = arrayListOf<String>()
            // Row 0 opens the first page and row n the pager page n: the first non-blank anchor
            // text is row 1 and maps to page 1.
            menuList.add(getString(R.string.first_page))
            for (i in 0 until menus.length) {
                val title = menus.item(i).textContent
                if (title.trim().isNotEmpty()) {
                    menuList.add(title)
                }
            }
            menuAdapter.addData(menuList)

            // The adapter is set on the pager before the fragments are added to it.
            val adapter = ViewPager2Adapter(supportFragmentManager, lifecycle)
            binding.viewPager.adapter = adapter

            allPage.forEachIndexed { index, s ->
                val fragment = EpubReaderFragment.newInstance(
                    id,
                    index,
                    s,
                    epubReader.absolutePath,
                    object : EpubListener {
                        // Tapping a page toggles the top toolbar.
                        override fun onPageClicked() {
                            if (binding.linearToolbar.visibility == View.VISIBLE) {
                                binding.linearToolbar.gone()
                            } else {
                                binding.linearToolbar.visible()
                            }
                        }
                    }
                )
                adapter.addFragment(fragment)
                fragments.add(fragment)
            }
        } catch (e: Exception) {
            toast(R.string.load_epub_failed)
        }

        // Keeps the drawer highlight on the selected page; each call of load() adds one more
        // callback.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                menuAdapter.select(position)
            }
        })
    }

    private fun initMenuRecycler() {
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerMenu.layoutManager = layoutManager
        binding.recyclerMenu.adapter = menuAdapter
        menuAdapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                if (obj is String) {
                    binding.drawer.closeDrawer(Gravity.LEFT)
                    // false jumps without the smooth scroll through the pages in between.
                    binding.viewPager.setCurrentItem(position, false)
                    menuAdapter.select(position)
                }
            }
        }
    }

    /**
     * Builds the sheet with the saved values; each control writes its value to the LiveData fields
     * and SettingHolder under the same keys used here.
     */
    private fun showSettingSheet() {
        if (settingSheet?.isShowing == true) return
        settingSheet = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val sheetBinding = SheetEpubSettingBinding.inflate(layoutInflater, null, false)
        settingSheet?.setContentView(sheetBinding.root)
        settingSheet?.window?.setDimAmount(0.1f)
        settingSheet?.show()
        val behavior = settingSheet?.behavior
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        val attrs = window.attributes

        val defaultTextSize = settingHolder
            .getInt("EPUB_TEXT_SIZE", 20)
        val defaultLineHeight = settingHolder
            .getInt("EPUB_LINE_HEIGHT", 20)
        val defaultBrightness = settingHolder
            .getFloat("EPUB_BRIGHTNESS", attrs.screenBrightness)
        val defaultTheme = settingHolder
            .getInt("EPUB_THEME", 0)
        val defaultFont = settingHolder
            .getInt("EPUB_FONT", 0)

        // Progress is text size minus 15: the default of 20 shows as progress 5.
        sheetBinding.seekTextSize.progress = defaultTextSize - 15
        sheetBinding.seekTextSize.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            var time: Long = 0

            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                // While dragging, a value is posted at most once per 300 ms. The final position
                // is posted and saved from onStopTrackingTouch.
                if (System.currentTimeMillis() - time > 300) {
                    textSizeLiveData.postValue(progress + 15)
                    time = System.currentTimeMillis()
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                textSizeLiveData.postValue(seekBar.progress + 15)
                settingHolder.setInt("EPUB_TEXT_SIZE", seekBar.progress + 15)
            }
        })

        // Progress is line height minus 10: the default of 20 shows as progress 10.
        sheetBinding.seekLineHeight.progress = defaultLineHeight - 10
        sheetBinding.seekLineHeight.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            var time: Long = 0

            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                if (System.currentTimeMillis() - time > 300) {
                    lineHeightLiveData.postValue(progress + 10)
                    time = System.currentTimeMillis()
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                lineHeightLiveData.postValue(seekBar.progress + 10)
                settingHolder.setInt("EPUB_LINE_HEIGHT", seekBar.progress + 10)
            }
        })

        // Brightness 0..1 is scaled to 0..255; a negative window value such as -1 (system
        // brightness) gives a negative progress, which SeekBar clamps to its minimum.
        sheetBinding.seekBrightness.progress = (255 * defaultBrightness).toInt()
        sheetBinding.seekBrightness.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                // Applied at once, for example progress 128 gives 0.502; it is saved only when the
                // drag ends.
                attrs.screenBrightness = (progress.toFloat() / 255f)
                window.attributes = attrs
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(p0: SeekBar?) {
                settingHolder.setFloat("EPUB_BRIGHTNESS", attrs.screenBrightness)
            }
        })

        // A button's array index is the theme value that is posted and saved.
        val colorButtons = arrayOf(
            sheetBinding.imgColor1,
            sheetBinding.imgColor2,
            sheetBinding.imgColor3,
            sheetBinding.imgColor4
        )

        val colorButtonChecks = arrayOf(
            sheetBinding.imgCheck1,
            sheetBinding.imgCheck2,
            sheetBinding.imgCheck3,
            sheetBinding.imgCheck4
        )
        Glide.with(this).load(R.drawable.shape_epub_back_1).circleCrop().into(sheetBinding.imgColor1)
        Glide.with(this).load(R.drawable.shape_epub_back_2).circleCrop().into(sheetBinding.imgColor2)
        Glide.with(this).load(R.drawable.shape_epub_back_3).circleCrop().into(sheetBinding.imgColor3)
        Glide.with(this).load(R.drawable.shape_epub_back_4).circleCrop().into(sheetBinding.imgColor4)

        // Only the check mark of the saved theme is shown; a saved value outside 0 to 3 shows
        // none.
        colorButtons.forEachIndexed { index, b ->
            if (index == defaultTheme) {
                colorButtonChecks[index].visible()
            } else {
                colorButtonChecks[index].gone()
            }
            b.setOnClickListener {
                themeLiveData.postValue(index)
                settingHolder.setInt("EPUB_THEME", index)
                colorButtonChecks.forEachIndexed { index2, imageView ->
                    if (index2 == index) {
                        imageView.visible()
                    } else {
                        imageView.gone()
                    }
                }
            }
        }


        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        sheetBinding.recyclerFonts.layoutManager = layoutManager
        val fontAdapter = FontAdapter()
        // Set before the adapter is attached, so the saved font is marked on the first bind.
        fontAdapter.selectedIndex = defaultFont
        sheetBinding.recyclerFonts.adapter = fontAdapter
        val fontTitles = resources.getStringArray(R.array.font_names)
        fontAdapter.addData(fontTitles.toList())
        fontAdapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                fontLiveData.postValue(position)
                fontAdapter.select(position)
                settingHolder.setInt("EPUB_FONT", position)
            }
        }
    }

    /**
     * Back first closes an open drawer and only then leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.drawer.isDrawerOpen(Gravity.LEFT)) {
            binding.drawer.closeDrawer(Gravity.LEFT)
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the decrypted copy; the decryption coroutine itself stops with lifecycleScope.
        outPutFile?.delete()
    }

    companion object {
        private const val TAG = "EpubReaderActivityTAG"
        /**
         * Starts the reader itself and also returns the intent that was used.
         */
        fun sendIntent(context: Context, id: Long, filePath: String): Intent {
            val intent = Intent(context, EpubReaderActivity::class.java)
            intent.putExtra("ID", id)
            intent.putExtra("FILE_PATH", filePath)
            context.startActivity(intent)
            return intent
        }
    }
}
