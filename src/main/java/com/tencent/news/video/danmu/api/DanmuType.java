package com.tencent.news.video.danmu.api;

/**
 * Kind of danmu stream a view or provider serves; DanmuManager keys its handlers by ordinal.
 * ALL stands for every type at once.
 */
public enum DanmuType {
    ALL,
    VIDEO,
    VERTICAL_VIDEO,
    INTEGRAL
}
