/*
 * Holds an extended channel configuration and exposes it through ChannelConfig2: a return code, a
 * version, a user channel group, eleven further channel groups, recommended cities and actions, an
 * area code and string maps. The eleven groups are found by a tab id string. getChannelGroup
 * resolves the id with the switch in innerGetChannelGroup and then writes that id into the found
 * group's tab_id; getNormalChannelsGroup and isDataInvalid both go through it. Each method first
 * asks PatchRedirectCenter under class id 36261, and a returned redirector replaces the body.
 * equals, hashCode and toString each cover their own subset of the fields.
 */
package com.tencent.news.qnchannel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.extension.CollectionExtKt;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.IChannelInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ExtChannelConfig implements Serializable, ChannelConfig2 {
    /**
     * Fixed serial version; changing it makes previously serialized configs unreadable.
     */
    private static final long serialVersionUID = 8179766574990365671L;

    /**
     * Set to 0 by the constructor; reported by getRetCode and compared in equals.
     */
    public int ret;
    public int version_ext;
    /**
     * Has no tab id case, so getChannelGroup never returns it. Only the user-channel getters, the
     * equality methods and toString read it.
     */
    public ChannelGroup user_channels_ext;
    public ChannelGroup city_channels;
    public ChannelGroup user_channels_pro;
    public ChannelGroup tab_ext1;
    public ChannelGroup tab_ext2;
    public ChannelGroup tab_ext3;
    public ChannelGroup tab_ext4;
    public ChannelGroup tab_ext5;
    public List<ChannelInfo> recommend_city;
    public List<ChannelInfo> recommend_action;
    /**
     * Reported by getAdCode and toString but left out of equals and hashCode.
     */
    public int adcode;
    public Map<String, String> config;
    /**
     * Read only by toString; no getter or equality check uses it.
     */
    public Map<String, String> debug;
    /**
     * These four groups are reachable by tab id but are left out of equals, hashCode and toString.
     */
    public ChannelGroup left_top_ext;
    public ChannelGroup left_ext;
    public ChannelGroup right_top1_ext;
    public ChannelGroup right_top2_ext;

    /**
     * Being transient, it is not serialized: a deserialized instance reads false until
     * setTriggerByUpload runs. It is also outside equals and hashCode.
     */
    private transient boolean mTriggerByUpload;

    public ExtChannelConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            // With a redirector the assignments below are skipped, which still leaves ret at 0 and
            // mTriggerByUpload false, the Java field defaults.
            return;
        }
        ret = 0;
        mTriggerByUpload = false;
    }

    @Override
    public int getRetCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ret;
    }

    @Override
    public int getVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return version_ext;
    }

    @Override
    public List<String> getUserChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        // Returns null rather than an empty list when the group is missing, has no channels, or
        // every key is rejected by ChannelUtils.isBlank. Order and duplicates are kept; for
        // example keys a, (blank), b give [a, b].
        if (user_channels_ext != null && !ChannelUtils.isEmpty(user_channels_ext.channels)) {
            List<String> tabs = new ArrayList<>();
            for (IChannelInfo info : user_channels_ext.channels) {
                if (!ChannelUtils.isBlank(info.getChannelKey())) {
                    tabs.add(info.getChannelKey());
                }
            }
            if (!ChannelUtils.isEmpty(tabs)) {
                return tabs;
            }
        }
        return null;
    }

    @Override
    public List<IChannelInfo> getUserChannelsInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, this);
        }
        // A missing user_channels_ext hands null to copyToList, and whatever that returns is
        // passed straight back.
        return CollectionExtKt.copyToList(user_channels_ext != null ? user_channels_ext.channels : null);
    }


    @Override
    public List<IChannelInfo> getRecommendCity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 10);
        if (redirector != null) {
            return (List) redirector.redirect((short) 10, this);
        }
        return CollectionExtKt.copyToList(recommend_city);
    }

    @Override
    public List<IChannelInfo> getRecommendAction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 14);
        if (redirector != null) {
            return (List) redirector.redirect((short) 14, this);
        }
        return CollectionExtKt.copyToList(recommend_action);
    }

    @Override
    public int getAdCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return adcode;
    }

    @Override
    public Map<String, String> getConfigMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 12);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 12, this);
        }
        return config;
    }

    @Override
    public com.tencent.news.qnchannel.api.ChannelGroup getNormalChannelsGroup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 8);
        if (redirector != null) {
            return (com.tencent.news.qnchannel.api.ChannelGroup) redirector.redirect((short) 8, this);
        }
        // The normal group is the one stored as tab_ext1, fetched through getChannelGroup so that
        // its tab_id is stamped as well.
        return getChannelGroup("tab_ext1");
    }

    @Override
    public com.tencent.news.qnchannel.api.ChannelGroup getChannelGroup(@ChannelTabId String tabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 9);
        if (redirector != null) {
            return (com.tencent.news.qnchannel.api.ChannelGroup) redirector.redirect((short) 9, this, tabId);
        }
        // The lookup yields the stored object itself, so the tab_id write below changes shared
        // state. If the same group object sits in two fields, the id from the latest lookup wins.
        final ChannelGroup channelGroup = innerGetChannelGroup(tabId);
        if (channelGroup == null) {
            return null;
        }
        // the group remembers the tab it was requested for
        channelGroup.tab_id = tabId;
        return channelGroup;
    }

    @Nullable
    private ChannelGroup innerGetChannelGroup(@ChannelTabId String tabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 16);
        if (redirector != null) {
            return (ChannelGroup) redirector.redirect((short) 16, this, tabId);
        }
        // A null tabId makes the String switch throw NullPointerException. Unknown ids return
        // null, and so does the id of user_channels_ext, which has no case.
        switch (tabId) {
            case "tab_ext1":
                return tab_ext1;
            case "tab_ext2":
                return tab_ext2;
            case "tab_ext3":
                return tab_ext3;
            case "tab_ext4":
                return tab_ext4;
            case "tab_ext5":
                return tab_ext5;
            case "city_channels":
                return city_channels;
            case "user_channels_pro":
                return user_channels_pro;
            case "left_ext":
                return left_ext;
            case "left_top_ext":
                return left_top_ext;
            case "right_top1_ext":
                return right_top1_ext;
            case "right_top2_ext":
                return right_top2_ext;
            default:
        }
        return null;
    }
    @Override
    public void setTriggerByUpload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // One-way flag: nothing in this class sets it back to false.
        mTriggerByUpload = true;
    }

    @Override
    public boolean triggerByUpload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return mTriggerByUpload;
    }

    @Override
    public boolean isDataInvalid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Returns false as soon as any id from ChannelTabId.getAllTabIds maps to a non-null group,
        // and true only if all ids map to null. Because it goes through getChannelGroup, the first
        // group found also gets its tab_id rewritten, and the loop stops there.
        for (String tabId : ChannelTabId.Companion.getAllTabIds()) {
            if (getChannelGroup(tabId) != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void mergePersonalizedConfig(ChannelConfig2 pcConfig) {
        // Does nothing unless a redirector exists for this index; the redirector then receives
        // this config and pcConfig.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, pcConfig);
        }
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, obj);
        }
        if (this == obj) return true;
        // The getClass comparison means an instance of a subclass never equals a plain
        // ExtChannelConfig.
        if (obj == null || getClass() != obj.getClass()) return false;
        ExtChannelConfig that = (ExtChannelConfig) obj;
        // Equality depends only on ret, version_ext, the groups checked in groupDataEquals, both
        // recommendation lists and config.
        return ret == that.ret
                && version_ext == that.version_ext
                && groupDataEquals(that)
                && Objects.equals(recommend_city, that.recommend_city)
                && Objects.equals(recommend_action, that.recommend_action)
                && Objects.equals(config, that.config);
    }

    /**
     * ChannelGroup declares no equals, so Objects.equals on two groups falls back to Object
     * reference identity. The left and right groups are not compared, and a null argument throws
     * NullPointerException.
     */
    public boolean groupDataEquals(ExtChannelConfig that) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this, that);
        }
        return Objects.equals(user_channels_ext, that.user_channels_ext)
                && Objects.equals(city_channels, that.city_channels)
                && Objects.equals(user_channels_pro, that.user_channels_pro)
                && Objects.equals(tab_ext1, that.tab_ext1)
                && Objects.equals(tab_ext2, that.tab_ext2)
                && Objects.equals(tab_ext3, that.tab_ext3)
                && Objects.equals(tab_ext4, that.tab_ext4)
                && Objects.equals(tab_ext5, that.tab_ext5);
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this);
        }
        // Hashes exactly the fields that equals compares, so equal configs always produce equal
        // hashes.
        return Objects.hash(ret, version_ext, user_channels_ext, city_channels, user_channels_pro,
                tab_ext1, tab_ext2, tab_ext3, tab_ext4, tab_ext5, recommend_city, recommend_action, config);
    }

    @NonNull
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36261, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        // Prints adcode and debug, which equality ignores, but not the left and right groups; each
        // group prints through ChannelGroup.toString.
        return "ExChannelConfig{"
                + "ret=" + ret + ", ver=" + version_ext
                + ", user=" + user_channels_ext + ", city=" + city_channels
                + ", pro=" + user_channels_pro
                + ", tab_ext1=" + tab_ext1
                + ", tab_ext2=" + tab_ext2
                + ", tab_ext3=" + tab_ext3
                + ", tab_ext4=" + tab_ext4
                + ", tab_ext5=" + tab_ext5
                + ", recommend_city=" + recommend_city
                + ", recommend_action=" + recommend_action
                + ", adcode=" + adcode
                + ", config=" + config
                + ", debug=" + debug
                + '}';
    }
}
