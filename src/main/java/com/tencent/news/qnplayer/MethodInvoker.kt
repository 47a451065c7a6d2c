package com.tencent.news.qnplayer

/**
 * A PlayItem rather than a MediaItem whose data is the play address; the player opens it by URL
 * from its duration on.
 */
class MethodInvoker(url: String) : PlayItem<String>(url)
