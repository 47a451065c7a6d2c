/*
 * Contract a match display relies on to load an item's match data, bind the video cell, report,
 * answer emptiness and open the detail page.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.content.Context;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.list.cell.VideoPlayCell;

public interface MatchController {
    void bindVideoItemView(VideoPlayCell view);

    // 打开信息详情
    boolean openDetail(Context context);

    MatchPlayback setData(Item item, String channelId);

    void report(Item item);

    boolean isEmpty();
}
