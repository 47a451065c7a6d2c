/*
 * Three seconds in milliseconds (3000), named as the menu's dismiss delay.
 */
package com.tencent.news.video.danmu.widget.danmumenu

import java.util.concurrent.TimeUnit

val DISMISS_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(3)
