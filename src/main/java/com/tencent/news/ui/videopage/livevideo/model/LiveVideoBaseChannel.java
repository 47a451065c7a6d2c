/*
 * Channel model for one tab of a live detail page, implementing both LiveChannel and
 * IChannelModel. The tab id and name come from the constructor, and the id and name getters return
 * "" instead of null. The news channel, page key, item and live category are set afterwards
 * through setters; because they are transient, Java serialization does not carry them. The channel
 * id also serves as the channel key and selects the show type. Indexed methods consult the
 * redirector first, while the extra-data methods go straight to ChannelModelUtils.
 */
package com.tencent.news.ui.videopage.livevideo.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.protocol.ChannelModelUtils;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.LiveChannel;

public class LiveVideoBaseChannel implements LiveChannel, IChannelModel {
    private static final long serialVersionUID = 7530521692378224847L;
    public static final String CHANNEL_PAGE_KEY_PREFIX = "normal_live_detail";

    @Override
    public String getChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, (Object) this);
        }
        // A null or empty tab_id gives "". The constructor already normalises it, so this covers
        // only a field left unset by a redirected constructor.
        return TextUtils.isEmpty(tab_id) ? "" : tab_id;
    }

    private String tab_id;
    private String name;
    /**
     * getDataObject replaces a null value with a new Object and keeps it.
     */
    private Object mDataObject;
    /**
     * The transient fields from here down are null right after construction and again after
     * deserialization, until their setters run.
     */
    private transient String mNewsChannel;//频道id
    private transient Item mItem;
    private transient String channelPageKey;//页面key
    private transient String mLiveCategory;//直播类型

    /**
     * A null or empty tabId is stored as "", while name is stored exactly as given, so it may be
     * null. getChannelName maps a null name back to "".
     */
    public LiveVideoBaseChannel(String tabId, String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, tabId, name);
            // The explicit return stops the local body from also running when the call is
            // redirected.
            return;
        }
        this.name = "";
        this.tab_id = TextUtils.isEmpty(tabId) ? "" : tabId;
        this.name = name;
    }

    public void setNewsChannel(String newsChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) newsChannel);
        } else {
            // getNewsChannel returns null until this setter has been called.
            mNewsChannel = newsChannel;
        }
    }

    @Override
    public void setChannelName(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, (Object) this, (Object) name);
        } else {
            // Unlike the constructor, this setter turns a null or empty name into "" before
            // storing it.
            this.name = TextUtils.isEmpty(name) ? "" : name;
        }
    }

    public void setDataObject(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, (Object) this, (Object) object);
        } else {
            this.mDataObject = object;
        }
    }

    @Override
    public Object getDataObject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 15);
        if (redirector != null) {
            return redirector.redirect((short) 15, (Object) this);
        }
        if (mDataObject == null) {
            // The Object is created once and stored, so later calls return the same instance.
            // setDataObject(null) clears it, and the next call creates a new one.
            mDataObject = new Object();
        }
        return mDataObject;
    }

    public void setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, (Object) this, (Object) item);
        } else {
            this.mItem = item;
        }
    }

    public void setPageKey(String pageKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, (Object) this, (Object) pageKey);
        } else {
            this.channelPageKey = pageKey;
        }
    }

    @Override
    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 18);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 18, (Object) this);
        }
        // Null until setItem is called, and null again after deserialization because the field is
        // transient.
        return mItem;
    }

    @Override
    public String getLiveCategory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, (Object) this);
        }
        // Null until setLiveCategory is called.
        return mLiveCategory;
    }

    public void setLiveCategory(String liveCategory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, (Object) this, (Object) liveCategory);
        } else {
            this.mLiveCategory = liveCategory;
        }
    }

    @Override
    public boolean canRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 20);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 20, (Object) this)).booleanValue();
        }
        // Without a redirector this returns false, so the channel reports that it cannot refresh.
        return false;
    }

    @Override
    @NonNull
    public String getChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 4);
        // Without a redirector the key is the channel id, so two channels with the same tab id
        // share a key, and a blank tab id gives the key "".
        return redirector != null ? (String) redirector.redirect((short) 4, (Object) this) : getChannelId();
    }

    @Override
    public String getChannelPageKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) this);
        }
        // Null until setPageKey is called.
        return channelPageKey;
    }

    @Override
    public String getNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, (Object) this);
        }
        return mNewsChannel;
    }

    @Override
    public String getChannelName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, (Object) this);
        }
        // Maps a null name, which is possible when the constructor received null, to "".
        return TextUtils.isEmpty(name) ? "" : name;
    }

    @Override
    public String getChannelType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 7);
        // Returns an empty string instead of null when the call is not redirected.
        return redirector != null ? (String) redirector.redirect((short) 7, (Object) this) : "";
    }

    @Override
    public int getChannelShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 8);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 8, (Object) this)).intValue();
        }
        // The show type follows the channel id: "people_say" gives 142, "tab_live_more" gives 141,
        // and any other id, including "", gives -1.
        if ("people_say".equals(getChannelId())) {
            return 142;
        } else if ("tab_live_more".equals(getChannelId())) {
            return 141;
        } else {
            return -1;
        }
    }

    @Override
    public int getRefreshType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 9);
        // Refresh type is 0 unless a redirector supplies another value.
        return redirector != null ? ((Integer) redirector.redirect((short) 9, (Object) this)).intValue() : 0;
    }

    @Override
    public int getRecycleTimes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 10);
        // Recycle count is 1 unless a redirector supplies another value.
        return redirector != null ? ((Integer) redirector.redirect((short) 10, (Object) this)).intValue() : 1;
    }

    @Override
    @Nullable
    public Object getChannelExtraData(int key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32468, (short) 11);
        // Returns null for every key unless a redirector supplies a value.
        return redirector != null ? redirector.redirect((short) 11, (Object) this, (Object) key) : null;
    }

    @Override
    public Object getExtraData(String key) {
        // Extra data is delegated to ChannelModelUtils with this instance as the owner. Neither
        // this method nor the three below is ever redirected.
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
