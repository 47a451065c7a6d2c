package com.tencent.news.newsdetail.render;

/**
 * The detail page toolbar, asked by the page script for its title bar height in dp.
 */
public interface RenderTextSource {
    String getTitleBarHeightDp();
}
