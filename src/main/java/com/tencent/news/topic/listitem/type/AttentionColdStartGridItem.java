/*
 * A list cell that shows up to eight recommended users in a grid and follows the selected ones in
 * one batch request. setItemData calls markModuleSelected and refreshGrid, which loads the users
 * into GridAdapter, sets their selection and calls updateActionButton to style and wire the action
 * button. A click on that button runs the network and login checks, then requestFocus and
 * requestFocusReal send the batch follow, and on success requestRefreshRecycler marks the item and
 * asks the host list to refresh. Flags kept as sig values on the bound item, plus pendingRefresh,
 * requesting and the helper's static sRedirectFlag, carry state between these calls and across
 * rebinds.
 */
package com.tencent.news.topic.listitem.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.focus.BatchFocusController;
import com.tencent.news.cache.focus.BatchFocusResult;
import com.tencent.news.cache.focus.BatchFocusResultData;
import com.tencent.news.core.list.api.ListApiItem;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListStrings;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.qnrouter.service.Consumer;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.recommendtab.ui.FocusTabReporter;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.skin.core.SkinGradientDrawable;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.listitem.type.helper.AttentionSelectHelper;
import com.tencent.news.topic.listitem.type.view.AddFocusColdStartGridItemView;
import com.tencent.news.topic.listitem.type.view.ItemDataView;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.ui.search.GridLayout;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.tip.ToastHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 冷启动关注宫格卡片：展示推荐用户（最多8个），批量关注选中的用户
 */
public class AttentionColdStartGridItem extends AbsListItemCell {

    /**
     * Holds the grid; refreshGrid shows it only when at least eight users are available and hides
     * it otherwise.
     */
    public ViewGroup gridContainer;
    public TextView titleView;
    public TextView actionView;
    public GridLayout gridView;
    /**
     * Set when write-back code 3 arrives while the page is not showing; onListShow clears it and
     * runs refreshGrid 300 ms later.
     */
    public boolean pendingRefresh;
    /**
     * Guards requestFocus against overlapping submissions. It is cleared by refreshGrid, by a
     * failed batch result and before a login prompt, so after a successful submit it stays set
     * until the grid is rebuilt.
     */
    public  boolean requesting;
    /**
     * Built lazily on first use by updateActionButton and then reused for every later styling of
     * the button.
     */
    public SkinGradientDrawable enabledStyle;
    public SkinGradientDrawable disabledStyle;
    public GridAdapter adapter;

    /**
     * The guard flags start cleared, and the views are looked up from the inflated container
     * before any data is bound.
     */
    public AttentionColdStartGridItem(Context context) {
        super(context);
        pendingRefresh = false;
        requesting = false;
        initViews(context);
    }

