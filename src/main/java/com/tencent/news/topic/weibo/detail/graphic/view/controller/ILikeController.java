package com.tencent.news.topic.weibo.detail.graphic.view.controller;

import com.tencent.news.model.pojo.Item;

/**
 * A like (zan) button's controller: it is bound to the item that is liked, with the text shown
 * beside the button, and released when its view goes away.
 */
public interface ILikeController {
    void bind(Item item, String text);

    void onRelease();
}
