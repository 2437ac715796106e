/*
 * Every parse and format builds a new SimpleDateFormat with Locale.US, so no formatter is shared
 * between threads and digits do not change with the device's language. Parsing uses the device's
 * time zone, and text that does not match throws ParseException.
 */
package com.dorreno.android.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates as the server sends them: yyyy-MM-dd'T'HH:mm:ss, or yyyy-MM-dd for plain dates.
 */
object Datetime {
    private const val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    private const val DATE_FORMAT = "yyyy-MM-dd"

    private fun parse(date: String, format: String): Date =
        SimpleDateFormat(format, Locale.US).parse(date)!!

    /**
     * A string longer than the 10 characters of yyyy-MM-dd keeps only its first 19, the length of
     * a seconds-precision timestamp, which drops fractional seconds or a zone suffix; anything
     * shorter is parsed as a plain date.
     */
    private fun parseServer(date: String): Date =
        if (date.length > DATE_FORMAT.length) parse(date.take(19), SERVER_FORMAT) else parse(date, DATE_FORMAT)

    /**
     * Formats the current moment, as a plain date unless another format is given.
     */
    fun getDateTime(format: String = DATE_FORMAT): String? =
        SimpleDateFormat(format, Locale.US).format(Date())

    /**
     * Calendar.add clamps the day when the target month is shorter, so the 31st plus one month
     * into a 30-day month gives the 30th.
     */
    fun addMonthToDate(months: Int, date: String): String? {
        val calendar = Calendar.getInstance()
        calendar.time = parse(date, DATE_FORMAT)
        calendar.add(Calendar.MONTH, months)
        return SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.time)
    }

    /**
     * Compares by day: negative when first is earlier and zero on the same day, since parse
     * ignores text after the date.
     */
    fun compareTwoDates(first: String, second: String): Int =
        parse(first, DATE_FORMAT).compareTo(parse(second, DATE_FORMAT))

    fun getFormatedDate(date: String, format: String): String =
        SimpleDateFormat(format, Locale.US).format(parseServer(date))

    /**
     * Unlike the overload above, the input format is given by the caller and a null output format
     * falls back to yyyy-MM-dd.
     */
    fun getFormatedDate(date: String, toFormat: String?, fromFormat: String): String =
        SimpleDateFormat(toFormat ?: DATE_FORMAT, Locale.US).format(parse(date, fromFormat))

    fun getTimeFromDate(date: String, format: String): String = getFormatedDate(date, format)

    /**
     * Now, to the millisecond, in a form that sorts by time and holds none of . # $ [ ] /: a
     * database key.
     */
    val firebaseDateTime: String?
        get() = getDateTime("yyyy-MM-dd HH:mm:ss:SSS")
}
