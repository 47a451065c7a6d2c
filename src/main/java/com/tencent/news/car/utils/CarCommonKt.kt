/*
 * Helpers for lists, time and screens. Item lists gain or lose a play-all entry kept at index 0,
 * and durations become clock strings. Timestamps are tested against a daytime window in
 * Asia/Shanghai. System configuration sorts the screen into a shape that picks a grid column
 * count. Also here are the top-inset height and checks of channel keys against fixed constants.
 */
package com.tencent.news.car.utils

import android.content.res.Configuration
import android.content.res.Resources
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.R
import com.tencent.news.utils.immersive.ImmersiveHelper
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Read once on first use, with 100 KB as the default.
 */
// Its own JVM getter name, so it does not clash with getMaxBundleSize() below.
@get:JvmName("maxBundleSizeValue")
private val maxBundleSize: Int by lazy {
    RDConfig.getInt("car_save_bundle_max_size", 100 * 1024)
}

fun Item?.isPlayIconTarget(): Boolean = this?.id == PLAY_ICON_TARGET_ID

fun MutableList<Item>.putPlayIconFirst() {
    // Only the first item with the target id counts. Its display type is set before it moves, so a
    // moved item and a newly built one end up with the same type.
    var targetItem = find { it.id == PLAY_ICON_TARGET_ID }
    targetItem?.also {
        it.picShowType = 80611
    }
    if (targetItem != null) {
        // An existing entry is moved rather than copied, so the list never gains a second play-all
        // item.
        this.remove(targetItem)
        this.add(0, targetItem)
    } else {
        Item(PLAY_ICON_TARGET_ID).also { item ->
            item.setTitle("播放全部")
            item.picShowType = 80611
            this.add(0, item)
        }
    }
}

fun MutableList<Item>.removePlayIcon() {
    // Only the first match is removed; any later duplicates stay.
    firstOrNull { it.id == PLAY_ICON_TARGET_ID }?.also {
        this.remove(it)
    }
}

fun formatDuration(time: Long): String {
    // Negative input is clamped to zero. For example, 3725 gives 1 h, 2 min, 5 s, so "01:02:05",
    // while 125 gives "02:05". Hours of 100 or more print with more than two digits.
    val t = if (time <= 0) 0L else time
    val hours = t / 3600
    val minutes = t % 3600 / 60
    val seconds = t % 60
    return if (hours > 0) {
        String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }
}

/**
 * 根据当前时间判断是否是白天（北京时间）
 * @param updateTimeSec 时间戳（秒）
 */
fun isDaytime(updateTimeSec: Long): Boolean {
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
    // The input is in seconds, so it is scaled to milliseconds.
    calendar.timeInMillis = updateTimeSec * 1000
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val min = calendar.get(Calendar.MINUTE)
    // The window runs from 06:30 inclusive to 18:00 exclusive. So 06:29 is false, 06:30 is true,
    // 17:59 is true and 18:00 is false.
    return (hour > 6 || (hour == 6 && min >= 30)) && hour < 18
}

fun getFirstSegment(s: String) = s.substringBefore(",")

fun isWideScreen(): Boolean {
    // This reads the system-wide configuration, not the app's own resources.
    val orientation = Resources.getSystem().configuration.orientation
    // 竖屏固定返回 false
    if (orientation == Configuration.ORIENTATION_PORTRAIT) return false
    // 触发条件：宽度大于高度的两倍
    return Resources.getSystem().configuration.screenWidthDp > Resources.getSystem().configuration.screenHeightDp * 2
}

/**
 * 是否长屏
 */
fun isTallScreen(): Boolean {
    val orientation = Resources.getSystem().configuration.orientation
    // 横屏固定返回 false
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) return false

    // 触发条件：高度大于宽度的两倍
    return Resources.getSystem().configuration.screenHeightDp > Resources.getSystem().configuration.screenWidthDp * 2
}

fun isCompactScreen(): Boolean {
    val orientation = Resources.getSystem().configuration.orientation
    // 横屏固定返回 false
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) return false

    // 触发条件：宽度小于高度的4/3
    return Resources.getSystem().configuration.screenWidthDp < Resources.getSystem().configuration.screenHeightDp * 1.3333f
}

fun getMaxBundleSize(): Int = maxBundleSize

/**
 * Order matters here. A tall portrait screen also passes the compact test, so checking tall first
 * keeps it at 2 columns. Landscape fails both tests and gets 5.
 */
fun getColumnCount() = when {
    isTallScreen() -> 2
    isCompactScreen() -> 4
    else -> 5
}

fun getImmersiveHeight(): Int {
    val statusBarHeight = ImmersiveHelper.statusBarHeight
    return if (CarRemoteConfig.isDefaultPlatform()) {
        // 沉浸态状态栏使用固定尺寸而非系统尺寸
        getDimenPixels(R.dimen.car_immersive_status_bar_height)
    } else {
        statusBarHeight
    }
}

/**
 * 固定的 ChannelKey
 */
const val CHANNEL_KEY_COLLECTED = "tab_collection" // 收藏
const val CHANNEL_KEY_POST = "tab_post"
const val CHANNEL_KEY_724 = "tab_724"
const val CHANNEL_KEY_RADIO_BYD = "radio_byd"
fun getRadioChannelKey(): String {
    return CHANNEL_KEY_RADIO_BYD
}

fun isCollectionChannel(model: IChannelModel?): Boolean = model?.channelKey == CHANNEL_KEY_COLLECTED
fun is724Channel(model: IChannelModel?): Boolean = model?.channelKey == CHANNEL_KEY_724
/**
 * A null model yields an empty key, which never matches, so the result is false.
 */
fun isPostChannel(model: IChannelModel?): Boolean = isPostTab(model?.channelKey.orEmpty())
fun isPostTab(tabKey: String): Boolean = tabKey == CHANNEL_KEY_POST
private const val PLAY_ICON_TARGET_ID = "PLAY_ICON_TARGET_ID"
