/*
 * Inflates TOPIC_LAYOUT_05 into itself from each constructor, so its children come entirely from
 * that layout, with no other state or behavior.
 */
package com.tencent.news.topic.topic.view.topicheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.news.topic.TopicLayouts;

public class TopicQAGuestView extends LinearLayout {
    public TopicQAGuestView(Context context) {
        super(context);
        init(context);
    }

    public TopicQAGuestView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public TopicQAGuestView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout's views as children.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(TopicLayouts.TOPIC_LAYOUT_05, this);
    }
}
