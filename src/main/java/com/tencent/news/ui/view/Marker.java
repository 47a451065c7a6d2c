package com.tencent.news.ui.view;

/**
 * 一个标志接口.
 */
public interface Marker {
}
