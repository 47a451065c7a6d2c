/*
 * Generic contract for list behaviors that put an image into an AsyncImageView: loadImage and
 * loadImageFallback take an Item with its RecyclerView and channel id, while bindImage takes typed
 * data T instead of an Item.
 */
package com.tencent.news.ui.listitem.behavior;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.pojo.Item;

public interface ImageBindingBehavior<T> extends BehaviorMarker {

    void loadImage(RecyclerView recyclerView, String channelId, AsyncImageView imageView, Item item);

    void loadImageFallback(RecyclerView recyclerView, String channelId, AsyncImageView imageView, Item item);

    void bindImage(AsyncImageView imageView, T data, String channelId);
}
