/*
 * Supplies a base IChannelInfo whose getters return fixed defaults (empty strings, zero, null, or
 * 1 for the show type) and whose only stored state is the origin JSON string. Every method first
 * asks PatchRedirectCenter for a redirector keyed by 30807 and a per-method index. When one is
 * returned, the call and its arguments are handed to it and its result is cast back; otherwise the
 * local default runs. Subclasses, such as the anonymous one built by
 * DefaultChannels.createChannelInfo, override getters to report real channel values. Without a
 * redirector, the setters for key, name and show type store nothing.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.api.ICityInfo;
import com.tencent.news.qnchannel.api.IEntityInfo;
import com.tencent.news.qnchannel.api.IIconStyle;
import com.tencent.news.qnchannel.api.IRedDotInfo;
import com.tencent.news.qnchannel.api.IUserChannelData;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;
import java.util.Map;

public class DefaultChannelInfo implements IChannelInfo {
    public DefaultChannelInfo() {
        // Index 1 belongs to the constructor; unlike the methods there is no early return, so
        // construction finishes normally whether or not a redirector ran.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @NonNull
    public String getOriginJson() {
        // On the redirected path the @NonNull promise rests on whatever the redirector returns.
        // The local path routes the field through StringUtil.nullToEmpty so that a not-yet-set
        // field still meets the annotation.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, this);
        }
        return StringUtil.nullToEmpty(originJson);
    }


    /**
     * Raw channel JSON; stays null until setOriginJson is called, which is why reads go through
     * getOriginJson rather than the field.
     */
    private String originJson;

    @Override
    public void setOriginJson(@NonNull String originJson) {
        // When redirected, the method returns before assigning, so the field is written only on
        // the local path.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, originJson);
            return;
        }
        this.originJson = originJson;
    }

    @Override
    public int getAdCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 19);
        if (redirector != null) {
            // Unboxing the redirected result to int means a redirector for any int getter here
            // must return a non-null Integer, or a NullPointerException is thrown at this cast.
            return (Integer) redirector.redirect((short) 19, this);
        }
        return 0;
    }

    @Override
    @Nullable
    public IIconStyle getBarIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 12);
        if (redirector != null) {
            return (IIconStyle) redirector.redirect((short) 12, this);
        }
        return null;
    }

    @Override
    public String getChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "";
    }


    @Override
    public String getChannelName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return "";
    }

    @Override
    public int getChannelShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // The only int getter whose local default is 1 rather than 0; the subclass made by
        // createChannelInfo replaces it with the caller's value.
        return 1;
    }

    @Override
    public int getChannelState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20, this);
        }
        return 0;
    }

    @Override
    public int getChannelStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, this);
        }
        return 0;
    }

    @Override
    @Nullable
    public String getChannelWebUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Although annotated @Nullable, the local path returns an empty string, so callers can see
        // null only from a redirector; getRefreshWord behaves the same way.
        return "";
    }

    @Override
    @Nullable
    public ICityInfo getCity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 13);
        if (redirector != null) {
            return (ICityInfo) redirector.redirect((short) 13, this);
        }
        return null;
    }

    @Override
    @Nullable
    public IEntityInfo getEntityInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 14);
        if (redirector != null) {
            return (IEntityInfo) redirector.redirect((short) 14, this);
        }
        return null;
    }

    @Override
    @Nullable
    public Map<String, String> getExtraInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 18);
        if (redirector != null) {
            // The redirector's raw Map is converted to Map<String, String> without checking, so
            // key and value types are not verified here.
            return (Map) redirector.redirect((short) 18, this);
        }
        return null;
    }

    @Override
    public int getMinVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        return 0;
    }

    @Override
    public IRedDotInfo getRedDot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 10);
        if (redirector != null) {
            return (IRedDotInfo) redirector.redirect((short) 10, this);
        }
        return null;
    }

    @Override
    @Nullable
    public String getRefreshWord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        return "";
    }

    @Override
    @Nullable
    public List<IChannelInfo> getSubChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 9);
        if (redirector != null) {
            // As with getExtraInfo, the raw List from the redirector is accepted unchecked as
            // List<IChannelInfo>.
            return (List) redirector.redirect((short) 9, this);
        }
        return null;
    }

    @Override
    @Nullable
    public IUserChannelData getUserData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 11);
        if (redirector != null) {
            return (IUserChannelData) redirector.redirect((short) 11, this);
        }
        return null;
    }

    @Override
    public void setChannelKey(@NonNull String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 3);
        if (redirector != null) {
            // Unlike setOriginJson, the local path keeps no value; a key reaches callers only
            // through an overridden getChannelKey, as in createChannelInfo.
            redirector.redirect((short) 3, this, channelKey);
        }
    }

    @Override
    public void setChannelName(@Nullable String channelName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, channelName);
        }
    }

    @Override
    public void setChannelShowType(int channelShowType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30807, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, channelShowType);
        }
    }
}
