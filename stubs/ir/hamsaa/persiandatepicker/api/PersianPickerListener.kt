// Stand-in for ir.hamsaa:persiandatepicker (api.PersianPickerListener), which no registry here serves.
package ir.hamsaa.persiandatepicker.api

/** Callbacks of [ir.hamsaa.persiandatepicker.PersianDatePickerDialog]. */
interface PersianPickerListener {
    /** The positive button was pressed with [persianPickerDate] chosen. */
    fun onDateSelected(persianPickerDate: PersianPickerDate)

    /** The dialog was closed without choosing a date. */
    fun onDismissed()
}
