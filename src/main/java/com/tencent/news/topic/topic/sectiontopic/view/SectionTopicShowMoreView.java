/*
 * Renders the "show more" entry of a topic section module: a single title row whose tap opens the
 * section detail page. setItemData stores the bound item in showMoreItem and sets the title. The
 * click handler that initViews installs on the inherited container later passes that stored item
 * to the detail route. As in the image cell, each method first checks for a redirector under class
 * id 8995 and its own index, and delegates to it when one exists.
 */
package com.tencent.news.topic.topic.sectiontopic.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * (话题服)部分模块里「查看更多」Item, 详见 {@link Item#getModuleItemType()}
 */
public class SectionTopicShowMoreView extends AbsListItemCell {
    @VisibleForTesting
    public TextView titleView;

    /**
     * Item from the latest setItemData call, which the click handler sends to the detail page; it
     * is null until the first binding.
     */
    public Item showMoreItem;

    public SectionTopicShowMoreView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8995, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Finds the title view and installs the click listener once; rebinding does not repeat
        // this.
        initViews();
    }

    public static boolean isShowMoreItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8995, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, item);
        }
        // Matches only non-null items whose module item type is 90, while the image cell matches
        // 91.
        return item != null && item.getModuleItemType() == 90;
    }

    private void onShowMoreClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8995, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, view);
            return;
        }
        // The route request sits between the EventCollector before-click and after-click calls.
        EventCollector.getInstance().onViewClickedBefore(view);
        // 打开该模块的详情页, 以「查看更多」模式展示
        RouterFacade.requestFromString(context, "/shell")
                .withString("routingKey", "/topic/section/detail/fragment")
                .withInt("key_show_more_mode", 1)
                .withParcelable("com.tencent.news.detail", showMoreItem)
                .navigation();
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void setItemData(Item item, String s, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8995, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, item, s, Integer.valueOf(i)});
            return;
        }
        super.setItemData(item, s, i);
        // Stored so that the listener, created only once in initViews, always routes with the
        // latest bound item.
        showMoreItem = item;
        bindTitle(item);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8995, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // SectionTopicHolder.getViewType returns this same id.
        return TopicLayouts.section_topic_show_more;
    }

    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8995, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        titleView = container.findViewById(ResIds.title_text);
        // A tap anywhere on the container calls onShowMoreClicked on this cell.
        container.setOnClickListener(this::onShowMoreClicked);
    }

    /**
     * 设置子标题
     */
    public final void bindTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8995, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // A null item or an empty title sets an empty string, which clears text from an earlier
        // binding.
        if (item == null || StringUtil.isEmpty(item.getTitle())) {
            titleView.setText("");
        } else {
            titleView.setText(item.getTitle());
        }
    }

    @Override
    public boolean canClickRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8995, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // 禁止点击事件
        return false;
    }
}
