/*
 * Builds fallback channel data from two sources: the channel service's update source and hand-made
 * entries. getChannelInfos looks up a channel group in the ChannelConfig2 returned by
 * getChannelData. getChannelModels converts each of those entries with toChannelInfo into a
 * QnChannelInfo page model. createChannelInfo produces a DefaultChannelInfo subclass whose getters
 * return the values captured at creation. Each static method first checks PatchRedirectCenter
 * under id 21335, while the anonymous subclass uses id 21334.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.api.ChannelGroup;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultChannels {

    @NonNull
    public static ChannelInfo toChannelInfo(IChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21335, (short) 5);
        if (redirector != null) {
            return (ChannelInfo) redirector.redirect((short) 5, channelInfo);
        }
        // A new wrapper is made on every call, with its refresh flag set to 1, so two calls with
        // the same channel give distinct QnChannelInfo objects.
        final QnChannelInfo page = new QnChannelInfo(channelInfo);
        page.setRefreshFlag(1);
        return page;
    }

    public static IChannelInfo createChannelInfo(String channelId, String channelName, int channelShowType, List<IChannelInfo> subChannels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21335, (short) 6);
        if (redirector != null) {
            // The four arguments travel as one Object array, with the int boxed explicitly as an
            // Integer.
            return (IChannelInfo) redirector.redirect((short) 6,
                    new Object[]{channelId, channelName, Integer.valueOf(channelShowType), subChannels});
        }
        // The anonymous subclass reads the four parameters directly instead of storing them in
        // fields, so getSubChannels hands back the very list reference passed in here.
        return new DefaultChannelInfo() {
            {
                // This instance initializer runs after the DefaultChannelInfo constructor,
                // including that constructor's own check under 30807. It can then pass the
                // captured arguments to a redirector under id 21334.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(21334, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, channelId, channelName,
                            Integer.valueOf(channelShowType), subChannels);
                }
            }

            @Override
            public String getChannelKey() {
                IPatchRedirector methodRedirector = PatchRedirectCenter.getRedirector(21334, (short) 2);
                if (methodRedirector != null) {
                    return (String) methodRedirector.redirect((short) 2, this);
                }
                // Reports the captured id, so setChannelKey on this object does not change what is
                // returned here unless a redirector intervenes.
                return channelId;
            }

            @Override
            public String getChannelName() {
                IPatchRedirector methodRedirector = PatchRedirectCenter.getRedirector(21334, (short) 3);
                if (methodRedirector != null) {
                    return (String) methodRedirector.redirect((short) 3, this);
                }
                return channelName;
            }

            @Override
            public int getChannelShowType() {
                IPatchRedirector methodRedirector = PatchRedirectCenter.getRedirector(21334, (short) 4);
                if (methodRedirector != null) {
                    return (Integer) methodRedirector.redirect((short) 4, this);
                }
                return channelShowType;
            }

            @Override
            @Nullable
            public List<IChannelInfo> getSubChannels() {
                IPatchRedirector methodRedirector = PatchRedirectCenter.getRedirector(21334, (short) 5);
                if (methodRedirector != null) {
                    return (List) methodRedirector.redirect((short) 5, this);
                }
                return subChannels;
            }
        };
    }

    public static List<IChannelModel> getChannelModels(@ChannelTabId String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21335, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, channelId);
        }
        // Always builds a fresh list; when getChannelInfos finds no data or no group, the result
        // is an empty list rather than null.
        final List<IChannelModel> list = new ArrayList<>();
        for (IChannelInfo channelInfo : getChannelInfos(channelId)) {
            list.add(toChannelInfo(channelInfo));
        }
        return list;
    }

    public static ChannelConfig2 getChannelData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21335, (short) 2);
        if (redirector != null) {
            return (ChannelConfig2) redirector.redirect((short) 2);
        }
        // Returns null when the channel service is unavailable; getChannelInfos treats that as
        // having no channels.
        ChannelManager channelManager = ChannelDataHelper.getChannelService();
        if (channelManager == null) {
            return null;
        }
        return channelManager.getData().getUpdateSource();
    }

    @NonNull
    public static List<IChannelInfo> getChannelInfos(@ChannelTabId String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21335, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, channelId);
        }
        List<IChannelInfo> list = new ArrayList<>();
        if (getChannelData() == null) {
            return list;
        }
        // The "user_channels" id is read from the "normal_channels" group, so
        // getChannelInfos("user_channels") and getChannelInfos("normal_channels") return the same
        // entries.
        if ("user_channels".equals(channelId)) {
            channelId = "normal_channels";
        }
        ChannelGroup channelGroup = getChannelData().getChannelGroup(channelId);
        // An id with no matching group yields the empty list.
        if (channelGroup == null) {
            return list;
        }
        // Entries are added into the new list, so callers may add or remove items without altering
        // the group's own list; the IChannelInfo objects themselves are shared.
        CollectionUtils.addAllIfAny(list, channelGroup.getChannelList());
        return list;
    }
}
