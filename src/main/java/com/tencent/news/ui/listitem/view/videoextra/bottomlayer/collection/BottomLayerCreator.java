/*
 * Supplies the MatchPlayback that CollectionBottomLayer.setData returns in place of its parent's,
 * from match info, item and channel.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer.collection;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.MatchPlayback;

public interface BottomLayerCreator {
    MatchPlayback create(VideoMatchInfo matchInfo, Item item, String channelId);
}
