/*
 * Contract for behaviors that build display text from typed data and bind it to a TextView.
 */
package com.tencent.news.ui.listitem.behavior;

import android.widget.TextView;

import com.tencent.news.list.framework.behavior.BehaviorMarker;

public interface TextBindingBehavior<T> extends BehaviorMarker {
    CharSequence buildText(String channelId, T data);

    void bindText(TextView textView, String channelId, T data);
}
