/*
 * Shows a topic's introduction text in a list row with no line limit, and takes clicks on the row
 * without acting on them.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;

import com.tencent.news.LayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView;
import com.tencent.news.ui.listitem.ListItemUtils;

public class TopicIntroListItem extends AbsListViewItem {
    public EmojiCustomEllipsizeTextView introView;

    public TopicIntroListItem(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        introView = (EmojiCustomEllipsizeTextView) container.findViewById(ResIds.intro_text_view_id);
        // Both the view's line limit and its own display-line limit are raised to
        // Integer.MAX_VALUE, so neither limit shortens the intro.
        introView.setMaxLines(Integer.MAX_VALUE);
        introView.setMaxShowLine(Integer.MAX_VALUE);
        // The empty listener makes the row clickable and consumes the tap, so the tap does
        // nothing.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intentionally empty: clicks on the item are consumed without any action
            }
        });
    }

    public static boolean isBigPicItem(Item item) {
        // True only for a non-null item whose picture show type equals 1004.
        return item != null && 1004 == item.getPicShowType();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.topic_intro_item;
    }

    @Override
    public void setItemData(Item item, String channelKey, int propPosition) {
        super.setItemData(item, channelKey, propPosition);

        TopicItem topicItem = ListItemUtils.getTopicItem(item);
        // If the item resolves to no topic, the row keeps the text from an earlier bind.
        if (topicItem == null) {
            return;
        }
        introView.setText(topicItem.intro);
    }
}
