/*
 * What the presenter needs from the dialog: filling the header and pager, showing it with a
 * context, and reporting whether it is already visible.
 */
package com.tencent.news.topic.recommend.ui.view.guide.ugc;

import android.content.Context;

import com.tencent.news.model.pojo.Item;

import java.util.List;

public interface GuideUgcView {
    void bindHeader(String title, String subtitle, String logoUrlDay, String logoUrlNight);

    void setAdapterData(List<Item> items);

    /**
     * 展示视图
     * @param context 页面展示，需要使用的上下文
     */
    boolean show(Context context);

    /**
     * The presenter checks this before showing, so a visible dialog is never shown again.
     */
    boolean isShowing();
}
