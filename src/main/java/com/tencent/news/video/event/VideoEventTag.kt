/*
 * Wraps one tag string, which may be null.
 */
package com.tencent.news.video.event

class VideoEventTag(val tag: String?)
