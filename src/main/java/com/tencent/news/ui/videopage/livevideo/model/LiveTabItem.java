/*
 * Adapts a named live tab to the IChannelModel contract. tab_name serves as both channel key and
 * channel name, while the news channel and page key share one fixed string, and show type, refresh
 * type and recycle count are constants. Methods with an index consult the redirector before
 * running their own body. The four extra-data methods skip that check and pass this instance
 * straight to ChannelModelUtils. articleId is the only other state, and it is set from outside
 * through setArticleId.
 */
package com.tencent.news.ui.videopage.livevideo.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.protocol.ChannelModelUtils;
import com.tencent.news.list.protocol.IChannelModel;

import java.io.Serializable;

public class LiveTabItem implements Serializable, IChannelModel {

    private static final long serialVersionUID = 1968426904991008403L;

    public LiveTabItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32465, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Optional article id for the tab; it stays null until setArticleId is called.
     */
    @Nullable
    private String articleId;

    /**
     * Drives both getChannelKey and getChannelName, so two tabs with the same name share a channel
     * key.
     */
    public String tab_name;

    @Nullable
    public String getArticleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32465, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, (Object) this);
        }
        return articleId;
    }

    public void setArticleId(@Nullable String articleId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32465, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) articleId);
        } else {
            // The field is written only in the else branch; when a redirector exists it replaces
            // the assignment entirely.
            this.articleId = articleId;
        }
    }

    @Override
    public String getNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32465, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, (Object) this);
        }
        // This is the same constant that getChannelPageKey returns, so every LiveTabItem reports
        // one news channel and one page key whatever its tab_name.
        return "news_video_live_main";
    }

    @NonNull
    @Override
    public String getChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32465, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) this);
        }
        // Returns tab_name as stored, the same value that getChannelName gives.
        return tab_name;
    }

    @Override
    public String getChannelPageKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32465, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, (Object) this);
        }
        return "news_video_live_main";
    }

    @Override
    public String getChannelName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32465, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, (Object) this);
        }
        return tab_name;
    }

    @Override
    public String getChannelType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32465, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, (Object) this);
        }
        // No channel type is defined for a tab, so callers receive null unless a redirector
        // supplies one.
        return null;
    }

    @Override
    public int getChannelShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32465, (short) 9);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 9, (Object) this)).intValue();
        }
        // Fixed show type 139 for every tab, regardless of tab_name.
        return 139;
    }

    @Override
    public int getRefreshType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32465, (short) 10);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 10, (Object) this)).intValue();
        }
        // Refresh type is the constant 0 and does not depend on any field.
        return 0;
    }

    @Override
    public int getRecycleTimes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32465, (short) 11);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 11, (Object) this)).intValue();
        }
        // Recycle count is the constant 1 for every tab.
        return 1;
    }

    @Override
    @Nullable
    public Object getChannelExtraData(int key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32465, (short) 12);
        if (redirector != null) {
            return redirector.redirect((short) 12, (Object) this, (Object) key);
        }
        // The key is ignored, and every key returns null unless a redirector supplies a value.
        return null;
    }

    @Override
    public Object getExtraData(String key) {
        // Extra data is delegated to ChannelModelUtils with this instance as the owner, with no
        // redirector check, so this method and the three below cannot be redirected.
        return ChannelModelUtils.getExtraData(this, key);
    }

    @Override
    public int getRefreshFlag() {
        return ChannelModelUtils.getRefreshFlag(this);
    }

    @Override
    public void setExtraData(int key, Object extraData) {
        ChannelModelUtils.setExtraData(this, key, extraData);
    }

    @Override
    public void setExtraData(String key, Object extraData) {
        ChannelModelUtils.setExtraData(this, key, extraData);
    }
}
