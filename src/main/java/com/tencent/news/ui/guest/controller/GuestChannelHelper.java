/*
 * Builds the tab channel models for a user's guest page from a GuestInfo and supplies the page's
 * description text. getChannelModels picks the source: a present channel_config goes through
 * getConfiguredChannels, which can drop diffused tabs and mark the comment tab for the signed-in
 * user, while otherwise the tab_config list is wrapped item by item in wrapTabItems.
 * applyExtraData attaches a title and the GuestInfo to matching models of such a list. Each method
 * first asks PatchRedirectCenter for a redirector under its own id and, when one is returned,
 * hands the call over and skips its own body.
 */
package com.tencent.news.ui.guest.controller;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.submenu.QnChannelInfo;
import com.tencent.news.ui.guest.commonfragment.PageTabItemWrapper;
import com.tencent.news.ui.guest.config.GuestPageTab;
import com.tencent.news.ui.guest.config.OmPageTab;
import com.tencent.news.ui.my.profile.controller.UserProfileCache;
import com.tencent.news.ui.my.profile.model.UserProfile;
import com.tencent.news.ui.util.GuestCommentUtilsKt;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GuestChannelHelper {

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4428, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14);
        }
    }

    /**
     * 根据 GuestInfo 获取对应的各个 Tab 页面
     * @param guestInfo GuestInfo
     * @return {@link IChannelModel}
     */
    public static List<IChannelModel> getChannelModels(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4428, (short) 2);
        if (redirector != null) {
            return (List<IChannelModel>) redirector.redirect((short) 2, guestInfo);
        }
        // channel_config wins whenever it is present; tab_config.tab_list is read only when it is
        // null, so guestInfo, and in that case tab_config, must not be null.
        if (guestInfo.channel_config != null) {
            return getConfiguredChannels(guestInfo);
        } else {
            List<PageTabItem> tabList = guestInfo.tab_config.tab_list;
            return wrapTabItems(tabList);
        }
    }

    /**
     * 将旧的 PageTabItems 包装为 List&lt;IChannelModel&gt;
     * @param tabList List&lt;PageTabItem&gt;
     * @return List&lt;IChannelModel&gt;
     */
    @NotNull
    public static List<IChannelModel> wrapTabItems(List<PageTabItem> tabList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4428, (short) 3);
        if (redirector != null) {
            return (List<IChannelModel>) redirector.redirect((short) 3, tabList);
        }
        // A fresh list is returned on every call, empty for an empty input, holding one
        // PageTabItemWrapper per tab item in input order.
        List<IChannelModel> channelList = new ArrayList<>();
        if (CollectionUtils.isEmpty(tabList)) {
            return channelList;
        }
        for (PageTabItem pageTabItem : tabList) {
            channelList.add(new PageTabItemWrapper(pageTabItem));
        }
        return channelList;
    }

    /**
     * 根据配置获取频道列表
     * @param guestInfo GuestInfo
     * @return List &lt;IChannelModel&gt;
     */
    public static List<IChannelModel> getConfiguredChannels(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4428, (short) 4);
        if (redirector != null) {
            return (List<IChannelModel>) redirector.redirect((short) 4, guestInfo);
        }
        // Each channel from channel_config that survives the filter is wrapped as a QnChannelInfo
        // and kept in its original order; an empty channel list gives an empty result.
        List<? extends IChannelInfo> allChannels = guestInfo.channel_config.getChannelList();
        List<IChannelModel> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(allChannels)) {
            return list;
        }
        for (IChannelInfo channelInfo : allChannels) {
            // 按开关过滤 diffused tab
            if (RemoteValueConfig.isLocalDiffusedTabFilterEnabled() &&
                    StringUtil.equalsAny(channelInfo.getChannelKey(), GuestPageTab.guest_diffused, OmPageTab.om_diffused)) {
                // Both the guest and the media account diffused keys are dropped only while the
                // remote switch is on; with it off every channel passes through.
                continue;
            }
            ChannelInfo qnChannelInfo = new QnChannelInfo(channelInfo);
            // The comment tab is marked only when the page belongs to the signed-in user and
            // comment privacy is enabled; on other users' pages it is added unchanged.
            if (StringUtil.isSameOrBothEmpty(channelInfo.getChannelKey(), GuestPageTab.guest_comment)) {
                if (GuestInfoUtils.isCurrentUser(guestInfo) && GuestCommentUtilsKt.isCommentPrivacyEnabled()) {
                    GuestInfo currentUserInfo = UserInfoManager.getGuestInfo();
                    // Stays 0 when commentTab is missing or is neither "1" nor "2"; no title
                    // text (180) is set then.
                    int titleRes = 0;
                    // The title follows the signed-in user's own config, not the viewed GuestInfo:
                    // commentTab "2" picks the public title and "1" the private one, e.g. "1" sets
                    // titleRes to comment_tab_title_private.
                    if (currentUserInfo != null && currentUserInfo.userConfig != null) {
                        LogFacade.warnMessage("GuestDataUtil", "commentTab 后台返回:" + currentUserInfo.userConfig.commentTab);
                        if ("2".equals(currentUserInfo.userConfig.commentTab)) { // 公开
                            titleRes = ResourceIdTable.comment_tab_title_public;
                        } else if ("1".equals(currentUserInfo.userConfig.commentTab)) { // 私密
                            titleRes = ResourceIdTable.comment_tab_title_private;
                        }
                    }
                    // Extra 181 is set to true even when no user config is available and the title
                    // stays unset.
                    qnChannelInfo.setExtraData(181, true);
                    if (titleRes != 0) {
                        qnChannelInfo.setExtraData(180,
                                AppUtil.getGlobalApplication().getResources().getString(titleRes));
                    }
                }
            }
            list.add(qnChannelInfo);
        }
        return list;
    }

    public static void releaseChannelState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4428, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        }
    }

    public static void resetChannelState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4428, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        }
    }

    public static void preloadChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4428, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        }
    }

    /**
     * Returns the page's bio text and never null: an empty string for a null guestInfo, otherwise
     * the chosen description with null turned into an empty string.
     */
    public static CharSequence getDescription(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4428, (short) 9);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 9, guestInfo);
        }
        if (guestInfo == null) {
            return "";
        }
        String desc = "";
        // For the signed-in user with the profile cache enabled, the cached profile's desc is
        // preferred and user_desc is the fallback; e.g. a profile desc of "" with user_desc "hi"
        // yields "hi". Other users always get user_desc.
        if (GuestInfoUtils.isCurrentUser(guestInfo) && UserProfileCache.isEnabled()) {
            UserProfile profile = UserProfileCache.getCurrentProfile();
            desc = profile != null ? profile.desc : "";
            if (StringUtil.isEmpty(desc)) {
                desc = guestInfo.user_desc;
            }
        } else {
            desc = guestInfo.user_desc;
        }
        if (desc == null) {
            desc = "";
        }
        // Only in local debug mode is an empty description replaced with a fixed placeholder text;
        // otherwise the empty string is returned.
        if (AppEnv.isLocalDebugMode() && StringUtil.isEmpty(desc)) {
            // debug默认值
            desc = "不积跬步，无以至千里；不积小流，无以成江海。骐骥一跃，不能十步；驽马十驾，功在不舍。锲而舍之，朽木不折；锲而不舍，金石可镂。";
        }

        return desc;
    }

    /**
     * Changes the given models in place: only models whose show type is 195 are touched, getting
     * extra 151 set to title when title is non-empty and extra 148 set to guestInfo; all others
     * keep their data. list must not be null.
     */
    public static void applyExtraData(List<IChannelModel> list, String title, GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4428, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, list, title, guestInfo);
            return;
        }
        for (IChannelModel channelModel : list) {
            if (195 != channelModel.getChannelShowType()) {
                continue;
            }
            if (!TextUtils.isEmpty(title)) {
                channelModel.setExtraData(151, title);
            }
            channelModel.setExtraData(148, guestInfo);
        }
    }
}
