/*
 * Supplies the durations, easing curves and card style used by widget animations, all gated on two
 * ClientExpHelper switches. When isListRefreshAnimationAllowed() is true, every duration is
 * shorter and getInterpolator returns one faster curve for both enter and exit. getInterpolator
 * only delegates to selectInterpolator.
 */
@file:JvmName("AnimConfigKt")

package com.tencent.news.kkvideo.widget

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 * Each curve is a cubic Bezier from (0,0) to (1,1) whose two control points are the four
 * arguments.
 */
internal val enterInterpolator = PathInterpolatorCompat.create(0.167f, 0.167f, 0.3f, 1.0f)

internal val exitInterpolator = PathInterpolatorCompat.create(0.3f, 0f, 0f, 1.0f)

internal val fastExitInterpolator = PathInterpolatorCompat.create(0.2f, 0f, 0f, 1.0f)

fun getInterpolator(isEnter: Boolean): Interpolator = selectInterpolator(isEnter)

/**
 * With the switch on the duration is 200, fade-in 330 and fade-out 250; with it off they are 400,
 * 500 and 500.
 */
inline fun getAnimDuration() = if (ClientExpHelper.isListRefreshAnimationAllowed()) 200 else 400

inline fun getCardStyle(source: Int) = when (source) {
    // Sources 190, 191 and 192 get BOOL_04 whatever the switches say, so they ignore the share
    // dialog switch.
    190,
    191,
    192 -> com.tencent.news.ui.component.BoolIds.BOOL_04

    else -> if (ClientExpHelper.isShareDialogAnimationEnabled()) com.tencent.news.ui.component.BoolIds.BOOL_03 else com.tencent.news.ui.component.BoolIds.BOOL_02
}

internal inline fun getFadeInDuration(): Long {
    return if (ClientExpHelper.isListRefreshAnimationAllowed()) 330 else 500
}

internal inline fun getFadeOutDuration(): Long {
    return if (ClientExpHelper.isListRefreshAnimationAllowed()) 250 else 500
}

internal fun selectInterpolator(isEnter: Boolean): Interpolator {
    // With the switch on, isEnter is ignored.
    return if (ClientExpHelper.isListRefreshAnimationAllowed()) fastExitInterpolator else if (isEnter) enterInterpolator else exitInterpolator
}
