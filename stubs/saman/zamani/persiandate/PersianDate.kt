// Stand-in for saman.zamani:persiandate (PersianDate), which no registry here serves.
package saman.zamani.persiandate

import java.util.Calendar
import java.util.Date

/** A moment in the local time zone, read in the Jalali (Persian) calendar. */
class PersianDate(timeInMillis: Long) {
    constructor() : this(System.currentTimeMillis())
    constructor(date: Date) : this(date.time)

    val shYear: Int
    val shMonth: Int
    val shDay: Int
    val hour: Int
    val minute: Int
    private val dayOfWeek: Int

    init {
        val c = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
        val j = toJalali(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
        shYear = j[0]
        shMonth = j[1]
        shDay = j[2]
        hour = c.get(Calendar.HOUR_OF_DAY)
        minute = c.get(Calendar.MINUTE)
        dayOfWeek = c.get(Calendar.DAY_OF_WEEK)
    }

    /** English name of the weekday, e.g. "Wednesday". */
    fun dayName(): String = DAY_NAMES[dayOfWeek - Calendar.SUNDAY]

    /** English name of the Jalali month, e.g. "Farvardin". */
    fun monthName(): String = MONTH_NAMES[shMonth - 1]

    internal companion object {
        val DAY_NAMES = arrayOf(
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
        )
        val MONTH_NAMES = arrayOf(
            "Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar",
            "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"
        )
        private val G_MONTH_START = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)

        /** Gregorian (month 1-12) to Jalali, by the 33-year-cycle arithmetic. */
        fun toJalali(gy: Int, gm: Int, gd: Int): IntArray {
            val gy2 = if (gm > 2) gy + 1 else gy
            // Days since the Jalali epoch, shifted so the cycles below start at year -1595.
            var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 +
                (gy2 + 399) / 400 + gd + G_MONTH_START[gm - 1]
            var jy = -1595 + 33 * (days / 12053)
            days %= 12053
            jy += 4 * (days / 1461)
            days %= 1461
            if (days > 365) {
                jy += (days - 1) / 365
                days = (days - 1) % 365
            }
            return if (days < 186) intArrayOf(jy, 1 + days / 31, 1 + days % 31)
            else intArrayOf(jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30)
        }

        /** Jalali to Gregorian (month 1-12), the inverse of [toJalali]. */
        fun toGregorian(jy: Int, jm: Int, jd: Int): IntArray {
            val y = jy + 1595
            var days = -355668 + 365 * y + (y / 33) * 8 + (y % 33 + 3) / 4 + jd +
                if (jm < 7) (jm - 1) * 31 else (jm - 7) * 30 + 186
            var gy = 400 * (days / 146097)
            days %= 146097
            if (days > 36524) {
                days--
                gy += 100 * (days / 36524)
                days %= 36524
                if (days >= 365) days++
            }
            gy += 4 * (days / 1461)
            days %= 1461
            if (days > 365) {
                gy += (days - 1) / 365
                days = (days - 1) % 365
            }
            val leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0
            val lengths = intArrayOf(31, if (leap) 29 else 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
            var gd = days + 1
            var gm = 0
            while (gd > lengths[gm]) gd -= lengths[gm++]
            return intArrayOf(gy, gm + 1, gd)
        }

        /** Number of days in a Jalali month; Esfand has 30 in leap years. */
        fun monthLength(jy: Int, jm: Int): Int {
            if (jm <= 6) return 31
            if (jm <= 11) return 30
            // Esfand 30 exists only in a leap year; otherwise it rolls over to Farvardin 1.
            val g = toGregorian(jy, 12, 30)
            return if (toJalali(g[0], g[1], g[2])[1] == 12) 30 else 29
        }
    }
}
