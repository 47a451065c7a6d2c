package com.tencent.news.ui.listitem;

import android.content.Context;
import android.widget.TextView;

import com.tencent.news.NewsLayouts;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.res.R;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 话题列表条目：话题图标、话题名、简介与参与数，取自条目的 topic。
 */
public class TopicListItemView extends AbsListItemCell {

    public AsyncImageView iconView;
    public TextView topicTitleView;
    public TextView descView;
    public TextView joinCountView;

    public TopicListItemView(Context context) {
        super(context);
        iconView = container.findViewById(R.id.topic_avatar);
        topicTitleView = container.findViewById(R.id.topicTitle);
        descView = container.findViewById(R.id.topic_description);
        joinCountView = container.findViewById(R.id.topicJoinCount);
    }

    @Override
    public int getLayoutId() {
        return NewsLayouts.topic_list_item;
    }

    /**
     * 4: 参与数回写（基类已把新参与数写入条目的 topic），这里刷新显示。
     */
    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        super.onReceiveWriteBackEvent(event);
        TopicItem topic = ListItemUtils.getTopicItem(item);
        if (event != null && topic != null && 4 == event.getCode()) {
            bindJoinCount(topic);
        }
    }

    public void bindJoinCount(TopicItem topic) {
        ViewUtils.setTextValue(joinCountView, StringUtil.formatLongCount(topic.getTpjoincount()) + "参与");
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        super.setItemData(item, channelId, position);
        TopicItem topic = ListItemUtils.getTopicItem(item);
        if (topic == null) {
            return;
        }
        ViewUtils.setTextValue(topicTitleView, topic.getTpname());
        ViewUtils.setTextValue(descView, topic.getDesc());
        bindJoinCount(topic);
        if (iconView != null) {
            iconView.setUrl(topic.getIcon(), ImageType.SMALL_IMAGE, R.drawable.default_head_icon);
        }
    }
}
