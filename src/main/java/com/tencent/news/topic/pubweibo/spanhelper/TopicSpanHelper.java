/*
 * Renders a topic as #name# in the inherited colour. When clickable is set and a topic item is
 * present, the span hands the converted topic, the item and the text to TopicClickHandler;
 * otherwise it is colour only. A zero-width space is appended, and getData and getId expose the
 * topic item and the "TOPIC" key.
 */
package com.tencent.news.topic.pubweibo.spanhelper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.pubweibo.spanhelper.WBTopicItem;
import com.tencent.news.topic.topic.choice.model.TopicClickHandler;
import com.tencent.news.ui.view.ColoredClickableSpan;

import java.util.Locale;

/**
 * Description: weibo 里面的topic span
 */

public class TopicSpanHelper extends BaseSpanHelper<WBTopicItem> {
    public WBTopicItem topicItem;

    public TopicSpanHelper(Context context,
                           Item item,
                           String text,
                           boolean clickable,
                           WBTopicItem topicItem) {
        super(context, item, text, clickable);
        this.topicItem = topicItem;
    }

    @Override
    public Object getData() {
        return getTopicItem();
    }

    public WBTopicItem getTopicItem() {
        return topicItem;
    }

    public String getTopicName() {
        // A null topic item gives "", so buildSpannable shows "##"; a present item with a null
        // tpname reaches String.format as null and shows "#null#".
        return topicItem == null ? "" : topicItem.tpname;
    }

    public Spannable buildSpannable() {
        // For tpname "abc" this yields "#abc#", five characters, all covered by the span.
        String topicStr = String.format(Locale.CHINA, "#%s#", getTopicName());
        SpannableString spannable = new SpannableString(topicStr);
        if (clickable && topicItem != null) {
            spannable.setSpan(new ColoredClickableSpan(color, topicStr,
                    new TopicClickHandler(context, WBTopicItem.toTopicItem(topicItem), this.item, this.text, "")),
                    0,
                    spannable.length(),
                    0);
        } else {
            spannable.setSpan(
                    new ForegroundColorSpan(color),
                    0,
                    spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return new SpannableStringBuilder(spannable).append("\u200b");
    }

    @Override
    public String getId() {
        return "TOPIC";
    }
}
