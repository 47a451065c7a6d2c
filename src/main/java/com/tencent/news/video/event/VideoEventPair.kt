/*
 * Holds two string values, `first` and `second`, fixed at construction.
 */
package com.tencent.news.video.event

class VideoEventPair(val first: String, val second: String)
