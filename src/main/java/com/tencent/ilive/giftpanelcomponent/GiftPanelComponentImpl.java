/*
 * Runs the room's gift panel. onCreate sets up prefs, reporting, the allowed tab ids and the
 * red-dot view. openPanel checks the network and shows a GiftDialog whose open callback loads gift
 * data, while init loads the same data with no dialog, just to decide the red dot. Each load goes
 * through filterGiftRsp, which trims the response in place to the allowed tabs, and then
 * applyBackpackRedDot, which compares the newest tab-6 gift timestamp with the one stored under
 * gift_backpack_show_time_key. setContext must come before onCreate, and setCallback before
 * openPanel, because those later calls read the fields the earlier ones set.
 */
package com.tencent.ilive.giftpanelcomponent;

import android.content.Context;
import android.view.View;

import com.tencent.falco.utils.CollectionUtils;
import com.tencent.falco.utils.NetworkUtils;
import com.tencent.ilive.giftpanelcomponent.utils.GiftPanelPrefs;
import com.tencent.ilive.giftpanelcomponent.utils.GiftReport;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelComponent;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelTags;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelController;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPageCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelListener;
import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.DefaultGiftActionListener;
import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.DefaultQueryAllGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.GiftPanelSimpleCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftItem;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftSendInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.PresentResult;
import com.tencent.ilive.giftpanelcomponent_interface.model.OpenPanelReq;
import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.QueryAllGiftRsp;
import com.tencent.ilive.giftpanelcomponent_interface.model.TabInfo;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GiftPanelComponentImpl extends UIBaseComponent implements GiftPanelComponent {
    public Context context;
    public GiftDialog giftDialog;
    public GiftPanelController panelEnv;
    public GiftPanelListener panelCallback;

    /**
     * Tab ids that filterGiftRsp keeps: 1 always, and 6 only when backpackEnabled is true.
     */
    public Set<Integer> allowedTabIds;
    /**
     * Read once in initAllowedTabs; it gates both tab 6 and all of the red-dot work in
     * loadGiftData.
     */
    public boolean backpackEnabled;

    /**
     * Passed to each new dialog as setHasAuth and updated by setAuthSuccess; optionFlagTwo feeds
     * setIsAdult the same way.
     */
    public boolean optionFlagOne;
    public boolean optionFlagTwo = false;

    /**
     * Newest tab-6 gift timestamp from the last load that had such gifts, and 0 before one. It is
     * saved as the seen time whenever the dot is hidden.
     */
    public long lastGiftTimestamp;
    public View redDotView;

    /**
     * panelEnv must already be set through setContext, because its data reporter is read here.
     * redDotView is found here and every later updateRedDotVisibility call needs it.
     */
    @Override
    public void onCreate(View rootView) {
        super.onCreate(rootView);
        Context applicationContext = rootView.getContext();
        context = applicationContext;
        GiftPanelPrefs.init(applicationContext);
        GiftReport.setReporter(panelEnv.getDataReport());
        initAllowedTabs();
        redDotView = rootView.findViewById(GiftPanelViewIds.giftPanelViewId15);
    }

    public void setContext(GiftPanelController adapter) {
        this.panelEnv = adapter;
    }

    /**
     * Unlike hide, this drops the dialog reference, so the auth setters stop reaching it and a
     * later openPanel builds a new one.
     */
    @Override
    public void dismiss() {
        if (giftDialog != null) {
            giftDialog.dismiss();
            giftDialog = null;
        }
    }

    @Override
    public void setCallback(GiftPanelSimpleCallback callback) {
        // The room hears of each send, its result and the panel's call for authorisation.
        panelCallback = new DefaultGiftActionListener() {
            // Copies each GiftSendInfo field into a new GiftItem for the room; anchorPosition
            // becomes comboPointF and startTime becomes comboSeq.
            @Override
            public void onGiftSent(GiftSendInfo info) {
                GiftItem item = new GiftItem();
                item.senderUin = info.userId;
                item.senderName = info.nickname;
                item.senderHeadUrl = info.avatarUrl;
                item.giftId = info.giftId;
                item.giftName = info.giftName;
                item.smallIcon = info.smallIconUrl;
                item.giftIconUrl = info.bigIconUrl;
                item.count = info.count;
                item.comboPointF = info.anchorPosition;
                item.comboSeq = info.startTime;
                item.fromType = info.fromType;
                callback.onSendGift(item);
            }

            // Success and failure both forward only result.code, so the room tells them apart by
            // code alone.
            @Override
            public void onPresentSuccess(PresentResult result) {
                callback.onResult(result.code);
            }

            @Override
            public void onPresentFailed(PresentResult result) {
                callback.onResult(result.code);
            }

            @Override
            public void onRealNameCertClick() {
                callback.onNeedAuth();
            }
        };
    }

    /**
     * Keeps giftDialog, so the auth setters and a later loadGiftData with updateDialog true still
     * reach the same dialog.
     */
    @Override
    public void hide() {
        if (giftDialog != null && giftDialog.getDialog() != null) {
            giftDialog.getDialog().hide();
        }
    }

    /**
     * Returns without reporting or opening when offline. Each call builds a fresh GiftDialog that
     * replaces the field, and reads panelCallback and both auth flags as they stand at that
     * moment.
     */
    @Override
    public void openPanel(OpenPanelReq req, GiftPanelListener callback) {
        if (!checkNetworkAvailable()) {
            return;
        }
        GiftReport.reportGiftEntryClick();
        //初始化礼物面板Dialog
        giftDialog = new GiftDialog();
        giftDialog.bindPresenter(panelEnv, new GiftPageCallback() {
            // Opening the backpack page hides the dot and stores lastGiftTimestamp as the seen
            // time.
            @Override
            public void onBackpackPageSelected() {
                updateRedDotVisibility(false);
            }
        }, backpackEnabled);
        giftDialog.setPanelEventListener(panelCallback);
        giftDialog.setHasAuth(optionFlagOne);
        giftDialog.setIsAdult(optionFlagTwo);
        //弹出礼物面板
        giftDialog.showWithCallback(context, new GiftPanelCallback() {
            // Data is requested only once the dialog is open, with updateDialog true so the result
            // is pushed into it.
            @Override
            public void onOpen() {
                loadGiftData(req, true);
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Stored for dialogs opened later, and pushed to the current dialog if there is one.
     */
    @Override
    public void setAdultAuth(boolean isAdult) {
        optionFlagTwo = isAdult;
        if (giftDialog != null) {
            giftDialog.setIsAdult(optionFlagTwo);
        }
    }

    /**
     * Same pattern as setAdultAuth, for the auth flag.
     */
    @Override
    public void setAuthSuccess(boolean hasTier) {
        optionFlagOne = hasTier;
        if (giftDialog != null) {
            giftDialog.setHasAuth(optionFlagOne);
        }
    }

    @Override
    public UIView getView() {
        return null;
    }

    @Override
    public UIViewModel getViewModel() {
        return null;
    }

    /**
     * 检查网络是否正常
     */
    public final boolean checkNetworkAvailable() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            panelEnv.getToast().showToast("当前没有网络连接", true);
            return false;
        }
        return true;
    }

    public final void initAllowedTabs() {
        allowedTabIds = new HashSet<>();
        allowedTabIds.add(1);
        backpackEnabled = GiftPanelTags.backpackTabTag.getVisibility() == View.VISIBLE;
        if (backpackEnabled) {
            allowedTabIds.add(6);
        }
    }

    /**
     * A response that filterGiftRsp empties is dropped entirely, so neither the dot nor the dialog
     * changes. With updateDialog false, as init calls it, only the red-dot state is updated and
     * giftDialog is not touched.
     */
    public final void loadGiftData(OpenPanelReq req, boolean updateDialog) {
        panelEnv.openGiftPanel(req, new DefaultQueryAllGiftCallback() {
            @Override
            public void onSuccess(QueryAllGiftRsp rsp) {
                //礼物过滤
                if (!filterGiftRsp(rsp)) {
                    return;
                }
                // The tab list is already filtered, so tab 6 can only be found here when it was
                // allowed. If several tabs carry id 6, the last one wins.
                if (backpackEnabled) {
                    TabInfo backpackTabInfo = null;
                    if (!CollectionUtils.isEmpty(rsp.mTabList)) {
                        for (TabInfo tabInfo : rsp.mTabList) {
                            if (tabInfo.mTabId == 6) {
                                backpackTabInfo = tabInfo;
                            }
                        }
                    }
                    //背包tab小红点
                    applyBackpackRedDot(backpackTabInfo, rsp.mGiftTypeMap.get(6), updateDialog);
                }
                if (updateDialog) {
                    giftDialog.setGiftData(rsp.mGiftTypeMap, rsp.mTabList);
                }
            }
        });
    }

    /**
     * 根据配置过滤礼物
     */
    public final boolean filterGiftRsp(QueryAllGiftRsp rsp) {
        // Example: tabs 1, 3 and 6 with backpackEnabled false leave only tab 1, and the map
        // entries for 3 and 6 are removed too. The response is changed in place, so the caller
        // then sees the trimmed lists.
        List<TabInfo> tabList = rsp.mTabList;
        HashMap<Integer, List<PanelGiftInfo>> giftTypeMap = rsp.mGiftTypeMap;

        // An empty tab list stops the load before the map is touched.
        if (CollectionUtils.isEmpty(tabList)) {
            return false;
        }

        // Iterator.remove drops entries during the walk without a ConcurrentModificationException.
        Iterator<TabInfo> tabIterator = tabList.iterator();
        while (tabIterator.hasNext()) {
            TabInfo tabInfo = tabIterator.next();
            if (!allowedTabIds.contains(tabInfo.mTabId)) {
                tabIterator.remove();
            }
        }

        Iterator<Map.Entry<Integer, List<PanelGiftInfo>>> typeMapIterator = giftTypeMap.entrySet().iterator();
        while (typeMapIterator.hasNext()) {
            Map.Entry<Integer, List<PanelGiftInfo>> next = typeMapIterator.next();
            if (!allowedTabIds.contains(next.getKey())) {
                typeMapIterator.remove();
            }
        }

        // False when every tab was filtered out, for example when only tab 3 came back.
        return !CollectionUtils.isEmpty(tabList);
    }

    /**
     * tabInfo may be null when no backpack tab came back; then only the gift dots are set when
     * applyToDialog is true.
     */
    public final void applyBackpackRedDot(TabInfo tabInfo, List<PanelGiftInfo> gifts, boolean applyToDialog) {
        // No tab-6 gifts leaves the dot, the stored time and lastGiftTimestamp unchanged.
        if (gifts == null || CollectionUtils.isEmpty(gifts)) {
            return;
        }

        lastGiftTimestamp = getLatestTimestamp(gifts);
        long latestShowTime = GiftPanelPrefs.getLong("gift_backpack_show_time_key", 0L);
        // A stored 0 counts as never seen. The current newest time is recorded and no dot is
        // shown, so the first load only sets a baseline.
        if (latestShowTime == 0) {
            //礼物数据时间戳放入sp中
            GiftPanelPrefs.putLong("gift_backpack_show_time_key", lastGiftTimestamp);
        } else {
            // Example: a stored 100 and gift times 90, 120 and 150 give a newest time of 150 when
            // getMaxGiftCount is nonzero. The dot shows, and for the dialog, gifts 120 and 150 get
            // needShowRedDot. Equal or older times show nothing.
            if (latestShowTime < lastGiftTimestamp) {
                updateRedDotVisibility(true);
                if (applyToDialog) {
                    //显示背包tab小红点
                    if (tabInfo != null) {
                        tabInfo.mShowRedDot = true;
                    }
                    //显示礼物小红点
                    long lastShowedTime = GiftPanelPrefs.getLong("gift_backpack_show_time_key", 0);
                    // lastShowedTime is the same stored value read above, since nothing writes the
                    // key in between.
                    for (PanelGiftInfo i : gifts) {
                        if (i.mTimestamp > lastShowedTime) {
                            i.needShowRedDot = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * When getMaxGiftCount is 0, only the first gift's timestamp is taken; otherwise it is the
     * maximum over the list. The list must be non-empty, which applyBackpackRedDot checks first.
     */
    public final long getLatestTimestamp(List<PanelGiftInfo> gifts) {
        if (panelEnv.getMaxGiftCount() == 0) {
            return gifts.get(0).mTimestamp;
        }
        long res = gifts.get(0).mTimestamp;
        for (int i = 1; i < gifts.size(); i++) {
            if (gifts.get(i).mTimestamp > res) {
                res = gifts.get(i).mTimestamp;
            }
        }
        return res;
    }

    public final void updateRedDotVisibility(boolean visible) {
        redDotView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The flag is persisted so that init can restore the dot without a load.
        GiftPanelPrefs.putBoolean("gift_red_dot_show_key", visible);
        // Hiding marks everything up to lastGiftTimestamp as seen, so the next load shows the dot
        // only for newer gifts.
        if (!visible) {
            GiftPanelPrefs.putLong("gift_backpack_show_time_key", lastGiftTimestamp);
        }
    }

    /**
     * If the dot is already flagged in prefs, no request is made. Otherwise a request built from
     * panelEnv is loaded without a dialog, to decide the dot.
     */
    @Override
    public void init() {
        if (GiftPanelPrefs.getBoolean("gift_red_dot_show_key", false)) {
            updateRedDotVisibility(true);
        } else {
            OpenPanelReq req = new OpenPanelReq();
            req.setRoomId(panelEnv.getRoomId());
            req.setRoomType(panelEnv.getRoomType());
            req.setGiftSortingMethod(panelEnv.getMaxGiftCount());
            loadGiftData(req, false);
        }
    }
}
