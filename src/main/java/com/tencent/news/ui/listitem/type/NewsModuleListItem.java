/*
 * Renders a news module row: an icon with day and night images, an action-bar title, and a marquee
 * cycling through up to five related news items. setItemData fills all three and wires two click
 * listeners. A click on the row opens whichever marquee item is current, while a click on the
 * title follows the item's action-bar title scheme. Both handlers call EventCollector before and
 * after their navigation so the click is reported around it.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.DetailInteractiveMarqueeView;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

public class NewsModuleListItem extends NewsDetailListViewItem {

    public AsyncImageView iconView;
    public TextView titleView;
    @VisibleForTesting
    public DetailInteractiveMarqueeView marqueeView;


    public NewsModuleListItem(Context context) {
        super(context);
        // Views are looked up in the constructor so they exist before setItemData dereferences
        // them.
        findViews();
    }

    @Override
    public boolean canClickRootView() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return NewsListResourceIds.news_module_item;
    }

    @Override
    public void setItemData(Item item, String channelKey, int propPosition) {
        super.setItemData(item, channelKey, propPosition);
        SkinHelper.loadImageWithDefault(iconView, NewsModuleConfig.getModuleIcon(item), NewsModuleConfig.getModuleIconNight(item), 0);

        ViewUtils.setTextValue(titleView, NewsModuleConfig.getActionBarTitle(item));
        // Marquee data is replaced only when the module has a news list; otherwise the marquee
        // keeps what an earlier bind gave it. Auto-scroll and channel are set on every bind.
        if (item != null && item.getNewsModule() != null && item.getNewsModule().getNewslist() != null) {
            marqueeView.setData(filterNewsList(item.getNewsModule().getNewslist(), item.getId()));
        }
        marqueeView.setCanAutoScroll(NewsModuleConfig.canAutoScroll(item));
        marqueeView.setChannel(listKey);

        ViewUtils.setClickListenerSafe(container, rootClickListener);
        ViewUtils.setClickListenerSafe(titleView, titleClickListener);
    }

    /**
     * Copies news items in order, skipping any whose id equals the parent item's id, and stops
     * once five are kept; a null list gives an empty list. For example, with eight items and the
     * parent at index 2, indices 0, 1, 3, 4 and 5 are kept and the loop breaks before index 6.
     */
    public List<Item> filterNewsList(List<Item> newslist, String parentId) {
        List<Item> result = new ArrayList<>();
        if (newslist == null) {
            return result;
        }
        for (Item item : newslist) {
            if (TextUtils.equals(item.getId(), parentId)) {
                continue;
            }
            result.add(item);
            if (result.size() >= 5) {
                break;
            }
        }
        return result;
    }

    public View.OnClickListener rootClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClickedBefore(v);
            // Nothing is opened when the marquee has no current item, but the click is still
            // reported.
            if (marqueeView.getCurItem() != null) {
                RouterFacade.buildRequest(context, marqueeView.getCurItem().getId(), "inner").start();
            }
            com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v);
        }
    };

    public View.OnClickListener titleClickListener = v -> onTitleClicked(v);

    private void onTitleClicked(View v) {
        com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClickedBefore(v);
        // Unlike the row click, this always builds a request, taking the scheme string from the
        // bound item.
        RouterFacade.requestFromString(getContext(), item.getActionbarTitleScheme()).start();
        EventCollector.getInstance().onViewClicked(v);
    }
    public final void findViews() {
        iconView = (AsyncImageView) container.findViewById(NewsListResourceIds.newsmodule_item_icon);
        titleView = container.findViewById(ResIds.newsmodule_item_title);
        marqueeView = container.findViewById(NewsListResourceIds.newsmodule_marquess_view);
    }



}
