/*
 * Wraps a plain string as a PlayItem, not a MediaItem.
 */
package com.tencent.news.qnplayer

class TextSource(text: String) : PlayItem<String>(text)
