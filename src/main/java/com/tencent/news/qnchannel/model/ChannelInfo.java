/*
 * Holds one channel entry on top of KmmChannelInfo, adding a bar icon, action data, user data, a
 * red dot, extra info and nested channel lists. Each method first asks PatchRedirectCenter under
 * class id 36260, and a returned redirector replaces the body. Otherwise the getters return the
 * public fields, with lists passed through CollectionExtKt.copyToList. Key, name, show type,
 * source, state, status and min version come from the superclass and are only read here, in
 * toString.
 */
package com.tencent.news.qnchannel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.channel.model.KmmChannelInfo;
import com.tencent.news.core.extension.CollectionExtKt;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.api.IIconStyle;
import com.tencent.news.qnchannel.api.IRedDotInfo;
import com.tencent.news.qnchannel.api.IUserChannelData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ChannelInfo extends KmmChannelInfo implements Serializable {
    private static final long serialVersionUID = 7637666632181465318L;

    public IconStyle bar_icon;
    public String action;
    public String action_id;
    public UserChannelData user_data;
    public RedDotInfo red_dot;
    public Map<String, String> ext_info;
    public String replaced_id;
    public List<ChannelInfo> actions;

    /**
     * Nested entries, assigned by setSubChannels and exposed by getSubChannels; toString prints
     * them recursively.
     */
    public List<ChannelInfo> sub_channels;

    public ChannelInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36260, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Runs the no-arg constructor first, so its redirector check happens before the key is set
     * through the inherited setChannelKey.
     */
    public ChannelInfo(String channelId) {
        this();
        setChannelKey(channelId);
    }

    @Override
    public IIconStyle getBarIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36260, (short) 2);
        if (redirector != null) {
            return (IIconStyle) redirector.redirect((short) 2, this);
        }
        return bar_icon;
    }

    @Override
    public List<IChannelInfo> getSubChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36260, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        // Bridges List<ChannelInfo> to the declared List<IChannelInfo>, as in
        // ChannelGroup.getChannelList.
        return CollectionExtKt.copyToList(sub_channels);
    }

    @Override
    public IRedDotInfo getRedDot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36260, (short) 6);
        if (redirector != null) {
            return (IRedDotInfo) redirector.redirect((short) 6, this);
        }
        return red_dot;
    }

    @Override
    @Nullable
    public Map<String, String> getExtraInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36260, (short) 3);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 3, this);
        }
        return ext_info;
    }

    @Override
    @Nullable
    public IUserChannelData getUserData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36260, (short) 7);
        if (redirector != null) {
            return (IUserChannelData) redirector.redirect((short) 7, this);
        }
        return user_data;
    }

    public void setSubChannels(List<ChannelInfo> subChannels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36260, (short) 5);
        if (redirector != null) {
            // A redirected setter returns at once, leaving sub_channels unchanged.
            redirector.redirect((short) 5, this, subChannels);
            return;
        }
        // Stores the caller's list reference itself, so the caller's later changes to that list
        // are seen here.
        sub_channels = subChannels;
    }

    @Override
    @NonNull
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36260, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Always starts with key, name and show type; each later part is appended only when it
        // differs from its default. For example, state 2 with everything else at defaults prints
        // as {key, name, showType, state=2}.
        String text = "{" + getChannelKey() + ", " + getChannelName() + ", " + getChannelShowType();
        if (!ChannelUtils.isBlank(getSource())) {
            text += ", src=" + getSource();
        }
        if (getChannelState() != 0) {
            text += ", state=" + getChannelState();
        }
        if (getChannelStatus() != 0) {
            text += ", status=" + getChannelStatus();
        }
        if (getMinVersion() != 0) {
            text += ", min_ver=" + getMinVersion();
        }
        // getSubChannels runs twice, once for the check and once for printing. Each nested
        // ChannelInfo prints through this same method, so deeper nesting gives nested braces.
        if (!ChannelUtils.isEmpty(getSubChannels())) {
            text += ", sub_channels=" + getSubChannels();
        }
        return text + '}';
    }
}
