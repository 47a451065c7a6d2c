/*
 * Marker type checked when the app goes to the background.
 */
package com.tencent.news.ui.mainchannel

interface KeepAliveMarker
