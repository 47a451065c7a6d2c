package com.tencent.news.newsdetail.render;

/**
 * A source of the text that getText4 returns.
 */
public interface RenderTextSource {
    String getText4();
}
