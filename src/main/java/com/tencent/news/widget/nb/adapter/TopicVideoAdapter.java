package com.tencent.news.widget.nb.adapter;

import android.content.Context;

/**
 * The card adapter of a topic's video module (TopicVideoModuleItem): the module's videos shown as
 * the horizontal news cards, each with its picture and title.
 */
public class TopicVideoAdapter extends NewsCardAdapter {

    public TopicVideoAdapter(Context context) {
        super(context);
    }
}
