/*
 * Checks whether a channel id appears in a list of ChannelInfo and uses that check to decide which
 * model in a channel list gets a default current sub-channel id. setDefaultCurrentSubCId walks the
 * models, calls containsChannelId on each ChannelInfo's subChannelList, gives the id to the first
 * match and blanks mDefaultCurrentSubCId on every other ChannelInfo. clearDefaultCurrentSubCId
 * blanks the field on all of them. Each method first asks PatchRedirectCenter for a redirector;
 * when one is returned, the call is handed to it and the method's own body is skipped.
 */
package com.tencent.news.topic.recommend.helper;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class ChannelSubIdHelper {

    /**
     * 是否存在某个频道的id
     */
    public static boolean containsChannelId(String channelId, List<ChannelInfo> channelInfoList) {
        // A non-null redirector takes over the call, and its result is cast and returned as this
        // method's answer.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8795, (short) 3);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 3, channelId, channelInfoList);
        }
        // An empty or null id, or an empty list, gives false without scanning.
        if (TextUtils.isEmpty(channelId) || CollectionUtils.isEmpty(channelInfoList)) {
            return false;
        }
        for (int i = 0; i < channelInfoList.size(); i++) {
            ChannelInfo channelInfo = channelInfoList.get(i);
            // The comparison is made on the known non-empty channelId, so an entry whose
            // getChannelID() is null simply does not match.
            if (channelId.equals(channelInfo.getChannelID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 清除默认二级频道的id
     */
    public static void clearDefaultCurrentSubCId(List<? extends IChannelModel> channelModels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8795, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) channelModels);
            return;
        }
        if (CollectionUtils.isEmpty(channelModels)) {
            return;
        }
        for (int i = 0; i < channelModels.size(); i++) {
            IChannelModel channelModel = channelModels.get(i);
            // Models that are not ChannelInfo have no such field and are left unchanged.
            if (channelModel instanceof ChannelInfo) {
                ((ChannelInfo) channelModel).mDefaultCurrentSubCId = "";
            }
        }
    }

    /**
     * 设置默认频道id
     */
    public static boolean setDefaultCurrentSubCId(String subChannelId, List<? extends IChannelModel> channelModelList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8795, (short) 2);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 2, subChannelId, channelModelList);
        }
        boolean isParseSuccess = false;
        // A null id or list changes nothing and returns false. An empty id passes this check but
        // never matches in containsChannelId, so every ChannelInfo is reset to "".
        if (subChannelId != null && channelModelList != null) {
            for (int i = 0; i < channelModelList.size(); i++) {
                IChannelModel channelModel = channelModelList.get(i);
                if (channelModel instanceof ChannelInfo) {
                    ChannelInfo channelInfo = (ChannelInfo) channelModel;
                    // Only the first match wins. For models [A, B] whose sub-lists both contain
                    // "x", A gets "x" and B gets "" because isParseSuccess is already true, and
                    // the method returns true.
                    if (!isParseSuccess && containsChannelId(subChannelId, channelInfo.subChannelList)) {
                        channelInfo.mDefaultCurrentSubCId = subChannelId;
                        isParseSuccess = true;
                    } else {
                        channelInfo.mDefaultCurrentSubCId = "";
                    }
                }
            }
        }
        return isParseSuccess;
    }
}
