package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.NewsLayouts;

/**
 * 紧凑视频新闻条目：左侧标题，右侧小封面（带时长）。
 */
public class VideoCompactNewsItemView extends VideoNewsItemView {

    public VideoCompactNewsItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return NewsLayouts.video_compact_news_item;
    }
}
