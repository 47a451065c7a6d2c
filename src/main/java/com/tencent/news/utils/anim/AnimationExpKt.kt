/*
 * Chooses the enter and exit animation resources for the list refresh from a client experiment
 * switch. For one device channel, it also swaps in a fixed animation pair; the check for that
 * channel is computed once and cached.
 */
@file:JvmName("AnimationExpKt")

package com.tencent.news.utils.anim

import com.tencent.news.res.DrawableRes2
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.platform.DeviceBrandUtil
import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 * Evaluated on first access only, so the channel asset is read at most once per process. It needs
 * DeviceBrandUtil enabled and the trimmed "channel" asset to equal the fixed value.
 */
private val cheryCarChannel: Boolean by lazy {
    DeviceBrandUtil.isEnabled() && "14240" == FileUtil2.readAsset("channel").trim()
}

/**
 * A getter rather than a stored value, so a change to the experiment switch applies at the next
 * read.
 */
val enterAnimRes: Int get() = if (ClientExpHelper.isListRefreshAnimationAllowed()) DrawableRes2.drawableId11 else DrawableRes2.drawableId10

val exitAnimRes: Int get() = if (ClientExpHelper.isListRefreshAnimationAllowed()) DrawableRes2.drawableId14 else DrawableRes2.drawableId13

// Replacement animation pair for the car channel; null keeps the given pair.
fun animPair(f: Int, t: Int): Pair<Int, Int>? {
    // For example, f = drawableId16 and t = drawableId14 on that channel give drawableId3 to
    // drawableId13, while any other f gives null.
    return if (f == DrawableRes2.drawableId16 && (t == DrawableRes2.drawableId13 || t == DrawableRes2.drawableId14) && isCheryCarChannel) DrawableRes2.drawableId3 to DrawableRes2.drawableId13 else null
}

val isCheryCarChannel: Boolean get() = cheryCarChannel
