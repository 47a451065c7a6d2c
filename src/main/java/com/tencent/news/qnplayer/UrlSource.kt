/*
 * MediaItem that wraps a string and also keeps it as url.
 */
package com.tencent.news.qnplayer

class UrlSource(value: String) : MediaItem<String>(value) {
    val url: String = value
}
