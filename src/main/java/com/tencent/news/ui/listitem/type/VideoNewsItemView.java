package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.NewsLayouts;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 视频新闻条目：标题与视频封面，封面上显示播放图标和时长。
 */
public class VideoNewsItemView extends ImageItemHolder {

    public TextView durationText;

    public VideoNewsItemView(Context context) {
        super(context);
        durationText = container.findViewById(R.id.videoDuration);
    }

    @Override
    public int getLayoutId() {
        return NewsLayouts.video_news_item;
    }

    @Override
    public void setItemData(Item item, String channelId, int index) {
        super.setItemData(item, channelId, index);
        String duration = item.getVideoDuration();
        ViewUtils.setTextValue(durationText, duration);
        ViewUtils.setVisibilityValue(durationText, TextUtils.isEmpty(duration) ? View.GONE : View.VISIBLE);
    }
}
