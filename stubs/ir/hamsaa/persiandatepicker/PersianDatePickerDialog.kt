// Stand-in for ir.hamsaa:persiandatepicker (PersianDatePickerDialog), which no registry here serves.
package ir.hamsaa.persiandatepicker

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import java.util.Calendar
import saman.zamani.persiandate.PersianDate

/**
 * A date picker in the Persian (Jalali) calendar: year, month and day pickers and a row of
 * buttons, shown as a dialog or as a bottom sheet. The setters return the dialog for chaining.
 */
class PersianDatePickerDialog(private val context: Context) {
    private var positiveText = "OK"
    private var negativeText = "Cancel"
    private var todayText = "Today"
    private var todayVisible = false
    private var minYear = DEFAULT_MIN_YEAR
    private var maxYear = DEFAULT_MAX_YEAR
    private var maxMonth = 12
    private var maxDay = 31
    private var initDate: Triple<Int, Int, Int>? = null
    private var actionTextColor: Int? = null
    private var typeface: Typeface? = null
    private var titleType = 0
    private var inBottomSheet = false
    private var pickerListener: PersianPickerListener? = null

    fun setPositiveButtonString(text: String) = apply { positiveText = text }

    fun setNegativeButton(text: String) = apply { negativeText = text }

    fun setTodayButton(text: String) = apply { todayText = text }

    fun setTodayButtonVisible(visible: Boolean) = apply { todayVisible = visible }

    /** -1 (or any value below 1) keeps the default lower bound. */
    fun setMinYear(year: Int) = apply { minYear = if (year > 0) year else DEFAULT_MIN_YEAR }

    fun setMaxYear(year: Int) = apply { maxYear = year }

    /** Last month selectable in the max year. */
    fun setMaxMonth(month: Int) = apply { maxMonth = month }

    /** Last day selectable in the max month of the max year. */
    fun setMaxDay(day: Int) = apply { maxDay = day }

    fun setInitDate(year: Int, month: Int, day: Int) = apply { initDate = Triple(year, month, day) }

    fun setActionTextColor(color: Int) = apply { actionTextColor = color }

    fun setTypeFace(typeface: Typeface?) = apply { this.typeface = typeface }

    /** Accepted and kept; the stand-in has a single title style. */
    fun setTitleType(type: Int) = apply { titleType = type }

    fun setShowInBottomSheet(show: Boolean) = apply { inBottomSheet = show }

    fun setListener(listener: PersianPickerListener) = apply { pickerListener = listener }

    /** Builds the pickers, starting at the init date (today when none was set), and shows them. */
    fun show() {
        val yearPicker = NumberPicker(context)
        val monthPicker = NumberPicker(context)
        val dayPicker = NumberPicker(context)
        // Maximum before minimum, so the range is never empty on the way.
        yearPicker.maxValue = maxOf(maxYear, minYear)
        yearPicker.minValue = minYear
        yearPicker.wrapSelectorWheel = false
        monthPicker.maxValue = 12
        monthPicker.minValue = 1
        monthPicker.displayedValues = PersianDate.MONTH_NAMES
        dayPicker.maxValue = 31
        dayPicker.minValue = 1

        // Month and day ranges follow the chosen year and month (leap Esfand, the max date).
        fun updateRanges() {
            val year = yearPicker.value
            monthPicker.maxValue = if (year == maxYear) maxMonth.coerceIn(1, 12) else 12
            val month = monthPicker.value
            val length = PersianDate.monthLength(year, month)
            dayPicker.maxValue = if (year == maxYear && month == maxMonth) maxDay.coerceIn(1, length) else length
        }

        fun select(year: Int, month: Int, day: Int) {
            yearPicker.value = year.coerceIn(yearPicker.minValue, yearPicker.maxValue)
            monthPicker.maxValue = 12
            monthPicker.value = month.coerceIn(1, 12)
            dayPicker.maxValue = 31
            dayPicker.value = day.coerceIn(1, 31)
            updateRanges()
        }

        yearPicker.setOnValueChangedListener { _, _, _ -> updateRanges() }
        monthPicker.setOnValueChangedListener { _, _, _ -> updateRanges() }
        val today = PersianDate()
        val (initYear, initMonth, initDay) = initDate ?: Triple(today.shYear, today.shMonth, today.shDay)
        select(initYear, initMonth, initDay)

        val pickers = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            for (picker in listOf(yearPicker, monthPicker, dayPicker)) {
                addView(picker, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding / 2)
            addView(pickers)
            addView(buttons)
        }

        val dialog: Dialog = if (inBottomSheet) {
            BottomSheetDialog(context).apply {
                setContentView(root)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        } else {
            AlertDialog.Builder(context).setView(root).create()
        }
        var selected = false

        fun addButton(text: String, onClick: () -> Unit) {
            val button = Button(context, null, android.R.attr.borderlessButtonStyle)
            button.text = text
            button.isAllCaps = false
            actionTextColor?.let { button.setTextColor(it) }
            typeface?.let { button.typeface = it }
            button.setOnClickListener { onClick() }
            buttons.addView(button)
        }
        if (todayVisible) {
            addButton(todayText) { PersianDate().run { select(shYear, shMonth, shDay) } }
        }
        addButton(negativeText) { dialog.dismiss() }
        addButton(positiveText) {
            selected = true
            pickerListener?.onDateSelected(
                pickedDate(yearPicker.value, monthPicker.value, dayPicker.value)
            )
            dialog.dismiss()
        }
        dialog.setOnDismissListener { if (!selected) pickerListener?.onDismissed() }
        dialog.show()
    }

    /** The chosen Jalali date as its local midnight and its written-out form. */
    private fun pickedDate(year: Int, month: Int, day: Int): PersianPickerDate {
        val g = PersianDate.toGregorian(year, month, day)
        val midnight = Calendar.getInstance().apply {
            clear()
            set(g[0], g[1] - 1, g[2], 0, 0, 0)
        }.timeInMillis
        val date = PersianDate(midnight)
        val text = "${date.dayName()}  ${date.shDay}  ${date.monthName()}  ${date.shYear}"
        return PersianPickerDate(text, midnight)
    }

    private companion object {
        const val DEFAULT_MIN_YEAR = 1300
        const val DEFAULT_MAX_YEAR = 1500
    }
}
