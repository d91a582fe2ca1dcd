// Stand-in for ir.hamsaa:persiandatepicker (api.PersianPickerDate), which no registry here serves.
package ir.hamsaa.persiandatepicker.api

/**
 * A date chosen in the picker: [persianLongDate] is written out with the day and month names,
 * [timestamp] is that day's local midnight in milliseconds.
 */
class PersianPickerDate(val persianLongDate: String, val timestamp: Long)
