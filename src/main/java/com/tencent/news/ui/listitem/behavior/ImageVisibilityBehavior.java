/*
 * Same list-image loading as PictureTitleBehavior, but reports GIFs as never playable for any
 * item.
 */
package com.tencent.news.ui.listitem.behavior;

import com.tencent.news.model.pojo.Item;

public class ImageVisibilityBehavior extends PictureTitleBehavior {

    @Override
    public boolean isGifPlayable(Item item, String channelId) {
        return false;
    }
}
