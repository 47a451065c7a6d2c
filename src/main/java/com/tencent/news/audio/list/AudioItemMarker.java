package com.tencent.news.audio.list;

/**
 * 用来标记支持听听播放的类
 */
public interface AudioItemMarker {

}
