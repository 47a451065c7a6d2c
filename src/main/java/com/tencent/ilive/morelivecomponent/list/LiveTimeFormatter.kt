/*
 * One shared Chinese-locale formatter for month, day and 24-hour time.
 */
package com.tencent.ilive.morelivecomponent.list

import java.text.SimpleDateFormat
import java.util.Locale

object LiveTimeFormatter {
    val dateFormat = SimpleDateFormat("M月d日 HH:mm", Locale.CHINA)
}
