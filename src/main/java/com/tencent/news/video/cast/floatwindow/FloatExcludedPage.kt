/*
 * Marker interface: the float window is never shown or hidden on a context that implements it.
 */
package com.tencent.news.video.cast.floatwindow

interface FloatExcludedPage
