/*
 * Adapts any orientation listener to an OrientationStateListener, reusing it when it already is
 * one.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

fun wrap(listener: SceneOrientationListener): OrientationStateListener =
    if (listener is OrientationStateListener) listener else OrientationStateListener(listener)
