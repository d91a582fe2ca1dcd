/*
 * Shows one EPUB page as styled text and lets the reader highlight and search it. The page's id,
 * index, HTML and base path come from the arguments. The HTML is parsed off the main thread, then
 * reload builds a Spannable from it, adds the saved highlights and any search match, and puts it
 * in the TextView inside the NestedScrollView. Text size, line spacing, theme and font come from
 * SettingHolder at start, and later from the host activity's LiveData. Highlights are saved in
 * SharedPreferences per id and page, and each save is followed by a reload. Search runs from a
 * bottom sheet and scrolls reload to the chosen match, while images load through Glide into
 * placeholder drawables.
 */
package com.app.mehrazi.ui.detail.epub

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.app.mehrazi.R
import com.app.mehrazi.data.local.SettingHolder
import com.app.mehrazi.databinding.FragmentEpubReaderBinding
import com.app.mehrazi.databinding.SheetEpubSearchBinding
import com.app.mehrazi.utils.dp
import com.app.mehrazi.utils.getScreenWidth
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.inVisible
import com.app.mehrazi.utils.setTextColorRes
import com.app.mehrazi.utils.visible
import com.app.mehrazi.utils.epub.util.EpubUtil
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EpubReaderFragment : Fragment() {

    lateinit var binding: FragmentEpubReaderBinding
    /**
     * Book id. Together with pageIndex it names the SharedPreferences file that holds this page's
     * highlights.
     */
    private var id: Long = 0
    private var pageIndex: Int = 0
    /**
     * Raw page content from the arguments, passed to EpubUtil.getHtmlContent to get htmlContent.
     */
    private var pageContent: String = ""
    /**
     * Prefix joined to each image source in CustomImageGetter to form the Glide load path.
     */
    var absolutePath: String = ""
    private var htmlContent: String = ""

    private val settingHolder by lazy { SettingHolder.getInstance(requireContext()) }
    /**
     * Indexed by the stored EPUB_FONT value, so only 0 to 3 are valid font indexes.
     */
    private val fonts = arrayOf(
        R.font.iransant_fa_num,
        R.font.b_roya_bold,
        R.font.far_nazanin,
        R.font.far_trafc_bold
    )

    private var listener: EpubListener? = null
    /**
     * Width in pixels that images are scaled to, set in onViewCreated.
     */
    var screenWidth = 0
    private var searchSheet: BottomSheetDialog? = null
    private var searchSheetBinding: SheetEpubSearchBinding? = null
    private var job: Job? = null
    /**
     * One-based number of the selected search match. It goes back to 1 whenever the query changes.
     */
    private var index = 1
    /**
     * Lowercased current query, kept so the search sheet can be reopened with it.
     */
    private var word = ""
    private var spannableText: Spannable? = null

    companion object {
        const val EPUB_TEXT_SIZE = "EPUB_TEXT_SIZE"
        const val EPUB_LINE_HEIGHT = "EPUB_LINE_HEIGHT"
        const val EPUB_THEME = "EPUB_THEME"
        const val EPUB_FONT = "EPUB_FONT"
        const val EPUB_BRIGHTNESS = "EPUB_BRIGHTNESS"

        /**
         * The listener is kept only in a field, not in the Bundle, so it is set only on instances
         * built here.
         */
        @JvmStatic
        fun newInstance(
            id: Long,
            index: Int,
            pageContent: String,
            absolutePath: String,
            listener: EpubListener
        ): EpubReaderFragment {
            val fragment = EpubReaderFragment()
            val args = Bundle()
            args.putLong("ID", id)
            args.putInt("INDEX", index)
            args.putString("PAGE_CONTENT", pageContent)
            args.putString("ABSOLUTE_PATH", absolutePath)
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEpubReaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkArguments()
        listeners()
        observeLiveData()

        setDefaultSetting()

        screenWidth = getScreenWidth() - requireContext().dp(24)
    }

    private fun checkArguments() {
        // The `!!` throws if the fragment has no arguments, so it must be created through
        // newInstance.
        id = arguments?.getLong("ID", 0L)!!
        pageIndex = arguments?.getInt("INDEX", 0)!!
        pageContent = arguments?.getString("PAGE_CONTENT") ?: ""
        absolutePath = arguments?.getString("ABSOLUTE_PATH") ?: ""
    }

    private fun listeners() {
        binding.txtContent.setOnClickListener {
            listener?.onPageClicked()
        }

        var actionMode: ActionMode? = null
        val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
            override fun onCreateActionMode(p0: ActionMode?, menu: Menu?): Boolean {
                // Replaces the platform's selection menu with the highlight colour items.
                val inflater: MenuInflater = activity!!.menuInflater
                menu?.clear()
                inflater.inflate(R.menu.menu_epub_select, menu)
                return true
            }

            override fun onPrepareActionMode(p0: ActionMode?, p1: Menu?): Boolean {
                return true
            }

            override fun onActionItemClicked(p0: ActionMode?, p1: MenuItem?): Boolean {
                // Item ids map to colour codes 0 to 3, which index getHighlightColor's array.
                // Delete stores code 0 as a new entry drawn in delete_highlight and keeps the
                // older entries. After saving, reload rebuilds the text so the new span shows.
                return when (p1!!.itemId) {
                    R.id.menuOrange -> {
                        saveHighlight(3)
                        reload(binding.txtContent.selectionStart)
                        false
                    }

                    R.id.menuDelete -> {
                        saveHighlight(0)
                        reload(binding.txtContent.selectionStart)
                        false
                    }

                    R.id.menuRed -> {
                        saveHighlight(1)
                        reload(binding.txtContent.selectionStart)
                        false
                    }

                    R.id.menuBlue -> {
                        saveHighlight(2)
                        reload(binding.txtContent.selectionStart)
                        false
                    }

                    else -> {
                        false
                    }
                }
            }

            override fun onDestroyActionMode(p0: ActionMode?) {
                actionMode = null
            }
        }

        binding.txtContent.customSelectionActionModeCallback = actionModeCallback
    }

    private fun observeLiveData() {
        val mActivity = activity
        // Live setting changes are applied only when the host is EpubReaderActivity. Otherwise the
        // values from setDefaultSetting stay.
        if (mActivity is EpubReaderActivity) {
            mActivity.textSizeLiveData.observe(viewLifecycleOwner) {
                binding.txtContent.textSize = it.toFloat()
            }

            mActivity.lineHeightLiveData.observe(viewLifecycleOwner) {
                binding.txtContent.setLineSpacing(it.toFloat(), 1f)
            }

            mActivity.themeLiveData.observe(viewLifecycleOwner) {
                val colors = themes(it)
                binding.txtContent.setBackgroundResource(colors[0])
                binding.txtContent.setTextColorRes(colors[1])
            }

            mActivity.fontLiveData.observe(viewLifecycleOwner) {
                binding.txtContent.typeface = ResourcesCompat.getFont(requireContext(), fonts[it])
            }
        }
    }

    private fun setDefaultSetting() {
        // Stored values are used raw: text size goes to TextView.textSize (sp), and line height is
        // added as extra spacing with multiplier 1.
        val textSize = settingHolder.getInt(EPUB_TEXT_SIZE, 20)
        val lineHeight = settingHolder.getInt(EPUB_LINE_HEIGHT, 20)
        val theme = settingHolder.getInt(EPUB_THEME, 0)
        val font = settingHolder.getInt(EPUB_FONT, 0)

        binding.txtContent.textSize = textSize.toFloat()
        binding.txtContent.setLineSpacing(lineHeight.toFloat(), 1f)

        val colors = themes(theme)
        binding.txtContent.setBackgroundResource(colors[0])
        binding.txtContent.setTextColorRes(colors[1])
        binding.progressBar.setTextColorRes(colors[1])

        binding.txtContent.typeface = ResourcesCompat.getFont(requireContext(), fonts[font])

        binding.progressBar.visible()

        // EPUB parsing runs off the main thread, in the view's lifecycleScope, so a page whose view
        // is gone (a recreated screen drops the restored pages) stops. Views are touched only
        // inside the Main launch.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            htmlContent = EpubUtil.getHtmlContent(pageContent)

            // Removes a leading "UnKnown" marker from getHtmlContent's result, once, before the
            // text is rendered.
            if (htmlContent.startsWith("UnKnown")) {
                htmlContent = htmlContent.replaceFirst("UnKnown", "")
            }

            launch(Dispatchers.Main) {
                binding.progressBar.gone()
                reload(0)
            }
        }
    }

    /**
     * Maps a theme index to [background colour, text colour]. Index 0 gives theme 1, and any index
     * outside 0..3 throws.
     */
    private fun themes(index: Int): Array<Int> {
        return when (index + 1) {
            1 -> return arrayOf(R.color.color_epub_back_1, R.color.gray700)
            2 -> return arrayOf(R.color.color_epub_back_2, R.color.gray700)
            3 -> return arrayOf(R.color.color_epub_back_3, R.color.gray400)
            4 -> return arrayOf(R.color.color_epub_back_4, R.color.gray500)
            else -> {
                throw Exception("Undefine theme index.")
            }
        }
    }

    /**
     * Rebuilds the whole Spannable from htmlContent on every call, so spans from earlier calls,
     * including old search marks, are dropped. scrollTo is used only when a search match is given.
     * Otherwise the current scroll position is kept.
     */
    fun reload(scrollTo: Int, searchStartHighLight: Int = -1, searchLengthHighLight: Int = -1) {
        // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the two-argument
        // ImageGetter overload.
        spannableText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SpannableString.valueOf(
                Html.fromHtml(
                    htmlContent,
                    Html.FROM_HTML_MODE_COMPACT,
                    CustomImageGetter(),
                    null
                )
            )
        } else {
            SpannableString.valueOf(
                Html.fromHtml(
                    htmlContent,
                    CustomImageGetter(),
                    null
                )
            )
        }

        // Each stored highlight has the form "start-length-color"
        getHighlights().forEach {
            val start = it.split("-")[0].toInt()
            val length = it.split("-")[1].toInt()
            val color = it.split("-")[2].toInt()
            spannableText!!.setSpan(
                BackgroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        getHighlightColor(
                            color
                        )
                    )
                ), start, (start + length), SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        // A search match gets a yellow span, added after the saved highlights.
        if (searchStartHighLight != -1) {
            spannableText!!.setSpan(
                BackgroundColorSpan(Color.YELLOW),
                searchStartHighLight,
                (searchStartHighLight + searchLengthHighLight),
                SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        // The scroll position is read before setText, because replacing the text can move the
        // scroll view.
        val y = binding.nested.scrollY

        binding.txtContent.setText(spannableText, TextView.BufferType.SPANNABLE)

        // Without a search match, the saved y is restored after a delay if the scroll changed.
        // Focus is turned off while this happens and turned back on afterwards.
        if (searchStartHighLight == -1) {
            lifecycleScope.launch {
                binding.txtContent.isFocusable = false
                binding.txtContent.isFocusableInTouchMode = false

                delay(500)
                binding.nested.post {
                    if (y != binding.nested.scrollY) {
                        binding.nested.scrollTo(0, y)
                    }
                }

                binding.txtContent.isFocusable = true
                binding.txtContent.isFocusableInTouchMode = true
            }
        } else {
            bringPointIntoView(binding.txtContent, binding.nested, scrollTo)
        }
    }

    /**
     * Colour codes: 0 delete, 1 red, 2 blue, 3 orange. Any other stored code throws an index
     * error.
     */
    private fun getHighlightColor(color: Int): Int {
        return arrayOf(
            R.color.delete_highlight,
            R.color.red_highlight,
            R.color.blue_highlight,
            R.color.orange_highlight
        )[color]
    }

    fun showSearchSheet() {
        // Only one search sheet is shown at a time. Reopening builds a new dialog and binding.
        if (searchSheet?.isShowing == true) return

        searchSheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog_WithKeyboard)
        searchSheetBinding = SheetEpubSearchBinding.inflate(layoutInflater, null, false)
        searchSheet!!.setContentView(searchSheetBinding!!.root)
        searchSheet!!.window?.setDimAmount(0.1f)
        searchSheet!!.show()

        searchSheet!!.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        searchSheetBinding!!.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Runs a search on every edit. Typing a new word resets the match number to 1. Editing
            // to the same lowercased word keeps the current number.
            override fun afterTextChanged(s: Editable?) {
                if (word != s.toString().lowercase()) {
                    index = 1
                }

                word = s.toString().lowercase()

                val bundle = Bundle()
                bundle.putString("word", s.toString().lowercase())
                bundle.putInt("index", index)

                search(bundle)
            }
        })

        // Refilling the field with the last word fires afterTextChanged, so reopening the sheet
        // repeats the last search at its saved match number.
        searchSheetBinding!!.edtSearch.setText(word)
        searchSheetBinding!!.edtSearch.setSelection(word.length)

        searchSheetBinding?.imgBottom?.setOnClickListener {
            // The next and previous buttons change the match number without checking bounds.
            // onSearchComplete turns them off at the ends.
            index++
            val bundle = Bundle()
            bundle.putString("word", word)
            bundle.putInt("index", index)

            search(bundle)
        }

        searchSheetBinding?.imgTop?.setOnClickListener {
            index--
            val bundle = Bundle()
            bundle.putString("word", word)
            bundle.putInt("index", index)

            search(bundle)
        }
    }

    /**
     * Shows "index/count" and enables next only while index < count and previous only while index
     * > 1. For example, 1/3 disables previous and enables next.
     */
    fun onSearchComplete(index: Int, count: Int) {
        searchSheetBinding?.progressBar?.inVisible()
        searchSheetBinding?.txtCount?.text = "$index/$count"
        searchSheetBinding?.imgBottom?.isEnabled = index < count
        searchSheetBinding?.imgTop?.isEnabled = index > 1
    }

    /**
     * Searches the rendered TextView text, so the match offsets line up with the offsets reload
     * uses for spans. An empty word clears the search highlight and shows 0/0.
     */
    private fun search(bundle: Bundle) {
        val indexes = ArrayList<Int>()
        var mWord = ""
        val word = bundle.getString("word") ?: ""
        val selectedIndex = bundle.getInt("index", 1)
        val text = binding.txtContent.text.toString()

        if (word.isEmpty()) {
            reload(0)
            onSearchComplete(0, 0)
            return
        }

        searchSheetBinding?.progressBar?.visible()

        // Cancels the previous search job before starting a new one, so only the latest query goes
        // on to update the UI.
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            if (word != mWord) {
                indexes.clear()
                // Collects every case-insensitive start offset, and overlaps count. Example:
                // "abab" with "ab" gives [0, 2], and "aaa" with "aa" gives [0, 1].
                var i = text.lowercase().indexOf(word, 0)
                if (i >= 0) {
                    indexes.add(i)
                    while (text.lowercase().indexOf(word, i + 1).also { i = it } >= 0) {
                        indexes.add(i)
                    }
                }
                mWord = word
            }

            if (indexes.size == 0) {
                // Results come back through lifecycleScope, whose default dispatcher is the main
                // thread, because reload and onSearchComplete touch views.
                lifecycleScope.launch {
                    reload(0)
                    onSearchComplete(0, 0)
                }
                return@launch
            }

            var start = 0

            // Picks the offset of the selectedIndex-th match (one-based). If selectedIndex is out
            // of range, start stays 0.
            indexes.forEachIndexed { index, item ->
                if (index == selectedIndex - 1) {
                    start = item
                }
            }

            lifecycleScope.launch {
                onSearchComplete(selectedIndex, indexes.size)
                reload(start, start, word.length)
            }
        }
    }

    /**
     * Scrolls so the line holding offset is at the top of the view. getLineTop gives that line's y
     * in pixels within the TextView. This relies on the TextView already having a layout.
     */
    private fun bringPointIntoView(
        textView: TextView,
        scrollView: NestedScrollView,
        offset: Int
    ) {
        binding.txtContent.isFocusable = false
        binding.txtContent.isFocusableInTouchMode = false

        val layout: Layout = textView.layout
        val line: Int = layout.getLineForOffset(offset)
        val y = layout.getLineTop(line)
        scrollView.scrollTo(0, y)

        binding.txtContent.isFocusable = true
        binding.txtContent.isFocusableInTouchMode = true
    }

    private fun saveHighlight(color: Int) {
        val start = binding.txtContent.selectionStart
        val end = binding.txtContent.selectionEnd
        val length = end - binding.txtContent.selectionStart

        // Appends to the stored list and does not merge or replace entries. Overlapping highlights
        // all get drawn, in the order they were saved.
        val data = getHighlights() as ArrayList<String>
        data.add("""$start-$length-$color""")

        val strData = Gson().toJson(data)
        // Same file name and key as getHighlights. Both must change together, or saved highlights
        // will not be found.
        val sharedPreferences = requireContext().getSharedPreferences(
            "EPUB_HIGHLIGHT_${id}_$pageIndex",
            Context.MODE_PRIVATE
        )
        sharedPreferences.edit().putString("list", strData).apply()
    }

    /**
     * Returns the page's stored "start-length-color" strings, decoded from a JSON array. Missing
     * data gives "[]", so a new page has an empty list.
     */
    private fun getHighlights(): List<String> {
        val sharedPreferences = requireContext().getSharedPreferences(
            "EPUB_HIGHLIGHT_${id}_$pageIndex",
            Context.MODE_PRIVATE
        )
        val jsonList: String? = sharedPreferences.getString("list", "[]")
        return Gson().fromJson<ArrayList<String>>(jsonList, object : TypeToken<List<String>>() {}.type)
    }

    inner class CustomImageGetter : Html.ImageGetter {
        /**
         * Html.fromHtml needs a Drawable right away, so an empty placeholder is returned at once
         * and filled after Glide loads the image on IO. If loading fails, runCatching ends the
         * task and the placeholder keeps no bounds, so nothing is drawn.
         */
        override fun getDrawable(source: String?): Drawable {
            val holder = BitmapDrawablePlaceHolder(resources, null)

            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    val bitmap = Glide.with(requireContext()).asBitmap().load(absolutePath + source)
                        .submit()
                        .get()

                    val mDrawable = BitmapDrawable(resources, bitmap)

                    // The scale makes the image exactly screenWidth wide, taller or shorter in
                    // proportion.
                    val scale = screenWidth / mDrawable.intrinsicWidth.toFloat()
                    val scaledWidth = (mDrawable.intrinsicWidth * scale).roundToInt()
                    val scaledHeight = (mDrawable.intrinsicHeight * scale).roundToInt()
                    val left = ((screenWidth.toFloat() - scaledWidth) / 2f).roundToInt()

                    // Centers the scaled image horizontally. For example, with screenWidth 1000 and
                    // an image 600 by 300, it is drawn 1000 by 500 from left 0.
                    mDrawable.setBounds(left, 0, (screenWidth - left), scaledHeight)

                    holder.setDrawable(mDrawable)
                    // The placeholder gets bounds matching the scaled image, so the text layout
                    // sets aside that much space once the text is laid out again.
                    holder.setBounds(0, 0, screenWidth, scaledHeight)

                    // Re-set the text so the loaded image gets laid out
                    withContext(Dispatchers.Main) {
                        binding.txtContent.text = binding.txtContent.text
                    }
                }
            }

            return holder
        }
    }

    /**
     * Draws only the wrapped drawable, so it draws nothing until setDrawable is called.
     */
    class BitmapDrawablePlaceHolder(res: Resources, bitmap: Bitmap?) :
        BitmapDrawable(res, bitmap) {

        private var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
        }
    }

}
