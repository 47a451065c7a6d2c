/*
 * Shared China-locale date patterns for time only, month and day with time, and full date with
 * time.
 */
package com.tencent.news.tag.biz.thing.view

import java.text.SimpleDateFormat
import java.util.Locale

val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)

val monthDayFormat = SimpleDateFormat("M月d日 HH:mm", Locale.CHINA)

val fullDateFormat = SimpleDateFormat("yyyy M月d日 HH:mm", Locale.CHINA)
