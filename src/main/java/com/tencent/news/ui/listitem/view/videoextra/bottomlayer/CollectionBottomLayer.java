/*
 * A sports jump bottom layer for collection cards. Match info comes from the item's
 * tl_video_relate when present, otherwise from match_info. An optional BottomLayerCreator can
 * replace the MatchPlayback that setData returns. Opening the detail is disabled and report does
 * nothing. mergeNewsList copies a news list between two match infos.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.collection.BottomLayerCreator;
import com.tencent.news.utils.text.StringUtil;

public class CollectionBottomLayer extends SportsJumpBottomLayer {

    @Nullable
    public BottomLayerCreator collectionListener;

    public CollectionBottomLayer(MatchInfoDisplay display, @Nullable BottomLayerCreator creator) {
        super(display);
        collectionListener = creator;
    }

    /**
     * 类型与 tagid 相同时，合并 newslist
     */
    public static void mergeNewsList(VideoMatchInfo s1, VideoMatchInfo s2) {
        // Copies only when both are non-null, both have type 7 and their tag ids match; in every
        // other case s1 is left unchanged.
        if (s1 != null && s2 != null && s1.getType() == s2.getType()
                && s1.getType() == 7
                && StringUtil.isEqual(s1.getTagid(), s2.getTagid())) {
            s1.setNewslist(s2.getNewsList());
        }
    }

    @Override
    public VideoMatchInfo getMatchInfo(Item item) {
        return resolveMatchInfo(item);
    }

    public static VideoMatchInfo resolveMatchInfo(Item item) { // 简单的选择一下数据源
        if (item == null) {
            return null;
        }
        if (item.getTl_video_relate() != null) {
            return item.getTl_video_relate();
        }
        return item.getMatch_info();
    }

    @Override
    public MatchPlayback setData(Item item, String channelId) {
        // The parent's setData always runs, but its result is returned only when
        // collectionListener is null.
        MatchPlayback data = super.setData(item, channelId);
        return (collectionListener != null) ? collectionListener.create(resolveMatchInfo(item), item, channelId) : data;
    }

    @Override
    public boolean openDetail(Context context) {
        return false;
    }

    @Override
    public void report(Item item) {
    }
}
