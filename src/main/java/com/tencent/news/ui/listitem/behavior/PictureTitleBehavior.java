/*
 * Image behavior for list items that loads the item's image through BaseImageBehavior using the
 * LIST_IMAGE type.
 */
package com.tencent.news.ui.listitem.behavior;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;

public class PictureTitleBehavior extends BaseImageBehavior {

    @Override
    public ImageType getImageType() {
        return ImageType.LIST_IMAGE;
    }

    @Override
    public void loadItemImage(AsyncImageView imageView, Item item, String channelId) {
        super.loadItemImage(imageView, item, channelId);
    }

    @Override
    public void bindImage(AsyncImageView imageView, Item objectData, String channelId) {
        // bindImage is routed through loadItemImage, so a subclass that overrides loadItemImage
        // also changes binding.
        loadItemImage(imageView, objectData, channelId);
    }
}