    /**
     * Returns false for a null item, otherwise compares the item's picture show type with 150.
     */
    public static boolean isLargePicItem(Item item) {
        return item != null && item.getPicShowType() == 150;
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String channelId) {
        super.onListShow(recyclerView, channelId);
        // Entries recorded by getView while the page was hidden are dropped once the list is
        // shown.
        if (adapter != null) {
            adapter.clearPendingItems();
        }
        if (pendingRefresh) {
            pendingRefresh = false;
            // A refresh deferred by onReceiveWriteBackEvent runs here after a 300 ms delay on the
            // main thread.
            AppUtil.postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshGrid();
                }
            }, 300);
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent writeBackEvent) {
        super.onReceiveWriteBackEvent(writeBackEvent);
        if (item == null) {
            return;
        }
        int writeBackCode = writeBackEvent.getCode();
        // Code 3 rebuilds the whole grid, or defers it until onListShow if the page is hidden;
        // code 47 only re-evaluates the action button from the items already in the adapter.
        if (writeBackCode == 3) {
            if (isItemPageShowing()) {
                refreshGrid();
            } else {
                pendingRefresh = true;
            }
        } else if (writeBackCode == 47) {
            refreshGridFromAdapter();
        }
    }

    @Override
    public void setItemData(Item readonlyItem, String channelId, int getViewPos) {
        // 在刷新前获取是否是点击关注的refresh
        boolean isClickAtTop = hasBatchClickFlag(item);
        // The batch-click flag is read once before and once after the superclass call, and the
        // refresh counts as click-triggered only when both reads see it.
        super.setItemData(readonlyItem, channelId, getViewPos);
        updateTitle();

        // 判断是不是点击关注触发的刷新, 如果有点击关注的标记不用重复检测缓存&刷新选中状态
        boolean isClickAtEnd = hasBatchClickFlag(item);
        boolean isClickRefresh = isClickAtTop && isClickAtEnd;

        // 本地缓存所有选中用户，刷新后选中状态不丢失，合并
        if (isClickRefresh) {
            // After a click-triggered refresh the flag is consumed and the selection in the grid
            // is kept as is, so the cache check and re-selection are skipped.
            item.removeSigValue("is_batch_button_clicked_refresh");
        } else {
            markModuleSelected();
            refreshGrid();
        }
    }

    @Override
    public int getLayoutId() {
        return TopicLayouts.attention_cold_start_grid_layout;
    }

    /**
     * Steps run in order: network check, re-entry guard, dropping cache entries for unselected
     * users, then collecting selected users not yet cached.
     */
    public void requestFocus(){
        if (!NetStatusHelper.isConnected()) {
            ToastHelper.getInstance().showDefault(getItemContext().getResources().getString(ResourceIdTable.string_network_no_network_please_check));
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;

        LogFacade.warnMessage("AttentionColdStartGridItem", "->startRequestFocus()");

        // 清理本地cache中没有选中的cache
        AttentionSelectHelper.clearGuestCache(AttentionSelectHelper.getCachedUnselectedGuests(adapter.getItems()));

        List<GuestInfo> guestList = AttentionSelectHelper.getUncachedGuests(AttentionSelectHelper.getSelectedItems(adapter.getItems()));

        // With nothing new to follow, the list is refreshed directly and requesting stays set
        // until refreshGrid clears it.
        if (CollectionUtils.isEmpty(guestList)) { // 没有需要关注的用户时直接刷新列表
            requestRefreshRecycler();
            return;
        }

        // 登录可用时提交到后端批量关注
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            requestFocusReal(guestList);
        }

        // 上报对应的数据到后台
        FocusTabReporter.reportGuestList(guestList, "channelSubCold", channelId, item);
    }

    /**
     * Called from the constructor, so container must already be inflated by the superclass.
     */
    public void initViews(Context context) {
        gridContainer = (ViewGroup) container.findViewById(TopicIds.grid_container);
        titleView = (TextView) container.findViewById(TopicIds.title_view);
        actionView = (TextView) container.findViewById(ResIds.ACTION_VIEW_ID);
        gridView = (GridLayout) container.findViewById(TopicIds.grid_view);
        // The filter returns true while the item page is showing, and in that case getView records
        // no pending items.
        adapter = new GridAdapter(null).setFilter(new Func0() {
            @Override
            public Object call() {
                return canRefreshGrid(AttentionColdStartGridItem.this);
            }
        });
        gridView.setAdapter(adapter);
        ViewUtils.setBoldFont(titleView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventCollector.getInstance().onItemClickBefore(parent,view,position,id);

                // A tap opens the guest's space only when the tapped item yields usable guest
                // info; the event collector calls wrap the handling in either case.
                if (getAdapter(AttentionColdStartGridItem.this) != null) {
                    Item item = (Item) getAdapter(AttentionColdStartGridItem.this).getItem(position);
                    final GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
                    if (GuestInfoUtils.isAvailable(guestInfo)) {
                        ListContextInfoBinder.applyParentInfo(getCurrentItem(AttentionColdStartGridItem.this), guestInfo);
                        Services.callMayNull(UserMediaHelper.class, new Consumer<UserMediaHelper>() {
                            @Override
                            public void apply(UserMediaHelper userMediaHelper) {
                                userMediaHelper.openGuestSpaceAlt(
                                        getContext(AttentionColdStartGridItem.this),
                                        guestInfo,
                                        getChannelId(AttentionColdStartGridItem.this),
                                        "all",
                                        null);
                            }
                        });
                    }
                }

                EventCollector.getInstance().onItemClick(parent,view,position,id);
            }
        });
        // An empty listener consumes taps on the card itself so that they do nothing.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击卡片不做任何处理
            }
        });
    }

    /**
     * 推荐用户宫格的适配器
     */
    public class GridAdapter extends BaseAdapter {

        /**
         * Never null: both the constructor and setItems copy into this list and never replace it.
         */
        @NonNull public List<Item> items;
        // getView时记录的条目，列表展示时清空
        public List<PendingItem> pendingItems;
        // 返回true时不记录条目
        public Func0<Boolean> filter;

        /**
         * A null or empty list leaves the adapter with no items.
         */
        public GridAdapter(@Nullable List<Item> datas) {
            items = new ArrayList<>();
            pendingItems = new ArrayList<>();
            CollectionUtils.addAllIfAny(items, datas);
        }

        public void setItems(List<Item> datas) {
            // Pending items are cleared together with the items, so no recorded entry survives a
            // data change.
            pendingItems.clear();
            items.clear();
            CollectionUtils.addAllIfAny(items, datas);
            notifyDataSetChanged();
        }

        @NonNull
        public List<Item> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A null entry produces a null view. Otherwise the recycled view is reused or a new
            // grid cell is created, bound if it is an ItemDataView, and recorded as pending.
            final Item item = items.get(position);
            View view;
            if (item == null) {
                view = null;
            } else {
                view = convertView;
                if (view == null) {
                    view = new AddFocusColdStartGridItemView(parent.getContext());
                }
                if (view instanceof ItemDataView) {
                    ((ItemDataView) view).setItemData(item);
                }
                String channelName = getChannelName(AttentionColdStartGridItem.this);
                addPendingItem(item, channelName, position);
            }

            EventCollector.getInstance().onListGetView(position,convertView,parent,getItemId(position));
            return view;
        }

        public final void addPendingItem(ListApiItem listItem, String channelId, int position) {
            // An entry is recorded when there is no filter or when the filter returns false.
            if (this.filter == null || !filter.call()) {
                pendingItems.add(new PendingItem(listItem, channelId, position));
            }
        }

        public GridAdapter setFilter(Func0<Boolean> filter) {
            this.filter = filter;
            return this;
        }

        public void clearPendingItems() {
            if (!CollectionUtils.isEmpty(pendingItems)) {
                pendingItems.clear();
            }
        }
    }

    /**
     * 记录的宫格条目
     */
    public static class PendingItem {

        /**
         * Only the list item is stored; the channel and position passed to the constructor are not
         * kept.
         */
        public ListApiItem item;

        public PendingItem(ListApiItem item, String channel, int pos) {
            this.item = item;
        }
    }

    public class LoginSubscriber extends AbsLoginSubscriber {

        /**
         * After a successful login from the action button, the follow request is retried.
         */
        @Override
        public void onLoginSuccess(String from) {
            requestFocus();
        }
    }

    // ---------------------------- logic -----------------------------------

    public final void refreshGrid() {
        if (item == null) {
            return;
        }
        // Both guard flags are cleared before rebuilding, because a refresh ends any deferred
        // refresh or in-flight submission.
        pendingRefresh = false;
        requesting = false;
        // 取出推荐用户，最多8个cell
        List<Item> recomEntities = AttentionSelectHelper.limitSelectedItems(item.getModuleItemList(), 8);
        boolean setSelected = false;
        // 设置当前模块选中状态
        if (!item.hasSigValue("is_set_selected")) {
            final List<Item> preEntities = adapter.getItems();
            if (!CollectionUtils.isEmpty(AttentionSelectHelper.getSelectedItems(preEntities))
                    && CollectionUtils.contentEquals(preEntities, recomEntities)
                    && AttentionSelectHelper.sRedirectFlag) {
                AttentionSelectHelper.copySelectedState(recomEntities, preEntities);
            } else {
                AttentionSelectHelper.selectAllItems(recomEntities);
            }
            item.setSigValue("is_set_selected");
            AttentionSelectHelper.sRedirectFlag = true;
            setSelected = true;
        }
        // 设置已经关注的用户的选中状态
        boolean setListSelected = AttentionSelectHelper.syncFocusedSelection(recomEntities);
        int countBefore = CollectionUtils.sizeOrZero(adapter.getItems());
        int countAfter = CollectionUtils.sizeOrZero(recomEntities);
        adapter.setItems(recomEntities);
        updateActionButton(recomEntities);
        // 设置选中状态变化强制刷新list view
        if (countBefore > 0 && countBefore == countAfter
                && (setSelected || setListSelected)) {
            AppUtil.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    getAdapter(AttentionColdStartGridItem.this).notifyDataSetChanged();
                }
            });
        }
        // With 8 users the grid is shown; with 7 or fewer the whole container is hidden.
        if (countAfter >= 8) {
            ViewUtils.setVisibilityValue(gridContainer, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(gridContainer, View.GONE);
        }
    }

    /**
     * 检验是否存在点击关注
     *
     * @param item 数据对象
     * @return true，存在，false，反之。
     */
    public final boolean hasBatchClickFlag(Item item) {
        return item != null && item.hasSigValue("is_batch_button_clicked_refresh");
    }

    /**
     * 请求刷新主列表
     */
    public final void requestRefreshRecycler() {
        // 提供点击关注标志位
        item.setSigValue("is_batch_button_clicked_refresh");
        if (getOperatorHandler() != null) {
            // Asks the host list to refresh with mode 4 when an operator handler is attached.
            getOperatorHandler().setRefreshing(4, true);
        }
        LogFacade.warnMessage("AttentionColdStartGridItem", "refreshRecyclerView");
    }

    /**
     * 当前模块未标记选中时清除其本地缓存
     */
    public final void markModuleSelected() {
        if (item == null) {
            return;
        }
        // Only for a module not yet marked selected, the module's users are removed from today's
        // cache before refreshGrid decides their selection.
        if (!item.hasSigValue("is_set_selected")) {
            // 清除本地缓存的用户列表
            AttentionSelectHelper.removeTodayCachedItems(item.getModuleItemList());
        }
    }


    public final void updateTitle() {
        if (item == null) {
            return;
        }
        // The title comes from the bound item and is refreshed on every bind.
        ViewUtils.setTextValue(titleView, ((BaseItem) item).getTitle());
    }

    public void requestFocusReal(List<GuestInfo> guestList) {
        // An empty list sends no request.
        if (CollectionUtils.isEmpty(guestList)) return;
        BatchFocusController.getInstance().batchFollow(guestList, new Action1<BatchFocusResult>() {
            @Override
            public void call(BatchFocusResult register) {
                handleResult(register);
            }

            public void handleResult(BatchFocusResult result) {
                // On success the host list refresh is requested and the succeeded and failed lists
                // are logged as comma-joined strings, each empty when absent. On failure
                // requesting is cleared so the user can retry, and a toast is shown.
                if (result.isSuccess()) {
                    notifyRecyclerRefresh(AttentionColdStartGridItem.this);
                    String okList = "";
                    String failList = "";
                    if (result.data != null) {
                        okList = !CollectionUtils.isEmpty(result.data.suc_list) ? CollectionUtils.joinWithComma(result.data.suc_list) : okList;
                        failList = !CollectionUtils.isEmpty(result.data.fail_list) ? CollectionUtils.joinWithComma(result.data.fail_list) : failList;
                    }
                    LogFacade.warnMessage("AttentionColdStartGridItem", String.format("->startRequestFocusReal() response success, okList:%s/failList:%s", okList, failList));
                } else {
                    requesting = false;
                    ToastHelper.getInstance().showIfEnabled("关注失败");
                    LogFacade.warnMessage("AttentionColdStartGridItem", "->startRequestFocusReal() response error");
                }
            }
        });
    }

    /**
     * Re-evaluates only the button state, without rebuilding the grid or changing the selection.
     */
    public void refreshGridFromAdapter() {
        updateActionButton(adapter.getItems());
    }

    public void updateActionButton(List<Item> recomEntities) {
        if (item == null) {
            return;
        }
        boolean isSelected = !CollectionUtils.isEmpty(AttentionSelectHelper.getSelectedItems(recomEntities));
        // The button is enabled when any shown user is selected or any of the first eight module
        // users is in the guest cache.
        if (isSelected || AttentionSelectHelper.hasCachedGuestFrom(item.getModuleItemList(), 8)) {
            if (enabledStyle == null) {
                enabledStyle = new SkinGradientDrawable.DrawableBuilder()
                        .pill(true).fillColorRes(ResColors.focus_button_enabled_bg).build();
            }
            SkinHelper.setViewSkinListener(actionView, enabledStyle);

            ViewUtils.setClickListenerWithArg(actionView, 500, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // A user who is offline and logged in gets a toast. An offline user who is not
                    // logged in falls through to the login or requestFocus branches, where
                    // requestFocus repeats the network check.
                    if (!NetStatusHelper.isConnected() && UserInfoManager.getUserInfo().isMainAvailable()) {
                        ToastHelper.getInstance().showDefault(
                                getHostContext(AttentionColdStartGridItem.this).getResources().getString(ResourceIdTable.string_network_no_network_please_check));
                    } else if (UserInfoManager.isLoginExpired() || (RemoteConfigValues.isNoLoginCanFocusDisabled() && !UserInfoManager.getUserInfo().isMainAvailable())) {
                        // 未登录时关注需要登录
                        requesting = false;
                        LoginHelper.loginWithGuideWord(new LoginSubscriber(),
                                AppUtil.getGlobalApplication().getResources().getString(NewsListStrings.focus_login_guide_word));
                    } else {
                        requestFocus();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            // When the button becomes enabled again after a disabled state, the cold states are
            // updated with false and the no-select flag is removed, so this runs once per
            // transition.
            if (AttentionSelectHelper.isNoSelectColdAttention(item)) {
                AttentionSelectHelper.updateGuestColdStates(false, recomEntities);
                // 删除标记
                AttentionSelectHelper.clearNoSelectColdFlag(item);
            }
        } else {
            if (disabledStyle == null) {
                disabledStyle = new SkinGradientDrawable.DrawableBuilder()
                        .pill(true).fillColorRes(ResColors.focus_button_disabled_bg).build();
            }
            SkinHelper.setViewSkinListener(actionView, disabledStyle);
            // While disabled, the button gets a listener that does nothing, so a click has no
            // effect.
            ViewUtils.setClickListenerSafe(actionView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The disabled path marks the cold states with true and sets the no-select flag that
            // the enabled path later checks.
            AttentionSelectHelper.updateGuestColdStates(true, recomEntities);
            AttentionSelectHelper.markNoSelectColdFlag(item);
        }
    }

    /**
     * These static accessors let the anonymous listeners and callbacks above reach the cell's
     * fields and methods.
     */
    public static GridAdapter getAdapter(AttentionColdStartGridItem attentionColdStartGridItem) {
        return attentionColdStartGridItem.adapter;
    }

    public static void refreshDelayed(AttentionColdStartGridItem attentionColdStartGridItem) {
        attentionColdStartGridItem.refreshGrid();

    }
    public static boolean canRefreshGrid(AttentionColdStartGridItem attentionColdStartGridItem) {
        // Used as the adapter filter, so pending items are recorded only while the item page is
        // not showing.
        return attentionColdStartGridItem.isItemPageShowing();
    }
    public static Item getCurrentItem(AttentionColdStartGridItem attentionColdStartGridItem) {
        return attentionColdStartGridItem.item;
    }

    public static Context getContext(AttentionColdStartGridItem attentionColdStartGridItem) {
        return attentionColdStartGridItem.context;
    }
    public static String getChannelId(AttentionColdStartGridItem attentionColdStartGridItem) {
        return attentionColdStartGridItem.channelId;
    }
    public static Context getHostContext(AttentionColdStartGridItem gridItem) {
        return gridItem.getItemContext();
    }

    public static void notifyRecyclerRefresh(AttentionColdStartGridItem gridItem) {
        gridItem.requestRefreshRecycler();
    }

    /**
     * Returns the channel id, which getView passes along as the channel name for pending items.
     */
    public static String getChannelName(AttentionColdStartGridItem gridItem) {
        return gridItem.channelId;
    }
}
