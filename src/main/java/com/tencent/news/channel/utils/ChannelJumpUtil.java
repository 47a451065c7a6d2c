/*
 * Adds a channel to the default channel entry when it is known and not yet enabled, then opens
 * that channel's tab. addAndJumpChannel and addAndJumpChannelWithIndex both funnel into
 * addAndJumpChannelImpl, which calls tryAddChannel before JumpHelper.jumpToChannelTab.
 * tryAddChannel may instead hand off to tryAddChangeCityChannel, which publishes a TitleEvent on
 * RxBus rather than adding anything. Each method first defers to a patch redirector when one is
 * registered.
 */
package com.tencent.news.channel.utils;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.log.LogFacade;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.TitleEvent;
import com.tencent.news.submenu.ChannelManager;
import com.tencent.news.ui.listitem.ListInsertOrderUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;

import java.util.Properties;

/**
 * id添加频道，并且跳转到该频道
 */
public class ChannelJumpUtil {

    public static void addAndJumpChannel(Context context, String channelId, String module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21278, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, channelId, module);
            return;
        }
        // Passing -1 selects the default insert position that tryAddChannel computes.
        addAndJumpChannelWithIndex(context, channelId, module, -1);
    }

    /**
     * 插入频道并跳转，jumpIndex表示频道插入的位置，<0表示使用默认位置
     */
    public static void addAndJumpChannelWithIndex(Context context, String channelId, String module, int jumpIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21278, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{context, channelId, module, Integer.valueOf(jumpIndex)});
            return;
        }
        // exitApp is false on this path; it is only passed through to JumpHelper.
        addAndJumpChannelImpl(context, channelId, module, jumpIndex, false);
    }

    public static void addAndJumpChannelImpl(Context context, String channelId, String module, int jumpIndex, boolean exitApp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21278, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, context, channelId, module, Integer.valueOf(jumpIndex), Boolean.valueOf(exitApp));
            return;
        }
        // The channel is added before the jump, and allowGuide is passed as true, so the
        // hidden-channel check in tryAddChannel is skipped and a channel the user hid is still
        // added.
        if (context != null && !StringUtil.isEmpty(channelId)) {
            tryAddChannel(channelId, module, true, jumpIndex);
            JumpHelper.jumpToChannelTab(context, channelId, true, exitApp);
        } else {
            // With a null context or an empty id nothing is added or opened; only one error is
            // logged, and a null context is reported before the id.
            if (context == null) {
                LogFacade.error("ChannelUtil", "addAndJumpChannelImpl context is null");
            } else if (StringUtil.isEmpty(channelId)) {
                LogFacade.error("ChannelUtil", "addAndJumpChannelImpl channel is null or empty");
            }
        }
    }

    public static boolean tryAddChannel(String channelId, String module, boolean allowGuide, int addAtIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21278, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, new Object[]{channelId, module, Boolean.valueOf(allowGuide), Integer.valueOf(addAtIndex)});
        }
        // Returns false only when the channel is already enabled or the default entry has no info
        // for it; every other path returns true, even when nothing ends up added.
        final boolean isInstalled = ChannelEntryHolder.getDefaultEntry().isChannelEnabled(channelId);
        final ChannelInfo channelInfo = ChannelEntryHolder.getDefaultEntry().getChannelInfo(channelId);
        if (isInstalled || channelInfo == null) {
            return false;
        }
        // When the city-change event is published, the call counts as handled and no channel is
        // added.
        if (tryAddChangeCityChannel(channelId)){
            return true;
        }
        Properties prop = new PropertiesSafeWrapper();
        prop.put("addChannel", channelId);
        prop.put("module", module);
        // With allowGuide false, a channel the user has hidden is left out but still reported as
        // true.
        if (!allowGuide && ChannelEntryHolder.getDefaultEntry().isChannelHidden(channelId)) {
            LogFacade.warnFormatted("ChannelUtil",
                    "%s 尝试插入 %s 频道失败，用户已手动下掉该频道", module, channelId);
            return true;
        }
        // Any negative index, such as the -1 from addAndJumpChannel, is replaced by
        // ListInsertOrderUtils.getInsertIndex for this id.
        if (addAtIndex < 0) {
            addAtIndex = ListInsertOrderUtils.getInsertIndex(channelId);
        }
        ChannelEntryHolder.getDefaultEntry().addChannel(addAtIndex, channelId, 2, module);
        return true;
    }

    /***
     * 满足条件时发送城市频道切换事件
     * @param addChannelId 新增加的频道ID
     */
    public static boolean tryAddChangeCityChannel(String addChannelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21278, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, addChannelId);
        }
        boolean isChanged = false;
        // The event pairs the first current channel id with the new one; it is sent only when the
        // new id is visible and that first id is non-empty, and only then is true returned.
        String channelId = CollectionUtils.first(ChannelManager.getInstance().getChannelIds());
        if (ChannelManager.getInstance().isChannelVisible(addChannelId) && !StringUtil.isEmpty(channelId)) {
            isChanged = true;
            RxBus.getDefault().publish(new TitleEvent(channelId, addChannelId, "#tryAddChangeCityChannel"));
        }
        return isChanged;
    }

}
