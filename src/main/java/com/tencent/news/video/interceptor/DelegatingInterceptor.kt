/*
 * Makes any player listener usable as an interceptor by forwarding its callbacks.
 */
package com.tencent.news.video.interceptor

import com.tencent.news.qnplayer.VideoPlayerListener

class DelegatingInterceptor(var delegate: VideoPlayerListener) : InterceptorListener, VideoPlayerListener by delegate
