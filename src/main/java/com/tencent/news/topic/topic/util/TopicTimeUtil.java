package com.tencent.news.topic.topic.util;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.utils.text.StringUtil;

/**
 * Count texts of a topic: a count ("times" read, joined ...) formatted with its unit and followed by
 * a suffix, and the topic's read-count tip shown in list rows and article links.
 */
public final class TopicTimeUtil {
    private static final String READ_SUFFIX = "\u9605\u8bfb";

    private TopicTimeUtil() {
    }

    /** A count of times formatted with its unit and followed by the suffix; empty for no count. */
    public static String getTextForTime(long times, String suffix) {
        if (times <= 0) {
            return "";
        }
        return StringUtil.formatLongCount(times) + StringUtil.nullToEmpty(suffix);
    }

    /** The topic's read-count text, as list rows show it for a topic article. */
    public static String getTopicDesc(TopicItem topicItem) {
        if (topicItem == null) {
            return "";
        }
        return getTextForTime(topicItem.getReadNum(), READ_SUFFIX);
    }

    /** Shows the topic's read-count text in the tip view, or hides the view when there is none. */
    public static void bindText(TopicItem topicItem, TextView tipTextView) {
        if (tipTextView == null) {
            return;
        }
        String text = getTopicDesc(topicItem);
        tipTextView.setText(text);
        tipTextView.setVisibility(StringUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
