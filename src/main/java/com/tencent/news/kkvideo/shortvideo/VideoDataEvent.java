package com.tencent.news.kkvideo.shortvideo;

/**
 * An event of a {@link VideoDataProvider}'s data or page, as its event observables emit them.
 */
public class VideoDataEvent {
}
