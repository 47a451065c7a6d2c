/*
 * Shows a bar above a list card that names a hot event, offers a follow button and opens the
 * event's page when tapped. The constructor inflates the layout and looks up the views. setData
 * then either hides the bar for items that are not hot-event plain-picture cards, or converts the
 * item to a HotEvent and binds the title, the follow controller, the click route and exposure
 * reporting. refreshFocusStatus reuses the controller made by the last successful setData.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.focus.behavior.config.NoBackgroundBehaviorConfig;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.thing.controller.HotEventFocusController;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 卡片顶部"事件"栏
 */
public class ItemTopEventBar extends FrameLayout {

    private View mRootView;
    private TextView title;
    private CustomFocusBtn focusBtn;

    /**
     * Item, channel, position, page and host of the last item that was shown; a hiding bind leaves
     * the previous values in place.
     */
    private Item mItem;
    private String mChannel;
    private int mPosition;

    @Nullable
    private ListPage mPageStatus;
    @Nullable
    private ListItemHost mOperatorHandler;

    /**
     * Follow controller for the current event; null until setData binds a hot-event item, and
     * replaced on each such bind.
     */
    private HotEventFocusController focusHandler = null;

    public ItemTopEventBar(@NonNull Context context) {
        super(context);
        init();
    }

    @Nullable
    private ListPage getPageStatus() {
        return mPageStatus;
    }

    private void init() {
        // Inflates into this view, so the root found next is a child of this bar; the views must
        // exist before setData runs.
        inflate(getContext(), NewsListResourceIds.item_top_event_bar, this);

        mRootView = findViewById(ListResourceIds.top_event_bar_root);
        title = mRootView.findViewById(ResIds.title);
        focusBtn = (CustomFocusBtn) mRootView.findViewById(ResIds.focus_btn);
    }

    @Nullable
    public ListItemHost getOperatorHandler() {
        return mOperatorHandler;
    }

    public void setData(Item item, String channel, int position,
                        ListPage pageStatus,
                        @Nullable ListItemHost operatorHandler) {
        // Non-matching items hide the whole bar and return before any field, listener or report is
        // touched, so earlier bindings stay on the views.
        if (!ItemClassifier.isHotEventPlainPic(item)) {
            ViewUtils.setVisibilityValue(this, GONE);
            return;
        }
        ViewUtils.setVisibilityValue(this, VISIBLE);

        mItem = item;
        mChannel = channel;
        mPosition = position;
        mPageStatus = pageStatus;
        mOperatorHandler = operatorHandler;

        /**
         * 转换构建 HotEvent
         */
        HotEvent event = ItemClassifier.toHotEvent(item);
        // A fixed prefix plus a middle dot and the event title, e.g. an event titled X shows as 事件
        // · X.
        String titleStr = "事件 · " + event.title;
        title.setText(titleStr);

        focusBtn.setWrapContentNoBg();
        focusBtn.setFocusBtnConfigBehavior(new NoBackgroundBehaviorConfig());
        // The remote switch only hides the button; the controller below is still created and bound
        // either way.
        if (RemoteConfigValues.isHotTraceHeaderCloseSubscription()) {
            ViewUtils.setVisibilityValue(focusBtn, GONE);
        } else {
            ViewUtils.setVisibilityValue(focusBtn, VISIBLE);
        }

        // HotEventFocusController 接管关注状态绑定
        focusHandler = new HotEventFocusController(getContext(), event, focusBtn);
        focusHandler.setFocusItem(item);
        focusHandler.setChannel(channel);
        focusBtn.setOnClickListener(focusHandler);
        // Widens the small button's tap area by the touch_expand_size dimension.
        TouchAreaUtils.expandTouchAreasUniform(DimenUtils.getDimensionPixelSize(ResourceIds.touch_expand_size), focusBtn);
        // Same call refreshFocusStatus makes to update the follow state, run once on every bind.
        focusHandler.onActionClick();

        /**
         * 构建进入事件热点页需要的 Item
         */
        Item eventItem = ItemClassifier.hotEventToItem(event);
        // The listener captures eventItem but reads mChannel when tapped, so the channel from the
        // latest bind is the one routed with. The collector calls wrap the navigation, one before
        // and one after.
        mRootView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);

            // 进入热点详情页
            RouterFacade.requestForItemChannel(getContext(), eventItem, mChannel).navigate();

            EventCollector.getInstance().onViewClicked(v);
        });

        report(eventItem);
    }

    /**
     * uniqueId <- item.getArticleUniqueId()_event.getId()
     */
    private void report(Item event) {
        // Parameters from an earlier bind are cleared first so they do not mix with this item's.
        ElementReporter.resetParams(mRootView);
        // For example, article a1 with event e9 gives a1_e9; exposure and all clicks on the root
        // are reported with the event's report data.
        new ElementReporter.Builder()
                .setElementWithId(mRootView, "em_item_article")
                .setEnableExposure(true)
                .setClickReportAll(true)
                .setUniqueId(mItem.getArticleUniqueId() + "_" + event.getId())
                .putParams(event.getAutoReportData())
                .report();
    }

    public void refreshFocusStatus() {
        // Does nothing until a hot-event item has been bound.
        if (focusHandler != null) {
            // 更新关注状态
            focusHandler.onActionClick();
        }
    }
}
