/*
 * Formats a millisecond duration as clock-style text, reusing one shared StringBuilder and
 * Formatter.
 */
package com.tencent.news.album.utils

import java.util.Formatter

@JvmField
val builder = StringBuilder()
@JvmField
val formatter = Formatter(builder)

fun formatDuration(durationMs: Long): String {
  var totalSeconds = durationMs / 1000
  val seconds = totalSeconds % 60
  val minutes = (totalSeconds / 60) % 60
  val hours = totalSeconds / 3600
  // The Formatter appends to builder, so it is cleared first. For example, 3,725,000 ms gives
  // 1:02:05.
  builder.setLength(0)
  return if (hours > 0) {
    formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
  } else {
    formatter.format("%02d:%02d", minutes, seconds).toString()
  }
}
