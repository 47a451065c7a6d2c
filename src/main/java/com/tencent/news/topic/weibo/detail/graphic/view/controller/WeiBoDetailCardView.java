/*
 * Detail view contract plus refreshing and showing or hiding a footer.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller;

public interface WeiBoDetailCardView
extends WeiBoDetailView {
    public void refresh();

    public void setFooterVisible(boolean visible);
}
