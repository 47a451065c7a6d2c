/*
 * Holds one channel group, a tab's set of channels with icons, texts, buttons and nested groups,
 * and exposes it through the api ChannelGroup interface. The constructor and every method first
 * ask PatchRedirectCenter for a redirector under class id 36257 and a per-method index. When one
 * comes back, its result replaces the method body completely; otherwise the body reads the public
 * snake_case fields. Those fields have no setters here, so any caller may assign them directly,
 * and nothing checks them on write. String getters pass through ChannelUtils.nullToEmpty, list
 * getters through CollectionExtKt.copyToList, and extra states through
 * ChannelGroupExtKt.toExtraStates.
 */
package com.tencent.news.qnchannel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.extension.CollectionExtKt;
import com.tencent.news.qnchannel.api.ChannelIdentity;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.api.IIconStyle;
import com.tencent.news.qnchannel.api.IRedDotInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ChannelGroup implements Serializable, com.tencent.news.qnchannel.api.ChannelGroup {
    /**
     * Fixed serial version so that serialized groups stay readable while the layout changes
     * compatibly; changing the number makes previously serialized groups fail to deserialize.
     */
    private static final long serialVersionUID = -4389919960025104217L;

    public String set_id;
    public String set_name;
    public IconStyle set_icon;
    public String show_tab_text;
    public String show_unselect_tab_text;
    public String source;
    public String version;
    public int min_version;
    /**
     * Can be overwritten by ExtChannelConfig.getChannelGroup, which stamps into the stored group
     * the tab id it was looked up under.
     */
    public String tab_id;
    /**
     * Only its size appears in toString, with a null list counted as 0.
     */
    public List<ChannelInfo> channels;
    public RedDotInfo red_dot;
    public int h5_show_type;
    /**
     * Nested groups of this same class; getSubTabs hands them out as the api type.
     */
    public List<ChannelGroup> sub_tabs;
    public IconStyle func_btn_1;
    public IconStyle func_btn_2;
    public String jump_url;
    /**
     * Converted again on every getExtraStates call; nothing is cached.
     */
    public List<ExtraState> extra_states;
    public Map<String, String> ext_info;

    public ChannelGroup() {
        // The short index given to getRedirector must match the one given to redirect. No early
        // return is needed because the constructor has no other body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String getGroupId() {
        // Same pattern in every getter: a non-null redirector answers alone and the field is never
        // read; otherwise control falls through to the plain field access.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return ChannelUtils.nullToEmpty(set_id);
    }

    @Override
    public String getGroupName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return ChannelUtils.nullToEmpty(set_name);
    }

    @Nullable
    @Override
    public IIconStyle getGroupIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 6);
        if (redirector != null) {
            return (IIconStyle) redirector.redirect((short) 6, this);
        }
        return set_icon;
    }

    @Override
    @Nullable
    public List<IChannelInfo> getChannelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 10);
        if (redirector != null) {
            return (List) redirector.redirect((short) 10, this);
        }
        // The declared result is List<IChannelInfo>, and Java generics do not let a
        // List<ChannelInfo> be returned as that type directly, so copyToList bridges the element
        // type. Each ChannelInfo is an IChannelInfo, which the loop in
        // ExtChannelConfig.getUserChannels also relies on.
        return CollectionExtKt.copyToList(channels);
    }

    @Override
    public String getVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return ChannelUtils.nullToEmpty(version);
    }

    @Override
    public String getTabId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return ChannelUtils.nullToEmpty(tab_id);
    }

    @Override
    @Nullable
    public IIconStyle getFunctionBtn1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 7);
        if (redirector != null) {
            return (IIconStyle) redirector.redirect((short) 7, this);
        }
        return func_btn_1;
    }

    @Override
    @Nullable
    public IIconStyle getFunctionBtn2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 8);
        if (redirector != null) {
            return (IIconStyle) redirector.redirect((short) 8, this);
        }
        return func_btn_2;
    }

    @Override
    @Nullable
    public String getJumpUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return ChannelUtils.nullToEmpty(jump_url);
    }

    @Override
    @Nullable
    public IRedDotInfo getRedDotInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 12);
        if (redirector != null) {
            return (IRedDotInfo) redirector.redirect((short) 12, this);
        }
        // Returns the stored object itself, so a caller that changes it changes this group.
        return red_dot;
    }

    @Nullable
    public List<com.tencent.news.qnchannel.api.ChannelGroup> getSubTabs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 11);
        if (redirector != null) {
            return (List) redirector.redirect((short) 11, this);
        }
        // Has no @Override, unlike the other getters, but follows the same copyToList bridging as
        // getChannelList.
        return CollectionExtKt.copyToList(sub_tabs);
    }

    @Override
    public int getMinVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 13);
        if (redirector != null) {
            // The redirector result is unboxed, so a redirector at this index must return a
            // non-null Integer or this line throws NullPointerException.
            return (Integer) redirector.redirect((short) 13, this);
        }
        return min_version;
    }

    @Override
    public List<ChannelIdentity> getExtraStates() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 14);
        if (redirector != null) {
            return (List) redirector.redirect((short) 14, this);
        }
        return ChannelGroupExtKt.toExtraStates(extra_states);
    }

    @Override
    public String getShowTabText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return ChannelUtils.nullToEmpty(show_tab_text);
    }

    @Override
    public String getShowUnselectTabText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return ChannelUtils.nullToEmpty(show_unselect_tab_text);
    }

    @Override
    public int getH5ShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 17);
        if (redirector != null) {
            // Unboxed like getMinVersion; a null from the redirector throws NullPointerException.
            return (Integer) redirector.redirect((short) 17, this);
        }
        return h5_show_type;
    }

    @Override
    @Nullable
    public Map<String, String> getExtInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 18);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 18, this);
        }
        // Returns the live map, not a copy, so a caller's edits show up in this group.
        return ext_info;
    }

    @Override
    @NonNull
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36257, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        // Fields are concatenated raw, so null values print as null; for example tab_id t1 with
        // set_id null starts as {t1, null, ... . sub_tabs, extra_states and ext_info are left out.
        return "{" + tab_id + ", " + set_id + ", " + set_name + ", showName=" + show_tab_text + ", showUnselectTabText="
                + show_unselect_tab_text + ", src=" + source + ", ver=" + version +
                ", min_ver=" + min_version + ", icon=" + set_icon +
                ", func1=" + func_btn_1 + ", func2=" + func_btn_2 + ", jump=" + jump_url + ", h5ShowType=" + h5_show_type +
                ", channelSize=" + (channels == null ? 0 : channels.size()) +
                ", red_dot=" + red_dot + '}';
    }
}
