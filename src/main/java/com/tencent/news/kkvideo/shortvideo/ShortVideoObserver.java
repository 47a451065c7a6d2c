/*
 * An empty interface, marked deprecated, that ShortVideoListCache accepts as its observer type.
 */
package com.tencent.news.kkvideo.shortvideo;

@Deprecated
public interface ShortVideoObserver {
}
