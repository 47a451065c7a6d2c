/*
 * Builds string parameter maps describing channel tabs and their function buttons and hands them
 * to one static ChannelActionReporter. setListener must be called first, because until then every
 * report method returns without doing anything. setListener also registers a channel data observer
 * that, on trigger type 2, posts a full exposure pass to the UI task pool. That pass builds one
 * parameter map per id from ChannelTabId.Companion.getAll() and reports them in one call. Each
 * builder first maps the incoming id through ChannelTabMapper.
 */
package com.tencent.news.submenu.widget;

import androidx.annotation.Nullable;

import com.tencent.news.qnchannel.api.ChannelGroupId;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.FuncBtnType;
import com.tencent.news.qnchannel.api.IChannelDataObserver;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.api.IIconStyle;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.TabRedDotService;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道Tab数据辅助类
 */
public class TabDataHelper {

    /**
     * Shared by all report methods and replaced on each setListener call.
     */
    @Nullable
    private static ChannelActionReporter listener;

    /**
     * 构建频道参数
     * @param tabId  频道ID
     * @return 频道参数, 包含 tab_id,set_id等参数
     */
    public static Map<String,String> buildTabParams(@ChannelTabId String tabId) {
        // tab_id holds the mapped id; set_id falls back to ChannelTabGroupMapper when the channel
        // data has no group id.
        tabId = ChannelTabMapper.toTabId(tabId);
        String groupId = ChannelDataHelper.getGroupId(tabId);
        Map<String,String> params = new HashMap<>();
        params.put("tab_id", tabId);
        params.put("set_id", StringUtil.isEmpty(groupId)?
                ChannelGroupId.ChannelTabGroupMapper.toGroupId(tabId):groupId);
        return params;
    }

    /**
     * 拼接一个列表的频道key
     */
    private static String getChannelKeys(String listKey) {
        // These two list keys always produce an empty channel string.
        if ("normal_channels".equals(listKey) ||
                "city_channels".equals(listKey)) {
            return "";
        }
        List<? extends IChannelInfo> list = ChannelDataHelper.getChannelList(listKey);
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }

        List<String> keys = new ArrayList<>();
        for (IChannelInfo info:list) {
            keys.add(info.getChannelKey());
        }

        // Joins keys in list order; for example channels with keys a, b and c give "a,b,c".
        return StringUtil.joinCollection(keys,",",false);
    }

    private static String getIconTypeId(String tabId, @FuncBtnType String BtnType) {
        IIconStyle iconStyle = ChannelDataHelper.getFunctionButton(tabId, BtnType);
        return iconStyle != null ? iconStyle.getTypeId() : "";
    }

    /**
     * 构建功能按钮参数
     */
    public static Map<String,String> buildFuncButtonParams(@ChannelTabId String tabId, @FuncBtnType String BtnType) {
        tabId = ChannelTabMapper.toTabId(tabId);
        // Copies the tab params so the button key is added to a new map.
        Map<String,String> btnParams = new HashMap(buildTabParams(tabId));
        // Only "_func1" and "_func2" add a button key; any other type, including null, returns
        // just the tab params.
        if ("_func1".equals(BtnType)) {
            btnParams.put("func_btn_1", getIconTypeId(tabId, "_func1"));
        } else if ("_func2".equals(BtnType)) {
            btnParams.put("func_btn_2", getIconTypeId(tabId, "_func2"));
        }
        return btnParams;
    }

    /**
     * 构建频道信息
     */
    public static Map<String,String> buildChannelParams(@ChannelTabId String tabId) {
        tabId = ChannelTabMapper.toTabId(tabId);
        Map<String,String> channelParams = new HashMap<>(buildTabParams(tabId));
        // Adds the channel keys, both button type ids and the red-dot flag; any of the first three
        // may be an empty string.
        channelParams.put("channels", getChannelKeys(tabId));

        channelParams.put("func_btn_1",getIconTypeId(tabId, "_func1"));
        channelParams.put("func_btn_2", getIconTypeId(tabId, "_func2"));

        boolean isShowRedDot = TabRedDotService.instance.shouldShowTabRedDot(tabId, false);
        channelParams.put("reddot", isShowRedDot ? "1" : "0");

        // The result is a fresh map filled by CollectionUtils.putAllNonBlank from the assembled
        // params.
        return CollectionUtils.putAllNonBlank(new HashMap<>(), channelParams);
    }


    /**
     * 设置TAB 配置监听器
     */
    public static void setListener(ChannelActionReporter reporter) {
        listener = reporter;

        ChannelManager manager = ChannelDataHelper.getChannelService();
        // Without a channel manager the reporter is still stored, but no automatic exposure pass
        // is wired up.
        if (manager == null) {
            return;
        }

        // A new observer is added on every setListener call, repeat calls included.
        manager.addObserver2(new IChannelDataObserver() {
            @Override
            public void onChannelDataUpdate(@TriggerType int triggerType) {
                // Other trigger types are ignored.
                if (2 != triggerType) {
                    return;
                }
                // The pass runs later as a task on the UI pool and reads the listener as it stands
                // at that time.
                TaskDispatcher.postToUiPool(new NamedPriorityTask("tabDataExposure") {
                    @Override
                    public void run() {
                        reportTabsExposure();
                    }
                });
            }
        });
    }

    /**
     * 上报所有TAB数据
     */
    public static void reportTabsExposure() {
        pushAllTabData();
    }

    /**
     * 推送所有TAB数据
     */
    private static void pushAllTabData() {
        if (listener == null) {
            return;
        }

        Map<String,Object> params = new HashMap<>();
        // Keys are tab ids; each value is that tab's map from buildChannelParams.
        for (String tabId : ChannelTabId.Companion.getAll()) {
            params.put(tabId, buildChannelParams(tabId));
        }
        listener.reportParams(params);
    }

    public static void reportButtonEvent(@ChannelTabId String tabId,
                                             @Nullable @FuncBtnType  String type, Map<String,String> params) {

        if (listener == null) {
            return;
        }

        // Arguments are passed through unchanged, and type may be null.
        listener.reportClick(tabId, type, params);
    }

    public static void reportTabExposure(@ChannelTabId  String tabId) {
        if (listener == null) {
            return;
        }

        listener.reportExposure(tabId);
    }

}
