/*
 * Small stateless Android helpers, written as extension and top-level functions: toasts, view
 * visibility, dp conversion, setting text from resources, HTML or prices, hiding the keyboard,
 * MIME lookup, tinting and screen size. Each one works only on its receiver or arguments. setPrice
 * relies on splitPrice for its digit grouping.
 */
package com.app.mehrazi.utils

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.app.mehrazi.R
import java.io.File

fun Context.toast(text: String) {
    // Texts longer than 50 characters get the long duration.
    val duration = if (text.length > 50) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
    Toast.makeText(this, text, duration).show()
}

fun Context.toast(textRes: Int) {
    val text = getString(textRes)
    toast(text)
}

/**
 * This does nothing when the fragment is not attached, because context is then null.
 */
fun Fragment.toast(textRes: Int) = context?.toast(getString(textRes))

fun Fragment.toast(text: String) = context?.toast(text)

fun EditText.setPasswordEyeButton(button: ImageView) {
    button.setOnClickListener {
        val selection = selectionStart
        val mTypeface = typeface
        // The tag holds the current mode. An untagged field counts as hidden, so the first tap
        // shows the text.
        if (tag == "show") {
            inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            button.setImageResource(R.drawable.ic_password_hide)
            tag = "hide"
        } else {
            inputType = InputType.TYPE_CLASS_TEXT
            button.setImageResource(R.drawable.ic_password_show)
            tag = "show"
        }
        // Changing inputType can move the cursor and change the typeface, so both saved values are
        // put back.
        setSelection(selection)
        typeface = mTypeface
    }
}

fun View.shake() {
    val shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake_anim)
    startAnimation(shakeAnim)
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.inVisible() {
    visibility = View.INVISIBLE
}

/**
 * Converts dp to pixels with the display density and truncates the result: 3 dp at density 2.75
 * gives 8.25, so 8 px.
 */
fun Context.dp(dp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

fun Fragment.dp(dp: Int) = requireContext().dp(dp)

fun TextView.setTextResource(textRes: Int) {
    setText(context.getString(textRes))
}

fun TextView.setPrice(price: String) {
    // The toman unit string follows the grouped digits after a space.
    text = "${splitPrice(price)} ${context.getString(R.string.toman)}"
}

fun TextView.setTextColorRes(color: Int) {
    this.setTextColor(ContextCompat.getColor(context, color))
}

fun TextView.setTextHtml(html: String) {
    // API 24 and later take an explicit mode. Compact mode separates block elements with a single
    // line break.
    text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    else
        @Suppress("DEPRECATION")
        Html.fromHtml(html)
}

fun Context.mainFont(): Typeface? = ResourcesCompat.getFont(this, R.font.main_font)

fun Activity.hideKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Find the currently focused view, so we can grab the correct window token from it.
    var view = currentFocus
    // If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(this)
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun File.getMimeType(): String {
    val extension = MimeTypeMap.getFileExtensionFromUrl(path)
    // This throws when the extension is unknown, since the lookup then returns null.
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)!!
}

/**
 * SRC_IN paints the resolved color over the image's opaque pixels and keeps its shape.
 */
fun ImageView.setTint(color: Int) {
    this.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
}

/** Shows the activity full screen, without the status bar. */
@Suppress("DEPRECATION")
fun hideStatusBar(activity: Activity) {
    activity.window.setFlags(
        android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
        android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
}

/** The screen width in pixels. */
fun getScreenWidth(): Int = android.content.res.Resources.getSystem().displayMetrics.widthPixels

/**
 * Separates the thousands of a price with commas: "1500000" gives "1,500,000". A price that is
 * not a whole number is returned unchanged.
 */
fun splitPrice(price: String): String {
    // Surrounding spaces are ignored, so " 2500 " gives "2,500", while "12.5" comes back as given.
    val number = price.trim().toLongOrNull() ?: return price
    // The US locale keeps the separator a comma whatever the device locale.
    return String.format(java.util.Locale.US, "%,d", number)
}
