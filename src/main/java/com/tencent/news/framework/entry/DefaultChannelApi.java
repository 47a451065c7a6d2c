/*
 * Fallback ChannelApi that EntryProvider returns when Services gives no ChannelApiProvider or the
 * provider gives no instance. Without a redirector, every query gives a neutral answer: false for
 * readiness and flags, 0 for position, and null for strings, objects, maps and lists. The two
 * mutating methods then do nothing. Each method asks PatchRedirectCenter for a redirector under
 * class id 32698 and its own method index. It passes this and the arguments to that redirector and
 * unboxes Boolean and Integer results for primitive return types.
 */
package com.tencent.news.framework.entry;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.manager.ChannelPair;
import com.tencent.news.channel.model.AbstractChannel;
import com.tencent.news.channel.model.ChannelInfo;

import java.util.List;
import java.util.Map;

public class DefaultChannelApi implements ChannelApi {
    /**
     * The constructor does no setup of its own; a redirector, if present, only receives the new
     * object.
     */
    public DefaultChannelApi() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean isReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 2);
        if (redirector != null) {
            // The redirector must return a Boolean here; a null result would throw
            // NullPointerException when unboxed.
            return ((Boolean) redirector.redirect((short) 2, this)).booleanValue();
        }
        // Without a redirector this never reports ready.
        return false;
    }

    @Override
    public String getChannelKey(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, channelId);
        }
        // Returns null for every channelId, null included.
        return null;
    }

    @Override
    public String getChannelAlias(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, channelId);
        }
        return null;
    }

    @Override
    public boolean isChannelEnabled(String channelId) {
        // Method indices do not follow declaration order (8 here, 21 to 24 for the other flags, 15
        // for position), so each index must be matched per method and not by its place in the
        // class.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, this, channelId)).booleanValue();
        }
        return false;
    }

    @Override
    public boolean isChannelPinned(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 21);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 21, this, channelId)).booleanValue();
        }
        return false;
    }

    @Override
    public boolean isChannelVisible(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 22);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 22, this, channelId)).booleanValue();
        }
        return false;
    }

    @Override
    public boolean isChannelHidden(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 23);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 23, this, channelId)).booleanValue();
        }
        // Visible and hidden are both false at once here, so callers cannot derive one flag by
        // negating the other.
        return false;
    }

    @Override
    public int getChannelPosition(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 15);
        if (redirector != null) {
            // The Integer result is unboxed, so the redirector must not return null.
            return ((Integer) redirector.redirect((short) 15, this, channelId)).intValue();
        }
        // The default of 0 cannot be told apart by value from a real position of 0; use hasChannel
        // to learn whether the channel exists.
        return 0;
    }

    @Override
    public boolean hasChannel(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 24);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 24, this, channelId)).booleanValue();
        }
        return false;
    }

    @Nullable
    @Override
    public ChannelInfo getChannelInfo(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 16);
        if (redirector != null) {
            return (ChannelInfo) redirector.redirect((short) 16, this, channelId);
        }
        return null;
    }

    @Nullable
    @Override
    public AbstractChannel getChannel(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 19);
        if (redirector != null) {
            return (AbstractChannel) redirector.redirect((short) 19, this, channelId);
        }
        return null;
    }

    @Nullable
    @Override
    public ChannelInfo findChannelInfo(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 18);
        if (redirector != null) {
            return (ChannelInfo) redirector.redirect((short) 18, this, channelId);
        }
        return null;
    }

    @Nullable
    @Override
    public Map<String, AbstractChannel> getAllChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 13);
        if (redirector != null) {
            // The raw Map cast is unchecked because of type erasure; a redirector returning other
            // key or value types would fail only later, where the entries are read.
            return (Map) redirector.redirect((short) 13, this);
        }
        return null;
    }

    @Nullable
    @Override
    public List<String> getChannelIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 14);
        if (redirector != null) {
            // Same unchecked raw cast as getAllChannels, here for a List of ids.
            return (List) redirector.redirect((short) 14, this);
        }
        return null;
    }

    @Nullable
    @Override
    public String getDefaultChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return null;
    }

    @Nullable
    @Override
    public List<ChannelInfo> getRecommendChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 20);
        if (redirector != null) {
            return (List) redirector.redirect((short) 20, this);
        }
        return null;
    }

    @Nullable
    @Override
    public List<ChannelInfo> getChannelsByGroup(String groupId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this, groupId);
        }
        return null;
    }

    @Override
    public void addChannel(int position, String channelId, int groupId, String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 6);
        // This has no fallback body: without a redirector the insert request is dropped and
        // nothing changes.
        if (redirector != null) {
            // The int arguments are boxed with Integer.valueOf so they fit the redirector's Object
            // parameters, and this comes first.
            redirector.redirect((short) 6, this, Integer.valueOf(position), channelId, Integer.valueOf(groupId), channelKey);
        }
    }

    @Override
    public void updateChannels(List<ChannelPair<String, Integer>> orderGroups, int groupId, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32698, (short) 7);
        if (redirector != null) {
            // The arguments go as an explicit Object array instead of the varargs form used in
            // addChannel; both pass this first, then the parameters in declaration order.
            redirector.redirect((short) 7, new Object[]{this, orderGroups, Integer.valueOf(groupId), channelId});
        }
    }
}
